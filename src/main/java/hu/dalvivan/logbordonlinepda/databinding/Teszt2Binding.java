/*
 * Binds the teszt2 layout, a LinearLayout root holding a DataTable from the vl_datatable_library
 * package, an EditText and a TextView. bind resolves the three children in that order and builds
 * the object only when all exist. Otherwise it throws, naming the first id not found. The inflate
 * overloads create the tree from R.layout.teszt2 and hand its root to bind.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

public final class Teszt2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed with the library's DataTable class. bind checks only that a view with id teszt2_dg1
     * exists below the root, and sets none of its contents.
     */
    @NonNull
    public final DataTable teszt2Dg1;
    @NonNull
    public final EditText teszt2T1;
    @NonNull
    public final TextView teszt2T2;

    private Teszt2Binding(@NonNull LinearLayout rootView, @NonNull DataTable teszt2Dg1, @NonNull EditText teszt2T1,
            @NonNull TextView teszt2T2) {
        this.rootView = rootView;
        this.teszt2Dg1 = teszt2Dg1;
        this.teszt2T1 = teszt2T1;
        this.teszt2T2 = teszt2T2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Teszt2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Teszt2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.teszt2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Teszt2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.teszt2_dg1;
            // DataTable goes through the same generic lookup as the stock widgets, so the view
            // under this id must be a DataTable or a subclass, or the assignment throws
            // ClassCastException.
            DataTable teszt2Dg1 = ViewBindings.findChildViewById(rootView, id);
            if (teszt2Dg1 == null) {
                break missingId;
            }

            id = R.id.teszt2_t1;
            EditText teszt2T1 = ViewBindings.findChildViewById(rootView, id);
            if (teszt2T1 == null) {
                break missingId;
            }

            id = R.id.teszt2_t2;
            TextView teszt2T2 = ViewBindings.findChildViewById(rootView, id);
            if (teszt2T2 == null) {
                break missingId;
            }

            // Reached only when the table, the edit text and the text view were all found.
            return new Teszt2Binding((LinearLayout) rootView, teszt2Dg1, teszt2T1, teszt2T2);
        }
        // If teszt2_dg1 is missing, id still holds R.id.teszt2_dg1 and neither later lookup runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
