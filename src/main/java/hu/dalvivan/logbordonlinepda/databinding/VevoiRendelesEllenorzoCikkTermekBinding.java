/*
 * Inflates or wraps the vevoi_rendeles_ellenorzo_cikk_termek layout and keeps final references to
 * its root LinearLayout and twenty children: one Button, one CheckBox, one EditText and seventeen
 * TextViews. Both inflate overloads hand the new root to bind, which is also the entry point for a
 * view that already exists. bind checks every child in a fixed order and stops at the first that
 * is absent, throwing with that id's resource name. So an instance exists only when all twenty
 * were found, and no field is ever null. The fields are set once by the private constructor and
 * never reassigned.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

/**
 * Only bind calls the constructor, so instances come from bind or the inflate overloads, never
 * from outside code.
 */
public final class VevoiRendelesEllenorzoCikkTermekBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button vevoiRendelesEllenorzoCikkTermekB1;

    @NonNull
    public final CheckBox vevoiRendelesEllenorzoCikkTermekC1;

    @NonNull
    public final EditText vevoiRendelesEllenorzoCikkTermekE1;

    /**
     * The seventeen TextView fields are numbered T1 to T17 but are declared, passed and looked up
     * in string order: T1, then T10 to T17, then T2 to T9.
     */
    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT1;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT10;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT11;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT12;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT13;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT14;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT15;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT16;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT17;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT2;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT3;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT4;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT5;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT6;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT7;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT8;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikkTermekT9;

    /**
     * Parameters follow the same string order as the fields. Because seventeen of them share the
     * TextView type, swapping two still compiles but binds the wrong views, so this list, the
     * assignments and the call in bind must change together.
     */
    private VevoiRendelesEllenorzoCikkTermekBinding(@NonNull LinearLayout rootView,
            @NonNull Button vevoiRendelesEllenorzoCikkTermekB1,
            @NonNull CheckBox vevoiRendelesEllenorzoCikkTermekC1,
            @NonNull EditText vevoiRendelesEllenorzoCikkTermekE1,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT1,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT10,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT11,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT12,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT13,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT14,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT15,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT16,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT17,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT2,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT3,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT4,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT5,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT6,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT7,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT8,
            @NonNull TextView vevoiRendelesEllenorzoCikkTermekT9) {
        this.rootView = rootView;
        this.vevoiRendelesEllenorzoCikkTermekB1 = vevoiRendelesEllenorzoCikkTermekB1;
        this.vevoiRendelesEllenorzoCikkTermekC1 = vevoiRendelesEllenorzoCikkTermekC1;
        this.vevoiRendelesEllenorzoCikkTermekE1 = vevoiRendelesEllenorzoCikkTermekE1;
        this.vevoiRendelesEllenorzoCikkTermekT1 = vevoiRendelesEllenorzoCikkTermekT1;
        this.vevoiRendelesEllenorzoCikkTermekT10 = vevoiRendelesEllenorzoCikkTermekT10;
        this.vevoiRendelesEllenorzoCikkTermekT11 = vevoiRendelesEllenorzoCikkTermekT11;
        this.vevoiRendelesEllenorzoCikkTermekT12 = vevoiRendelesEllenorzoCikkTermekT12;
        this.vevoiRendelesEllenorzoCikkTermekT13 = vevoiRendelesEllenorzoCikkTermekT13;
        this.vevoiRendelesEllenorzoCikkTermekT14 = vevoiRendelesEllenorzoCikkTermekT14;
        this.vevoiRendelesEllenorzoCikkTermekT15 = vevoiRendelesEllenorzoCikkTermekT15;
        this.vevoiRendelesEllenorzoCikkTermekT16 = vevoiRendelesEllenorzoCikkTermekT16;
        this.vevoiRendelesEllenorzoCikkTermekT17 = vevoiRendelesEllenorzoCikkTermekT17;
        this.vevoiRendelesEllenorzoCikkTermekT2 = vevoiRendelesEllenorzoCikkTermekT2;
        this.vevoiRendelesEllenorzoCikkTermekT3 = vevoiRendelesEllenorzoCikkTermekT3;
        this.vevoiRendelesEllenorzoCikkTermekT4 = vevoiRendelesEllenorzoCikkTermekT4;
        this.vevoiRendelesEllenorzoCikkTermekT5 = vevoiRendelesEllenorzoCikkTermekT5;
        this.vevoiRendelesEllenorzoCikkTermekT6 = vevoiRendelesEllenorzoCikkTermekT6;
        this.vevoiRendelesEllenorzoCikkTermekT7 = vevoiRendelesEllenorzoCikkTermekT7;
        this.vevoiRendelesEllenorzoCikkTermekT8 = vevoiRendelesEllenorzoCikkTermekT8;
        this.vevoiRendelesEllenorzoCikkTermekT9 = vevoiRendelesEllenorzoCikkTermekT9;
    }

    /**
     * Returns the same LinearLayout that bind received, typed narrower than the View the
     * ViewBinding interface declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VevoiRendelesEllenorzoCikkTermekBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VevoiRendelesEllenorzoCikkTermekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater, so parent only supplies layout params. Attaching
        // is done by addView below, which requires parent to be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.vevoi_rendeles_ellenorzo_cikk_termek, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child throws even though the root has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static VevoiRendelesEllenorzoCikkTermekBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Each found view falls through to the next lookup. The first null breaks out of the
        // labeled block to the throw after it, with id left on the failing lookup, so the
        // constructor is never reached with a null argument.
        missingId: {
            // Lookups run as B1, C1, E1, then the TextViews, so only the first missing view is
            // ever reported. With both C1 and T5 absent, the exception names C1.
            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_b1;
            // findChildViewById infers its result type from the variable. A view with this id but
            // of another type fails with ClassCastException here, not with the missing-view
            // exception.
            Button vevoiRendelesEllenorzoCikkTermekB1 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekB1 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_c1;
            // Only the reference is taken. bind changes no state on any view, including this
            // CheckBox's checked state.
            CheckBox vevoiRendelesEllenorzoCikkTermekC1 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekC1 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_e1;
            EditText vevoiRendelesEllenorzoCikkTermekE1 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekE1 == null) {
                break missingId;
            }

            // T1 is followed by T10, not T2, because of the string ordering noted at the fields.
            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t1;
            TextView vevoiRendelesEllenorzoCikkTermekT1 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT1 == null) {
                break missingId;
            }

            // If T2 and T10 were both missing, this lookup would fail first and the message would
            // name the t10 id.
            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t10;
            TextView vevoiRendelesEllenorzoCikkTermekT10 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT10 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t11;
            TextView vevoiRendelesEllenorzoCikkTermekT11 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT11 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t12;
            TextView vevoiRendelesEllenorzoCikkTermekT12 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT12 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t13;
            TextView vevoiRendelesEllenorzoCikkTermekT13 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT13 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t14;
            TextView vevoiRendelesEllenorzoCikkTermekT14 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT14 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t15;
            TextView vevoiRendelesEllenorzoCikkTermekT15 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT15 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t16;
            TextView vevoiRendelesEllenorzoCikkTermekT16 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT16 == null) {
                break missingId;
            }

            // T17 is the last two-digit TextView; the lookups after it cover T2 to T9.
            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t17;
            TextView vevoiRendelesEllenorzoCikkTermekT17 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT17 == null) {
                break missingId;
            }

            // A failure here means twelve views were already found: B1, C1, E1, T1 and T10 to T17.
            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t2;
            TextView vevoiRendelesEllenorzoCikkTermekT2 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT2 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t3;
            TextView vevoiRendelesEllenorzoCikkTermekT3 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT3 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t4;
            TextView vevoiRendelesEllenorzoCikkTermekT4 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT4 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t5;
            TextView vevoiRendelesEllenorzoCikkTermekT5 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT5 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t6;
            TextView vevoiRendelesEllenorzoCikkTermekT6 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT6 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t7;
            TextView vevoiRendelesEllenorzoCikkTermekT7 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT7 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t8;
            TextView vevoiRendelesEllenorzoCikkTermekT8 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT8 == null) {
                break missingId;
            }

            // T9 is the twentieth and last lookup; passing this check means all twenty children
            // exist.
            id = R.id.vevoi_rendeles_ellenorzo_cikk_termek_t9;
            TextView vevoiRendelesEllenorzoCikkTermekT9 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikkTermekT9 == null) {
                break missingId;
            }

            // The arguments repeat the constructor's string order. The root cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new VevoiRendelesEllenorzoCikkTermekBinding((LinearLayout) rootView,
                    vevoiRendelesEllenorzoCikkTermekB1, vevoiRendelesEllenorzoCikkTermekC1,
                    vevoiRendelesEllenorzoCikkTermekE1, vevoiRendelesEllenorzoCikkTermekT1,
                    vevoiRendelesEllenorzoCikkTermekT10, vevoiRendelesEllenorzoCikkTermekT11,
                    vevoiRendelesEllenorzoCikkTermekT12, vevoiRendelesEllenorzoCikkTermekT13,
                    vevoiRendelesEllenorzoCikkTermekT14, vevoiRendelesEllenorzoCikkTermekT15,
                    vevoiRendelesEllenorzoCikkTermekT16, vevoiRendelesEllenorzoCikkTermekT17,
                    vevoiRendelesEllenorzoCikkTermekT2, vevoiRendelesEllenorzoCikkTermekT3,
                    vevoiRendelesEllenorzoCikkTermekT4, vevoiRendelesEllenorzoCikkTermekT5,
                    vevoiRendelesEllenorzoCikkTermekT6, vevoiRendelesEllenorzoCikkTermekT7,
                    vevoiRendelesEllenorzoCikkTermekT8, vevoiRendelesEllenorzoCikkTermekT9);
        }
        // getResourceName converts the saved numeric id into its package:type/entry name for the
        // message. It throws Resources.NotFoundException instead if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
