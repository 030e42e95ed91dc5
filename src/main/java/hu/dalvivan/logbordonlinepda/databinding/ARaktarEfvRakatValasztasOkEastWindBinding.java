/*
 * Gives typed, non-null access to the button, edit field and text view of the
 * a_raktar_efv_rakat_valasztas_ok_east_wind layout. The inflate overloads create the tree and hand
 * its root to bind. bind looks up the three ids in order and either builds the binding or throws
 * for the first one absent. Unlike the sibling list screens, this layout binds no DataTable.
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

public final class ARaktarEfvRakatValasztasOkEastWindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button aRaktarEfvRakatValasztasOkEastWindB1;

    @NonNull
    public final EditText aRaktarEfvRakatValasztasOkEastWindE1;

    @NonNull
    public final TextView aRaktarEfvRakatValasztasOkEastWindT1;

    /**
     * Reached only through bind, after all three lookups have returned non-null.
     */
    private ARaktarEfvRakatValasztasOkEastWindBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button aRaktarEfvRakatValasztasOkEastWindB1,
            @NonNull EditText aRaktarEfvRakatValasztasOkEastWindE1,
            @NonNull TextView aRaktarEfvRakatValasztasOkEastWindT1) {
        this.rootView = rootView;
        this.aRaktarEfvRakatValasztasOkEastWindB1 = aRaktarEfvRakatValasztasOkEastWindB1;
        this.aRaktarEfvRakatValasztasOkEastWindE1 = aRaktarEfvRakatValasztasOkEastWindE1;
        this.aRaktarEfvRakatValasztasOkEastWindT1 = aRaktarEfvRakatValasztasOkEastWindT1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ARaktarEfvRakatValasztasOkEastWindBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and no attaching, so the caller places getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ARaktarEfvRakatValasztasOkEastWindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root, which bind expects, while the parent
        // still provides layout params.
        View root = inflater.inflate(R.layout.a_raktar_efv_rakat_valasztas_ok_east_wind, parent, false);
        // Only a non-null parent may be combined with a true flag.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ARaktarEfvRakatValasztasOkEastWindBinding bind(@NonNull View rootView) {
        int id;
        // Each null result jumps past the return to the throw, so an incomplete layout never
        // yields a binding.
        missingId: {
            id = R.id.a_raktar_efv_rakat_valasztas_ok_east_wind_b1;
            Button aRaktarEfvRakatValasztasOkEastWindB1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztasOkEastWindB1 == null) {
                break missingId;
            }

            id = R.id.a_raktar_efv_rakat_valasztas_ok_east_wind_e1;
            EditText aRaktarEfvRakatValasztasOkEastWindE1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztasOkEastWindE1 == null) {
                break missingId;
            }

            // Checked last, so this id is reported only when b1 and e1 were both found.
            id = R.id.a_raktar_efv_rakat_valasztas_ok_east_wind_t1;
            TextView aRaktarEfvRakatValasztasOkEastWindT1 = ViewBindings.findChildViewById(rootView, id);
            if (aRaktarEfvRakatValasztasOkEastWindT1 == null) {
                break missingId;
            }

            // Throws a ClassCastException here if the layout root is not a LinearLayout.
            return new ARaktarEfvRakatValasztasOkEastWindBinding((LinearLayout) rootView, aRaktarEfvRakatValasztasOkEastWindB1,
                    aRaktarEfvRakatValasztasOkEastWindE1, aRaktarEfvRakatValasztasOkEastWindT1);
        }
        // Turns the numeric id into its package:id/entry name, so the error message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
