/*
 * Binds the teszt3 layout, a LinearLayout root with two Buttons, a GridView, four EditTexts and
 * three Spinners. inflate builds the tree and passes its root to bind. bind finds the ten children
 * in field order and constructs the object only after every lookup has succeeded, so each public
 * field is non-null. The first absent id stops the lookups and is reported in a
 * NullPointerException.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

public final class Teszt3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * button4 and button5 use the plain ids R.id.button4 and R.id.button5, while the other
     * children use teszt3-prefixed ids.
     */
    @NonNull
    public final Button button4;
    @NonNull
    public final Button button5;
    /**
     * Declared as GridView. The binding only finds it and sets no adapter or data.
     */
    @NonNull
    public final GridView teszt3Dg1;
    @NonNull
    public final EditText teszt3E1;
    @NonNull
    public final EditText teszt3E2;
    @NonNull
    public final EditText teszt3E3;
    @NonNull
    public final EditText teszt3E4;
    /**
     * The three Spinners are exposed as found, with no adapter or selection set here.
     */
    @NonNull
    public final Spinner teszt3S1;
    @NonNull
    public final Spinner teszt3S2;
    @NonNull
    public final Spinner teszt3S3;

    private Teszt3Binding(@NonNull LinearLayout rootView, @NonNull Button button4, @NonNull Button button5,
            @NonNull GridView teszt3Dg1, @NonNull EditText teszt3E1, @NonNull EditText teszt3E2,
            @NonNull EditText teszt3E3, @NonNull EditText teszt3E4, @NonNull Spinner teszt3S1,
            @NonNull Spinner teszt3S2, @NonNull Spinner teszt3S3) {
        this.rootView = rootView;
        this.button4 = button4;
        this.button5 = button5;
        this.teszt3Dg1 = teszt3Dg1;
        this.teszt3E1 = teszt3E1;
        this.teszt3E2 = teszt3E2;
        this.teszt3E3 = teszt3E3;
        this.teszt3E4 = teszt3E4;
        this.teszt3S1 = teszt3S1;
        this.teszt3S2 = teszt3S2;
        this.teszt3S3 = teszt3S3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Teszt3Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The tree is created detached and is reachable
        // only through getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Teszt3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With a parent but attachToParent false, the root gets layout params matching parent's
        // type yet stays detached, and adding it is left to the caller.
        View root = inflater.inflate(R.layout.teszt3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Teszt3Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run buttons, grid, edit texts, then spinners. If teszt3_s2 is absent, id ends as
        // R.id.teszt3_s2 and the message names it, and teszt3_s3 is never checked.
        missingId: {
            id = R.id.button4;
            Button button4 = ViewBindings.findChildViewById(rootView, id);
            if (button4 == null) {
                break missingId;
            }

            id = R.id.button5;
            Button button5 = ViewBindings.findChildViewById(rootView, id);
            if (button5 == null) {
                break missingId;
            }

            id = R.id.teszt3_dg1;
            GridView teszt3Dg1 = ViewBindings.findChildViewById(rootView, id);
            if (teszt3Dg1 == null) {
                break missingId;
            }

            id = R.id.teszt3_e1;
            EditText teszt3E1 = ViewBindings.findChildViewById(rootView, id);
            if (teszt3E1 == null) {
                break missingId;
            }

            id = R.id.teszt3_e2;
            EditText teszt3E2 = ViewBindings.findChildViewById(rootView, id);
            if (teszt3E2 == null) {
                break missingId;
            }

            id = R.id.teszt3_e3;
            EditText teszt3E3 = ViewBindings.findChildViewById(rootView, id);
            if (teszt3E3 == null) {
                break missingId;
            }

            id = R.id.teszt3_e4;
            EditText teszt3E4 = ViewBindings.findChildViewById(rootView, id);
            if (teszt3E4 == null) {
                break missingId;
            }

            id = R.id.teszt3_s1;
            Spinner teszt3S1 = ViewBindings.findChildViewById(rootView, id);
            if (teszt3S1 == null) {
                break missingId;
            }

            id = R.id.teszt3_s2;
            Spinner teszt3S2 = ViewBindings.findChildViewById(rootView, id);
            if (teszt3S2 == null) {
                break missingId;
            }

            id = R.id.teszt3_s3;
            Spinner teszt3S3 = ViewBindings.findChildViewById(rootView, id);
            if (teszt3S3 == null) {
                break missingId;
            }

            // The LinearLayout cast applies to the view passed in. A root of another class throws
            // ClassCastException here, after all ten children were found.
            return new Teszt3Binding((LinearLayout) rootView, button4, button5, teszt3Dg1, teszt3E1, teszt3E2,
                    teszt3E3, teszt3E4, teszt3S1, teszt3S2, teszt3S3);
        }
        // getResourceName yields the resource name of the id held when the block was left, such as
        // the teszt3_s2 entry in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        // The same exception reaches callers of either inflate overload, since both end in bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
