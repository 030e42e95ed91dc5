/*
 * Wraps the tarhely_ellenorzes layout as a LinearLayout root plus one Button, one EditText and
 * eight TextViews, each held in a final public field. Both inflate overloads end in bind. bind
 * looks up every child by resource id and only then calls the private constructor, so an instance
 * always holds all ten children non-null. Callers either inflate a fresh tree or wrap an existing
 * one with bind, then read getRoot. A missing child makes bind throw rather than return a partly
 * filled object.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

public final class TarhelyEllenorzesBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot. bind casts the view it receives to
     * LinearLayout, so a root of any other class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button tarhelyEllenorzesB1;
    @NonNull
    public final EditText tarhelyEllenorzesE1;
    @NonNull
    public final TextView tarhelyEllenorzesT1;
    @NonNull
    public final TextView tarhelyEllenorzesT2;
    @NonNull
    public final TextView tarhelyEllenorzesT3;
    @NonNull
    public final TextView tarhelyEllenorzesT4;
    @NonNull
    public final TextView tarhelyEllenorzesT5;
    @NonNull
    public final TextView tarhelyEllenorzesT6;
    @NonNull
    public final TextView tarhelyEllenorzesT7;
    @NonNull
    public final TextView tarhelyEllenorzesT8;

    /**
     * Private so that only bind creates instances, and only after every view has passed its null
     * check.
     */
    private TarhelyEllenorzesBinding(@NonNull LinearLayout rootView, @NonNull Button tarhelyEllenorzesB1,
            @NonNull EditText tarhelyEllenorzesE1, @NonNull TextView tarhelyEllenorzesT1,
            @NonNull TextView tarhelyEllenorzesT2, @NonNull TextView tarhelyEllenorzesT3,
            @NonNull TextView tarhelyEllenorzesT4, @NonNull TextView tarhelyEllenorzesT5,
            @NonNull TextView tarhelyEllenorzesT6, @NonNull TextView tarhelyEllenorzesT7,
            @NonNull TextView tarhelyEllenorzesT8) {
        this.rootView = rootView;
        this.tarhelyEllenorzesB1 = tarhelyEllenorzesB1;
        this.tarhelyEllenorzesE1 = tarhelyEllenorzesE1;
        this.tarhelyEllenorzesT1 = tarhelyEllenorzesT1;
        this.tarhelyEllenorzesT2 = tarhelyEllenorzesT2;
        this.tarhelyEllenorzesT3 = tarhelyEllenorzesT3;
        this.tarhelyEllenorzesT4 = tarhelyEllenorzesT4;
        this.tarhelyEllenorzesT5 = tarhelyEllenorzesT5;
        this.tarhelyEllenorzesT6 = tarhelyEllenorzesT6;
        this.tarhelyEllenorzesT7 = tarhelyEllenorzesT7;
        this.tarhelyEllenorzesT8 = tarhelyEllenorzesT8;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TarhelyEllenorzesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TarhelyEllenorzesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params of parent's
        // type without attaching the view. The explicit addView below then attaches it, so bind
        // always receives the layout's own root and never parent.
        View root = inflater.inflate(R.layout.tarhely_ellenorzes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TarhelyEllenorzesBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the resource id
        // of the lookup that failed.
        int id;
        // Lookups run in field order, and the first null breaks out at once and skips the rest.
        // For example, if tarhely_ellenorzes_b1 is found but tarhely_ellenorzes_e1 is not, id is
        // left at R.id.tarhely_ellenorzes_e1, that name is reported, and t1 to t8 are never
        // searched.
        missingId: {
            id = R.id.tarhely_ellenorzes_b1;
            Button tarhelyEllenorzesB1 = ViewBindings.findChildViewById(rootView, id);
            if (tarhelyEllenorzesB1 == null) {
                break missingId;
            }

            id = R.id.tarhely_ellenorzes_e1;
            EditText tarhelyEllenorzesE1 = ViewBindings.findChildViewById(rootView, id);
            if (tarhelyEllenorzesE1 == null) {
                break missingId;
            }

            id = R.id.tarhely_ellenorzes_t1;
            TextView tarhelyEllenorzesT1 = ViewBindings.findChildViewById(rootView, id);
            if (tarhelyEllenorzesT1 == null) {
                break missingId;
            }

            id = R.id.tarhely_ellenorzes_t2;
            TextView tarhelyEllenorzesT2 = ViewBindings.findChildViewById(rootView, id);
            if (tarhelyEllenorzesT2 == null) {
                break missingId;
            }

            id = R.id.tarhely_ellenorzes_t3;
            TextView tarhelyEllenorzesT3 = ViewBindings.findChildViewById(rootView, id);
            if (tarhelyEllenorzesT3 == null) {
                break missingId;
            }

            id = R.id.tarhely_ellenorzes_t4;
            TextView tarhelyEllenorzesT4 = ViewBindings.findChildViewById(rootView, id);
            if (tarhelyEllenorzesT4 == null) {
                break missingId;
            }

            id = R.id.tarhely_ellenorzes_t5;
            TextView tarhelyEllenorzesT5 = ViewBindings.findChildViewById(rootView, id);
            if (tarhelyEllenorzesT5 == null) {
                break missingId;
            }

            id = R.id.tarhely_ellenorzes_t6;
            TextView tarhelyEllenorzesT6 = ViewBindings.findChildViewById(rootView, id);
            if (tarhelyEllenorzesT6 == null) {
                break missingId;
            }

            id = R.id.tarhely_ellenorzes_t7;
            TextView tarhelyEllenorzesT7 = ViewBindings.findChildViewById(rootView, id);
            if (tarhelyEllenorzesT7 == null) {
                break missingId;
            }

            id = R.id.tarhely_ellenorzes_t8;
            TextView tarhelyEllenorzesT8 = ViewBindings.findChildViewById(rootView, id);
            if (tarhelyEllenorzesT8 == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned a view, so every NonNull parameter is
            // satisfied.
            return new TarhelyEllenorzesBinding((LinearLayout) rootView, tarhelyEllenorzesB1, tarhelyEllenorzesE1,
                    tarhelyEllenorzesT1, tarhelyEllenorzesT2, tarhelyEllenorzesT3, tarhelyEllenorzesT4,
                    tarhelyEllenorzesT5, tarhelyEllenorzesT6, tarhelyEllenorzesT7, tarhelyEllenorzesT8);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // Because it is thrown from bind, the exception also propagates out of both inflate
        // overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
