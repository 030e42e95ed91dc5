/*
 * Binds the teszt1 layout, a LinearLayout root holding one Button and one EditText, which bind
 * finds by id after either inflate overload builds the tree. It throws if either child is absent.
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

public final class Teszt1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button button;
    /**
     * Although named textView, this field is typed EditText, and bind casts the view found under
     * R.id.textView to that type.
     */
    @NonNull
    public final EditText textView;

    private Teszt1Binding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull EditText textView) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Teszt1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Teszt1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated against parent without attaching, so bind always receives the
        // layout root itself.
        View root = inflater.inflate(R.layout.teszt1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Teszt1Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // A plain TextView under R.id.textView is not an EditText, and the assignment then
            // fails with ClassCastException.
            id = R.id.textView;
            EditText textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // With the button absent, id stays R.id.button and the text field is never searched.
            return new Teszt1Binding((LinearLayout) rootView, button, textView);
        }
        // Names the id left over from the failed lookup, so the message points at the first absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
