/*
 * Gives typed, non-null access to the seven widgets of the a_raktar_efv_rakat_valasztas_ok layout:
 * three buttons, a DataTable, an EditText and two TextViews. Inflation and binding are split, with
 * both inflate overloads funnelling into bind. bind resolves every child by id before any binding
 * object exists, so a caller never receives a partly filled instance. A layout that lacks one of
 * the ids makes bind throw instead of returning.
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

public final class ARaktarEfvRakatValasztasOkBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is typed as LinearLayout because bind casts the root view to that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button aRaktarEfvRakatValasztasOkB1;

    @NonNull
    public final Button aRaktarEfvRakatValasztasOkB2;

    @NonNull
    public final Button aRaktarEfvRakatValasztasOkB3;

    @NonNull
    public final DataTable aRaktarEfvRakatValasztasOkDg1;

    @NonNull
    public final EditText aRaktarEfvRakatValasztasOkE1;

    @NonNull
    public final TextView aRaktarEfvRakatValasztasOkT1;

    @NonNull
    public final TextView aRaktarEfvRakatValasztasOkT2;

    /**
     * Private and called only from bind, which has already rejected a null result for each of the
     * seven views.
     */
    private ARaktarEfvRakatValasztasOkBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button aRaktarEfvRakatValasztasOkB1,
            @NonNull Button aRaktarEfvRakatValasztasOkB2,
            @NonNull Button aRaktarEfvRakatValasztasOkB3,
            @NonNull DataTable aRaktarEfvRakatValasztasOkDg1,
            @NonNull EditText aRaktarEfvRakatValasztasOkE1,
            @NonNull TextView aRaktarEfvRakatValasztasOkT1,
            @NonNull TextView aRaktarEfvRakatValasztasOkT2) {
        this.rootView = rootView;
        this.aRaktarEfvRakatValasztasOkB1 = aRaktarEfvRakatValasztasOkB1;
        this.aRaktarEfvRakatValasztasOkB2 = aRaktarEfvRakatValasztasOkB2;
        this.aRaktarEfvRakatValasztasOkB3 = aRaktarEfvRakatValasztasOkB3;
        this.aRaktarEfvRakatValasztasOkDg1 = aRaktarEfvRakatValasztasOkDg1;
        this.aRaktarEfvRakatValasztasOkE1 = aRaktarEfvRakatValasztasOkE1;
        this.aRaktarEfvRakatValasztasOkT1 = aRaktarEfvRakatValasztasOkT1;
        this.aRaktarEfvRakatValasztasOkT2 = aRaktarEfvRakatValasztasOkT2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ARaktarEfvRakatValasztasOkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, leaving the caller to add getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ARaktarEfvRakatValasztasOkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with false, because with true inflate would return the parent instead of
        // the layout root that bind must receive.
        View root = inflater.inflate(R.layout.a_raktar_efv_rakat_valasztas_ok, parent, false);
        if (attachToParent) {
            // Attaching is done by hand here, so parent must not be null when attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ARaktarEfvRakatValasztasOkBinding bind(@NonNull View rootView) {
        // Records the id currently being checked, so the error path can report which lookup
        // failed.
        int id;
        // Labeled block: any null result breaks to the code after it, so the return is reached
        // only when all seven views were found.
        missingId: {
            id = R.id.a_raktar_efv_rakat_valasztas_ok_b1;
            Button aRaktarEfvRakatValasztasOkB1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztasOkB1 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rakat_valasztas_ok_b2;
            Button aRaktarEfvRakatValasztasOkB2 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztasOkB2 == null) {
                break missingId;
            }

            // With b2 present and b3 absent, id already holds b3's id when this break fires.
            id = R.id.a_raktar_efv_rakat_valasztas_ok_b3;
            Button aRaktarEfvRakatValasztasOkB3 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztasOkB3 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rakat_valasztas_ok_dg1;
            DataTable aRaktarEfvRakatValasztasOkDg1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztasOkDg1 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rakat_valasztas_ok_e1;
            EditText aRaktarEfvRakatValasztasOkE1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztasOkE1 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rakat_valasztas_ok_t1;
            TextView aRaktarEfvRakatValasztasOkT1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztasOkT1 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rakat_valasztas_ok_t2;
            TextView aRaktarEfvRakatValasztasOkT2 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztasOkT2 == null) {
                break missingId;
            }

            // The cast to LinearLayout throws a ClassCastException if the layout's root is a
            // different view type.
            return new ARaktarEfvRakatValasztasOkBinding((LinearLayout) rootView, aRaktarEfvRakatValasztasOkB1,
                    aRaktarEfvRakatValasztasOkB2, aRaktarEfvRakatValasztasOkB3,
                    aRaktarEfvRakatValasztasOkDg1, aRaktarEfvRakatValasztasOkE1,
                    aRaktarEfvRakatValasztasOkT1, aRaktarEfvRakatValasztasOkT2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the resolved name, so a missing t2 is reported
        // by its full id/a_raktar_efv_rakat_valasztas_ok_t2 name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
