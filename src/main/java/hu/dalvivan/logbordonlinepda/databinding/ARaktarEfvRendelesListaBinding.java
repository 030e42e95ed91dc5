/*
 * Gives typed, non-null access to the two buttons, DataTable, EditText and TextView of the
 * a_raktar_efv_rendeles_lista layout. A caller either inflates through one of the inflate
 * overloads or binds a root it already has. In both paths bind resolves the ids in field order and
 * throws on the first missing one. Fields are final and set once in the private constructor.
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

public final class ARaktarEfvRendelesListaBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is a LinearLayout because bind casts the root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button aRaktarEfvRendelesListaB1;

    @NonNull
    public final Button aRaktarEfvRendelesListaB2;

    @NonNull
    public final DataTable aRaktarEfvRendelesListaDg1;

    @NonNull
    public final EditText aRaktarEfvRendelesListaE1;

    @NonNull
    public final TextView aRaktarEfvRendelesListaT1;

    /**
     * Only bind calls this, after confirming each of the five lookups returned a view.
     */
    private ARaktarEfvRendelesListaBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button aRaktarEfvRendelesListaB1,
            @NonNull Button aRaktarEfvRendelesListaB2,
            @NonNull DataTable aRaktarEfvRendelesListaDg1,
            @NonNull EditText aRaktarEfvRendelesListaE1,
            @NonNull TextView aRaktarEfvRendelesListaT1) {
        this.rootView = rootView;
        this.aRaktarEfvRendelesListaB1 = aRaktarEfvRendelesListaB1;
        this.aRaktarEfvRendelesListaB2 = aRaktarEfvRendelesListaB2;
        this.aRaktarEfvRendelesListaDg1 = aRaktarEfvRendelesListaDg1;
        this.aRaktarEfvRendelesListaE1 = aRaktarEfvRendelesListaE1;
        this.aRaktarEfvRendelesListaT1 = aRaktarEfvRendelesListaT1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ARaktarEfvRendelesListaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is left detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ARaktarEfvRendelesListaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, because attaching via inflate would make it return the
        // parent rather than this layout's root.
        View root = inflater.inflate(R.layout.a_raktar_efv_rendeles_lista, parent, false);
        // A true flag requires a non-null parent; the one-argument overload passes false and skips
        // this.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ARaktarEfvRendelesListaBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so it identifies the failed view once control leaves the
        // block.
        int id;
        // Breaking out of this labeled block skips the return; the code after it runs only when
        // some view was not found.
        missingId: {
            id = R.id.a_raktar_efv_rendeles_lista_b1;
            Button aRaktarEfvRendelesListaB1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRendelesListaB1 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rendeles_lista_b2;
            Button aRaktarEfvRendelesListaB2 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRendelesListaB2 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rendeles_lista_dg1;
            DataTable aRaktarEfvRendelesListaDg1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRendelesListaDg1 == null) {
                break missingId;
            }

            // Lookups are sequential, so when both e1 and t1 are missing, only e1 is reported.
            id = R.id.a_raktar_efv_rendeles_lista_e1;
            EditText aRaktarEfvRendelesListaE1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRendelesListaE1 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rendeles_lista_t1;
            TextView aRaktarEfvRendelesListaT1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRendelesListaT1 == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a layout with another root type fails with a
            // ClassCastException.
            return new ARaktarEfvRendelesListaBinding((LinearLayout) rootView, aRaktarEfvRendelesListaB1,
                    aRaktarEfvRendelesListaB2, aRaktarEfvRendelesListaDg1, aRaktarEfvRendelesListaE1,
                    aRaktarEfvRendelesListaT1);
        }
        // Produces the package:id/entry name of the missing id, so the exception names the view
        // instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
