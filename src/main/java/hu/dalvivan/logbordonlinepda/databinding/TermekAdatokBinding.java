/*
 * Wraps the termek_adatok layout as a LinearLayout root with three Buttons, eight EditTexts and
 * five TextViews in final public fields. The inflate overloads create the view tree from
 * R.layout.termek_adatok and pass its root to bind. bind resolves the sixteen children one by one,
 * in declaration order. Only when all are present does it build the object through the private
 * constructor, so no field is ever null. If any lookup fails, bind throws a NullPointerException
 * naming the first id it could not find, and no instance exists.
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

public final class TermekAdatokBinding implements ViewBinding {
    /**
     * Typed as LinearLayout rather than View so that getRoot can return the concrete layout class
     * without a cast at the call site.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button termekAdatokB1;
    @NonNull
    public final Button termekAdatokB2;
    @NonNull
    public final Button termekAdatokB3;
    @NonNull
    public final EditText termekAdatokE1;
    @NonNull
    public final EditText termekAdatokE2;
    @NonNull
    public final EditText termekAdatokE3;
    @NonNull
    public final EditText termekAdatokE4;
    @NonNull
    public final EditText termekAdatokE5;
    @NonNull
    public final EditText termekAdatokE6;
    @NonNull
    public final EditText termekAdatokE7;
    @NonNull
    public final EditText termekAdatokE8;
    @NonNull
    public final TextView termekAdatokT1;
    @NonNull
    public final TextView termekAdatokT2;
    @NonNull
    public final TextView termekAdatokT3;
    @NonNull
    public final TextView termekAdatokT4;
    @NonNull
    public final TextView termekAdatokT5;

    /**
     * Parameter order matches the field order and the lookup order in bind: buttons, then edit
     * texts, then text views.
     */
    private TermekAdatokBinding(@NonNull LinearLayout rootView, @NonNull Button termekAdatokB1,
            @NonNull Button termekAdatokB2, @NonNull Button termekAdatokB3, @NonNull EditText termekAdatokE1,
            @NonNull EditText termekAdatokE2, @NonNull EditText termekAdatokE3, @NonNull EditText termekAdatokE4,
            @NonNull EditText termekAdatokE5, @NonNull EditText termekAdatokE6, @NonNull EditText termekAdatokE7,
            @NonNull EditText termekAdatokE8, @NonNull TextView termekAdatokT1, @NonNull TextView termekAdatokT2,
            @NonNull TextView termekAdatokT3, @NonNull TextView termekAdatokT4, @NonNull TextView termekAdatokT5) {
        this.rootView = rootView;
        this.termekAdatokB1 = termekAdatokB1;
        this.termekAdatokB2 = termekAdatokB2;
        this.termekAdatokB3 = termekAdatokB3;
        this.termekAdatokE1 = termekAdatokE1;
        this.termekAdatokE2 = termekAdatokE2;
        this.termekAdatokE3 = termekAdatokE3;
        this.termekAdatokE4 = termekAdatokE4;
        this.termekAdatokE5 = termekAdatokE5;
        this.termekAdatokE6 = termekAdatokE6;
        this.termekAdatokE7 = termekAdatokE7;
        this.termekAdatokE8 = termekAdatokE8;
        this.termekAdatokT1 = termekAdatokT1;
        this.termekAdatokT2 = termekAdatokT2;
        this.termekAdatokT3 = termekAdatokT3;
        this.termekAdatokT4 = termekAdatokT4;
        this.termekAdatokT5 = termekAdatokT5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). The tree is built detached, and the inflater has no
     * parent from which to derive layout params for the root.
     */
    @NonNull
    public static TermekAdatokBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TermekAdatokBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here even when attaching is requested. With true, inflate
        // would return parent instead of the layout root, and the LinearLayout cast in bind would
        // apply to the wrong view.
        View root = inflater.inflate(R.layout.termek_adatok, parent, false);
        // A true attachToParent with a null parent reaches addView on null and throws
        // NullPointerException, so a parent is required whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TermekAdatokBinding bind(@NonNull View rootView) {
        // Holds the id being searched. A failed lookup leaves it at that id for the error message
        // after the block.
        int id;
        // Any break skips straight past the constructor call to the error path. If b1 to b3 and e1
        // to e4 are found but termek_adatok_e5 is not, id stays R.id.termek_adatok_e5, and e6 to
        // e8 and t1 to t5 are never searched.
        missingId: {
            id = R.id.termek_adatok_b1;
            // findChildViewById searches below rootView and returns null when no view has the id.
            // Its result type is inferred from the variable, so a view of another class under this
            // id fails with ClassCastException, not with the missing-view exception.
            Button termekAdatokB1 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokB1 == null) {
                break missingId;
            }

            id = R.id.termek_adatok_b2;
            Button termekAdatokB2 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokB2 == null) {
                break missingId;
            }

            id = R.id.termek_adatok_b3;
            Button termekAdatokB3 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokB3 == null) {
                break missingId;
            }

            id = R.id.termek_adatok_e1;
            EditText termekAdatokE1 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokE1 == null) {
                break missingId;
            }

            id = R.id.termek_adatok_e2;
            EditText termekAdatokE2 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokE2 == null) {
                break missingId;
            }

            id = R.id.termek_adatok_e3;
            EditText termekAdatokE3 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokE3 == null) {
                break missingId;
            }

            id = R.id.termek_adatok_e4;
            EditText termekAdatokE4 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokE4 == null) {
                break missingId;
            }

            id = R.id.termek_adatok_e5;
            EditText termekAdatokE5 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokE5 == null) {
                break missingId;
            }

            id = R.id.termek_adatok_e6;
            EditText termekAdatokE6 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokE6 == null) {
                break missingId;
            }

            id = R.id.termek_adatok_e7;
            EditText termekAdatokE7 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokE7 == null) {
                break missingId;
            }

            id = R.id.termek_adatok_e8;
            EditText termekAdatokE8 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokE8 == null) {
                break missingId;
            }

            // The text views are checked only after all eight edit texts, so a missing TextView is
            // reported only if every Button and EditText was found.
            id = R.id.termek_adatok_t1;
            TextView termekAdatokT1 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokT1 == null) {
                break missingId;
            }

            id = R.id.termek_adatok_t2;
            TextView termekAdatokT2 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokT2 == null) {
                break missingId;
            }

            id = R.id.termek_adatok_t3;
            TextView termekAdatokT3 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokT3 == null) {
                break missingId;
            }

            id = R.id.termek_adatok_t4;
            TextView termekAdatokT4 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokT4 == null) {
                break missingId;
            }

            id = R.id.termek_adatok_t5;
            TextView termekAdatokT5 = ViewBindings.findChildViewById(rootView, id);
            if (termekAdatokT5 == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The cast assumes the layout's root
            // element is a LinearLayout.
            return new TermekAdatokBinding((LinearLayout) rootView, termekAdatokB1, termekAdatokB2, termekAdatokB3,
                    termekAdatokE1, termekAdatokE2, termekAdatokE3, termekAdatokE4, termekAdatokE5,
                    termekAdatokE6, termekAdatokE7, termekAdatokE8, termekAdatokT1, termekAdatokT2,
                    termekAdatokT3, termekAdatokT4, termekAdatokT5);
        }
        // Runs only after a break. getResourceName maps the id left in id to its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException, from bind or from either inflate overload, whenever
        // the layout lacks one of the expected ids.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
