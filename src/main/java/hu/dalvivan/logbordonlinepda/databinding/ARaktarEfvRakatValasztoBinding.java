/*
 * Gives typed, non-null access to the two buttons, DataTable, EditText and TextView of the
 * a_raktar_efv_rakat_valaszto layout. The inflate overloads build the view tree, and bind turns it
 * into a binding. bind checks the five ids one by one; if any is absent, it throws a
 * NullPointerException naming that id, so the private constructor only ever sees complete
 * arguments.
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
import hu.dalvivan.vl_datatable_library.DataTable;

public final class ARaktarEfvRakatValasztoBinding implements ViewBinding {
    /**
     * Backs getRoot, which the ViewBinding interface requires; its type comes from the cast in
     * bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button aRaktarEfvRakatValasztoB1;

    @NonNull
    public final Button aRaktarEfvRakatValasztoB2;

    @NonNull
    public final DataTable aRaktarEfvRakatValasztoDg1;

    @NonNull
    public final EditText aRaktarEfvRakatValasztoE1;

    @NonNull
    public final TextView aRaktarEfvRakatValasztoT1;

    /**
     * Private, so bind is the only way to create an instance, and only after every view was found.
     */
    private ARaktarEfvRakatValasztoBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button aRaktarEfvRakatValasztoB1,
            @NonNull Button aRaktarEfvRakatValasztoB2,
            @NonNull DataTable aRaktarEfvRakatValasztoDg1,
            @NonNull EditText aRaktarEfvRakatValasztoE1,
            @NonNull TextView aRaktarEfvRakatValasztoT1) {
        this.rootView = rootView;
        this.aRaktarEfvRakatValasztoB1 = aRaktarEfvRakatValasztoB1;
        this.aRaktarEfvRakatValasztoB2 = aRaktarEfvRakatValasztoB2;
        this.aRaktarEfvRakatValasztoDg1 = aRaktarEfvRakatValasztoDg1;
        this.aRaktarEfvRakatValasztoE1 = aRaktarEfvRakatValasztoE1;
        this.aRaktarEfvRakatValasztoT1 = aRaktarEfvRakatValasztoT1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ARaktarEfvRakatValasztoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the returned root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ARaktarEfvRakatValasztoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is fixed so that inflate yields the layout root rather than the parent; attaching
        // happens separately below.
        View root = inflater.inflate(R.layout.a_raktar_efv_rakat_valaszto, parent, false);
        // The caller must supply a non-null parent whenever this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ARaktarEfvRakatValasztoBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup, so it names the missing view after a break.
        int id;
        // Every lookup failure breaks here to the throw; only a full set of five views reaches the
        // return.
        missingId: {
            id = R.id.a_raktar_efv_rakat_valaszto_b1;
            Button aRaktarEfvRakatValasztoB1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztoB1 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rakat_valaszto_b2;
            Button aRaktarEfvRakatValasztoB2 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztoB2 == null) {
                break missingId;
            }

            // If both buttons were found but the DataTable is absent, id holds the dg1 id when the
            // break runs.
            id = R.id.a_raktar_efv_rakat_valaszto_dg1;
            DataTable aRaktarEfvRakatValasztoDg1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztoDg1 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rakat_valaszto_e1;
            EditText aRaktarEfvRakatValasztoE1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztoE1 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rakat_valaszto_t1;
            TextView aRaktarEfvRakatValasztoT1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztoT1 == null) {
                break missingId;
            }

            // The LinearLayout cast fails with a ClassCastException if the layout root is some
            // other view.
            return new ARaktarEfvRakatValasztoBinding((LinearLayout) rootView, aRaktarEfvRakatValasztoB1,
                    aRaktarEfvRakatValasztoB2, aRaktarEfvRakatValasztoDg1, aRaktarEfvRakatValasztoE1,
                    aRaktarEfvRakatValasztoT1);
        }
        // Resolves the id to a name such as one ending in id/a_raktar_efv_rakat_valaszto_t1, then
        // appends it to the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
