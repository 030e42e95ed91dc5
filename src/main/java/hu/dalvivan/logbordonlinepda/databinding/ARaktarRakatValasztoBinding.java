/*
 * Exposes the a_raktar_rakat_valaszto layout's five required child views as final fields over a
 * LinearLayout root: two Buttons, a DataTable, an EditText and a TextView. inflate builds the tree
 * and defers to bind. bind checks the IDs in the order b1, b2, dg1, e1, t1 and either constructs
 * the instance with all five or throws naming the first one it could not find.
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

/**
 * A presentation class abstracting access to the layout's views
 */
public final class ARaktarRakatValasztoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarRakatValasztoB1;

  @NonNull
  public final Button aRaktarRakatValasztoB2;

  /**
   * Held by reference only; nothing in this class fills or configures the table.
   */
  @NonNull
  public final DataTable aRaktarRakatValasztoDg1;

  @NonNull
  public final EditText aRaktarRakatValasztoE1;

  @NonNull
  public final TextView aRaktarRakatValasztoT1;

  /**
   * Parameter order must match the constructor call in bind; reordering one without the other
   * would swap the two Buttons silently, since both share a type.
   */
  private ARaktarRakatValasztoBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarRakatValasztoB1, @NonNull Button aRaktarRakatValasztoB2,
      @NonNull DataTable aRaktarRakatValasztoDg1, @NonNull EditText aRaktarRakatValasztoE1,
      @NonNull TextView aRaktarRakatValasztoT1) {
    this.rootView = rootView;
    this.aRaktarRakatValasztoB1 = aRaktarRakatValasztoB1;
    this.aRaktarRakatValasztoB2 = aRaktarRakatValasztoB2;
    this.aRaktarRakatValasztoDg1 = aRaktarRakatValasztoDg1;
    this.aRaktarRakatValasztoE1 = aRaktarRakatValasztoE1;
    this.aRaktarRakatValasztoT1 = aRaktarRakatValasztoT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarRakatValasztoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarRakatValasztoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, which keeps the inflated layout as the
    // returned root; addView below attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.a_raktar_rakat_valaszto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarRakatValasztoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.a_raktar_rakat_valaszto_b1;
      Button aRaktarRakatValasztoB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatValasztoB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rakat_valaszto_b2;
      Button aRaktarRakatValasztoB2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatValasztoB2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rakat_valaszto_dg1;
      // A view with the dg1 ID must be a DataTable; the assignment casts the lookup result, so a
      // different view class there fails with a ClassCastException.
      DataTable aRaktarRakatValasztoDg1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatValasztoDg1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rakat_valaszto_e1;
      EditText aRaktarRakatValasztoE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatValasztoE1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rakat_valaszto_t1;
      TextView aRaktarRakatValasztoT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatValasztoT1 == null) {
        break missingId;
      }

      return new ARaktarRakatValasztoBinding((LinearLayout) rootView, aRaktarRakatValasztoB1,
          aRaktarRakatValasztoB2, aRaktarRakatValasztoDg1, aRaktarRakatValasztoE1,
          aRaktarRakatValasztoT1);
    }
    // Only the fall-through after a break reaches here, so id is the first ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
