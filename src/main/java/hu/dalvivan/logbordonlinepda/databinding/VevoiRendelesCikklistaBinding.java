/*
 * Inflates or wraps the vevoi_rendeles_cikklista layout and holds its root LinearLayout plus one
 * Button, one DataTable and one EditText. Both inflate overloads end in bind. bind looks the
 * children up by id in a fixed order, then either builds the binding or throws, so a caller gets
 * an instance with every field set or none at all.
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

public final class VevoiRendelesCikklistaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button vevoiRendelesCikklistaB1;

    @NonNull
    public final DataTable vevoiRendelesCikklistaDg1;

    @NonNull
    public final EditText vevoiRendelesCikklistaE1;

    private VevoiRendelesCikklistaBinding(@NonNull LinearLayout rootView,
            @NonNull Button vevoiRendelesCikklistaB1, @NonNull DataTable vevoiRendelesCikklistaDg1,
            @NonNull EditText vevoiRendelesCikklistaE1) {
        this.rootView = rootView;
        this.vevoiRendelesCikklistaB1 = vevoiRendelesCikklistaB1;
        this.vevoiRendelesCikklistaDg1 = vevoiRendelesCikklistaDg1;
        this.vevoiRendelesCikklistaE1 = vevoiRendelesCikklistaE1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VevoiRendelesCikklistaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VevoiRendelesCikklistaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false, so parent only supplies layout params here.
        // Attaching is done by addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.vevoi_rendeles_cikklista, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VevoiRendelesCikklistaBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A null result breaks out of the labeled block with id still holding the failing id. For
        // example, if the DataTable is missing, id equals R.id.vevoi_rendeles_cikklista_dg1 and
        // the EditText is never looked up.
        missingId: {
            id = R.id.vevoi_rendeles_cikklista_b1;
            Button vevoiRendelesCikklistaB1 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesCikklistaB1 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_cikklista_dg1;
            DataTable vevoiRendelesCikklistaDg1 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesCikklistaDg1 == null) {
                break missingId;
            }

            id = R.id.vevoi_rendeles_cikklista_e1;
            EditText vevoiRendelesCikklistaE1 = ViewBindings.findChildViewById(rootView, id);
            if (vevoiRendelesCikklistaE1 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, even when all
            // three children were found.
            return new VevoiRendelesCikklistaBinding((LinearLayout) rootView, vevoiRendelesCikklistaB1,
                    vevoiRendelesCikklistaDg1, vevoiRendelesCikklistaE1);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
