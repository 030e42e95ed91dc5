/*
 * Inflates or wraps the vevoi_rendeles_ellenorzo_cikklista layout and holds its root LinearLayout
 * and six children: three Buttons, a DataTable, an EditText and a TextView. The inflate overloads
 * create the view tree and pass it to bind, which also accepts an existing tree. bind resolves
 * each child by id and returns a binding only when all six are present. Otherwise it throws,
 * naming the first id it could not find.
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

public final class VevoiRendelesEllenorzoCikklistaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * B1 to B3 are separate fields of the same type, looked up in that order before the DataTable.
     */
    @NonNull
    public final Button vevoiRendelesEllenorzoCikklistaB1;

    @NonNull
    public final Button vevoiRendelesEllenorzoCikklistaB2;

    @NonNull
    public final Button vevoiRendelesEllenorzoCikklistaB3;

    @NonNull
    public final DataTable vevoiRendelesEllenorzoCikklistaDg1;

    @NonNull
    public final EditText vevoiRendelesEllenorzoCikklistaE1;

    @NonNull
    public final TextView vevoiRendelesEllenorzoCikklistaT1;

    /**
     * Three parameters share the Button type, so their order here, in the assignments and in the
     * call from bind must match, or the fields point at the wrong buttons.
     */
    private VevoiRendelesEllenorzoCikklistaBinding(@NonNull LinearLayout rootView,
            @NonNull Button vevoiRendelesEllenorzoCikklistaB1,
            @NonNull Button vevoiRendelesEllenorzoCikklistaB2,
            @NonNull Button vevoiRendelesEllenorzoCikklistaB3,
            @NonNull DataTable vevoiRendelesEllenorzoCikklistaDg1,
            @NonNull EditText vevoiRendelesEllenorzoCikklistaE1,
            @NonNull TextView vevoiRendelesEllenorzoCikklistaT1) {
        this.rootView = rootView;
        this.vevoiRendelesEllenorzoCikklistaB1 = vevoiRendelesEllenorzoCikklistaB1;
        this.vevoiRendelesEllenorzoCikklistaB2 = vevoiRendelesEllenorzoCikklistaB2;
        this.vevoiRendelesEllenorzoCikklistaB3 = vevoiRendelesEllenorzoCikklistaB3;
        this.vevoiRendelesEllenorzoCikklistaDg1 = vevoiRendelesEllenorzoCikklistaDg1;
        this.vevoiRendelesEllenorzoCikklistaE1 = vevoiRendelesEllenorzoCikklistaE1;
        this.vevoiRendelesEllenorzoCikklistaT1 = vevoiRendelesEllenorzoCikklistaT1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VevoiRendelesEllenorzoCikklistaBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent means no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VevoiRendelesEllenorzoCikklistaBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so parent is used only for layout params. The addView
        // below does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.vevoi_rendeles_ellenorzo_cikklista, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VevoiRendelesEllenorzoCikklistaBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A null lookup breaks out to the throw below with id still naming that view, so the
        // return inside the block runs only with all six references non-null.
        missingId: {
            id = R.id.vevoi_rendeles_ellenorzo_cikklista_b1;
            Button vevoiRendelesEllenorzoCikklistaB1 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikklistaB1 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikklista_b2;
            Button vevoiRendelesEllenorzoCikklistaB2 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikklistaB2 == null) {
                break missingId;
            }

            // Reaching this lookup means B1 and B2 were found. If it fails, the message names the
            // b3 id.
            id = R.id.vevoi_rendeles_ellenorzo_cikklista_b3;
            Button vevoiRendelesEllenorzoCikklistaB3 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikklistaB3 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikklista_dg1;
            // The DataTable type is inferred from the variable, so a view with this id of another
            // class fails with ClassCastException rather than the missing-view exception.
            DataTable vevoiRendelesEllenorzoCikklistaDg1 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikklistaDg1 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_ellenorzo_cikklista_e1;
            EditText vevoiRendelesEllenorzoCikklistaE1 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikklistaE1 == null) {
                break missingId;
            }

            // The TextView is checked last, so it is reported only when all five views before it
            // exist.
            id = R.id.vevoi_rendeles_ellenorzo_cikklista_t1;
            TextView vevoiRendelesEllenorzoCikklistaT1 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesEllenorzoCikklistaT1 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, even after
            // every child was found.
            return new VevoiRendelesEllenorzoCikklistaBinding((LinearLayout) rootView,
                    vevoiRendelesEllenorzoCikklistaB1, vevoiRendelesEllenorzoCikklistaB2,
                    vevoiRendelesEllenorzoCikklistaB3, vevoiRendelesEllenorzoCikklistaDg1,
                    vevoiRendelesEllenorzoCikklistaE1, vevoiRendelesEllenorzoCikklistaT1);
        }
        // The numeric id is turned into its package:type/entry resource name so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
