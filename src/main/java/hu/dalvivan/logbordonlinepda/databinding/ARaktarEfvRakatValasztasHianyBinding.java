/*
 * Gives typed, non-null access to the five widgets of the a_raktar_efv_rakat_valasztas_hiany
 * layout. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each child by id in field order, then either constructs the binding or throws, naming the first
 * id it could not find. All fields are final and set once, so a binding always reflects the one
 * tree it was bound to.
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

public final class ARaktarEfvRakatValasztasHianyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button aRaktarEfvRakatValasztasHianyB1;

    @NonNull
    public final Button aRaktarEfvRakatValasztasHianyB2;

    @NonNull
    public final DataTable aRaktarEfvRakatValasztasHianyDg1;

    @NonNull
    public final EditText aRaktarEfvRakatValasztasHianyE1;

    @NonNull
    public final TextView aRaktarEfvRakatValasztasHianyT1;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ARaktarEfvRakatValasztasHianyBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button aRaktarEfvRakatValasztasHianyB1,
            @NonNull Button aRaktarEfvRakatValasztasHianyB2,
            @NonNull DataTable aRaktarEfvRakatValasztasHianyDg1,
            @NonNull EditText aRaktarEfvRakatValasztasHianyE1,
            @NonNull TextView aRaktarEfvRakatValasztasHianyT1) {
        this.rootView = rootView;
        this.aRaktarEfvRakatValasztasHianyB1 = aRaktarEfvRakatValasztasHianyB1;
        this.aRaktarEfvRakatValasztasHianyB2 = aRaktarEfvRakatValasztasHianyB2;
        this.aRaktarEfvRakatValasztasHianyDg1 = aRaktarEfvRakatValasztasHianyDg1;
        this.aRaktarEfvRakatValasztasHianyE1 = aRaktarEfvRakatValasztasHianyE1;
        this.aRaktarEfvRakatValasztasHianyT1 = aRaktarEfvRakatValasztasHianyT1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ARaktarEfvRakatValasztasHianyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ARaktarEfvRakatValasztasHianyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root rather than the parent, and bind
        // needs that root; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.a_raktar_efv_rakat_valasztas_hiany, parent, false);
        // A true flag needs a non-null parent; the one-argument overload never takes this branch
        // because it passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ARaktarEfvRakatValasztasHianyBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id of the view that was missing.
        int id;
        // A failed lookup breaks out of this block to the throw below; reaching the return means
        // all five views exist.
        missingId: {
            id = R.id.a_raktar_efv_rakat_valasztas_hiany_b1;
            // Lookups follow field order, so if b1 and b2 are both missing, only b1 is reported.
            Button aRaktarEfvRakatValasztasHianyB1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztasHianyB1 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rakat_valasztas_hiany_b2;
            Button aRaktarEfvRakatValasztasHianyB2 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztasHianyB2 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rakat_valasztas_hiany_dg1;
            DataTable aRaktarEfvRakatValasztasHianyDg1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztasHianyDg1 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rakat_valasztas_hiany_e1;
            EditText aRaktarEfvRakatValasztasHianyE1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztasHianyE1 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rakat_valasztas_hiany_t1;
            TextView aRaktarEfvRakatValasztasHianyT1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztasHianyT1 == null) {
                break missingId;
            }

            // Assumes the root is a LinearLayout; any other root type fails here with a
            // ClassCastException.
            return new ARaktarEfvRakatValasztasHianyBinding((LinearLayout) rootView, aRaktarEfvRakatValasztasHianyB1,
                    aRaktarEfvRakatValasztasHianyB2, aRaktarEfvRakatValasztasHianyDg1,
                    aRaktarEfvRakatValasztasHianyE1, aRaktarEfvRakatValasztasHianyT1);
        }
        // getResourceName yields the package:id/entry form, for example one ending in
        // id/a_raktar_efv_rakat_valasztas_hiany_e1 when the edit field is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
