/*
 * Wraps a layout whose root is a LinearLayout with typed access to a button, a DataTable, two edit
 * fields and a text view. inflate creates the views from the layout resource and delegates to
 * bind. bind verifies each required child in turn and passes them to the private constructor only
 * when none is missing. Because of this, code holding a binding can use every field without null
 * checks.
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

public final class ARaktarEfvRakatValasztasGongyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarEfvRakatValasztasGongyB1;

  @NonNull
  public final DataTable aRaktarEfvRakatValasztasGongyDg1;

  @NonNull
  public final EditText aRaktarEfvRakatValasztasGongyE1;

  /**
   * A second, separate edit field; bind requires it as strictly as the first one.
   */
  @NonNull
  public final EditText aRaktarEfvRakatValasztasGongyE2;

  @NonNull
  public final TextView aRaktarEfvRakatValasztasGongyT1;

  private ARaktarEfvRakatValasztasGongyBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarEfvRakatValasztasGongyB1,
      @NonNull DataTable aRaktarEfvRakatValasztasGongyDg1,
      @NonNull EditText aRaktarEfvRakatValasztasGongyE1,
      @NonNull EditText aRaktarEfvRakatValasztasGongyE2,
      @NonNull TextView aRaktarEfvRakatValasztasGongyT1) {
    this.rootView = rootView;
    this.aRaktarEfvRakatValasztasGongyB1 = aRaktarEfvRakatValasztasGongyB1;
    this.aRaktarEfvRakatValasztasGongyDg1 = aRaktarEfvRakatValasztasGongyDg1;
    this.aRaktarEfvRakatValasztasGongyE1 = aRaktarEfvRakatValasztasGongyE1;
    this.aRaktarEfvRakatValasztasGongyE2 = aRaktarEfvRakatValasztasGongyE2;
    this.aRaktarEfvRakatValasztasGongyT1 = aRaktarEfvRakatValasztasGongyT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarEfvRakatValasztasGongyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarEfvRakatValasztasGongyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params, with attach set to false. The view is
    // added by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a_raktar_efv_rakat_valasztas_gongy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarEfvRakatValasztasGongyBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried in the order b1, dg1, e1, e2, t1, and id is reassigned before each search.
    // This lets the code after the block report the first missing view. For example, with e1
    // present but e2 absent, the message ends with the resource name of
    // a_raktar_efv_rakat_valasztas_gongy_e2.
    missingId: {
      id = R.id.a_raktar_efv_rakat_valasztas_gongy_b1;
      Button aRaktarEfvRakatValasztasGongyB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatValasztasGongyB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_rakat_valasztas_gongy_dg1;
      DataTable aRaktarEfvRakatValasztasGongyDg1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatValasztasGongyDg1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_rakat_valasztas_gongy_e1;
      EditText aRaktarEfvRakatValasztasGongyE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatValasztasGongyE1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_rakat_valasztas_gongy_e2;
      EditText aRaktarEfvRakatValasztasGongyE2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatValasztasGongyE2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_rakat_valasztas_gongy_t1;
      TextView aRaktarEfvRakatValasztasGongyT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatValasztasGongyT1 == null) {
        break missingId;
      }

      // Only reached when all five views were found; the cast fails if the layout's root element
      // is not a LinearLayout.
      return new ARaktarEfvRakatValasztasGongyBinding((LinearLayout) rootView,
          aRaktarEfvRakatValasztasGongyB1, aRaktarEfvRakatValasztasGongyDg1,
          aRaktarEfvRakatValasztasGongyE1, aRaktarEfvRakatValasztasGongyE2,
          aRaktarEfvRakatValasztasGongyT1);
    }
    // Only reached after a break, so id is always one of the five ids above, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
