/*
 * Inflates or wraps the vevoi_rendeles_ellenorzo_lista layout and holds its root LinearLayout plus
 * one Button, one DataTable and one EditText. Both inflate overloads pass the new root to bind.
 * bind checks the three children in order and either builds the binding or throws with the first
 * missing id's name, so every field of a returned instance is non-null.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

public final class VevoiRendelesEllenorzoListaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button vevoiRendelesEllenorzoListaB1;

    @NonNull
    public final DataTable vevoiRendelesEllenorzoListaDg1;

    @NonNull
    public final EditText vevoiRendelesEllenorzoListaE1;

    private VevoiRendelesEllenorzoListaBinding(@NonNull LinearLayout rootView,
            @NonNull Button vevoiRendelesEllenorzoListaB1,
            @NonNull DataTable vevoiRendelesEllenorzoListaDg1,
            @NonNull EditText vevoiRendelesEllenorzoListaE1) {
        this.rootView = rootView;
        this.vevoiRendelesEllenorzoListaB1 = vevoiRendelesEllenorzoListaB1;
        this.vevoiRendelesEllenorzoListaDg1 = vevoiRendelesEllenorzoListaDg1;
        this.vevoiRendelesEllenorzoListaE1 = vevoiRendelesEllenorzoListaE1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VevoiRendelesEllenorzoListaBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no parent layout params and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VevoiRendelesEllenorzoListaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false, so parent only provides layout params. The addView
        // below does the attaching, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.vevoi_rendeles_ellenorzo_lista, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VevoiRendelesEllenorzoListaBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // The first null lookup breaks out of the labeled block with id on that view. For example,
        // a missing EditText leaves id as R.id.vevoi_rendeles_ellenorzo_lista_e1 after B1 and Dg1
        // were found.
        missingId: {
            id = R.id.vevoi_rendeles_ellenorzo_lista_b1;
            Button vevoiRendelesEllenorzoListaB1 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoListaB1 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_lista_dg1;
            DataTable vevoiRendelesEllenorzoListaDg1 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoListaDg1 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_lista_e1;
            EditText vevoiRendelesEllenorzoListaE1 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoListaE1 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, even after all
            // three children were found.
            return new VevoiRendelesEllenorzoListaBinding((LinearLayout) rootView,
                    vevoiRendelesEllenorzoListaB1, vevoiRendelesEllenorzoListaDg1,
                    vevoiRendelesEllenorzoListaE1);
        }
        // getResourceName gives the id's package:type/entry name, so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
