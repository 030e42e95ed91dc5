/*
 * Binds the raktar_alternativ_vakbevet_check_error layout to one object that holds its
 * LinearLayout root, two buttons, a DataTable and an EditText. Both inflate methods end in bind,
 * and a caller can also call bind directly on a view it has already inflated. bind looks up each
 * required child by ID and calls the private constructor only after all four are found. A missing
 * view ends the call with a NullPointerException that names its resource.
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

public final class RaktarAlternativVakbevetCheckErrorBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts whatever view it is given to LinearLayout, so a layout with any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aktarAlternativVakbevetCheckErrorB1;

  @NonNull
  public final Button raktarAlternativVakbevetCheckErrorB2;

  @NonNull
  public final DataTable raktarAlternativVakbevetCheckErrorDg1;

  @NonNull
  public final EditText raktarAlternativVakbevetCheckErrorE1;

  private RaktarAlternativVakbevetCheckErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button aktarAlternativVakbevetCheckErrorB1, @NonNull Button raktarAlternativVakbevetCheckErrorB2,
      @NonNull DataTable raktarAlternativVakbevetCheckErrorDg1,
      @NonNull EditText raktarAlternativVakbevetCheckErrorE1) {
    this.rootView = rootView;
    this.aktarAlternativVakbevetCheckErrorB1 = aktarAlternativVakbevetCheckErrorB1;
    this.raktarAlternativVakbevetCheckErrorB2 = raktarAlternativVakbevetCheckErrorB2;
    this.raktarAlternativVakbevetCheckErrorDg1 = raktarAlternativVakbevetCheckErrorDg1;
    this.raktarAlternativVakbevetCheckErrorE1 = raktarAlternativVakbevetCheckErrorE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarAlternativVakbevetCheckErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarAlternativVakbevetCheckErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left to addView below, which means parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.raktar_alternativ_vakbevet_check_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarAlternativVakbevetCheckErrorBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID of the view that
    // was not found.
    missingId: {
      id = R.id.aktar_alternativ_vakbevet_check_error_b1;
      Button aktarAlternativVakbevetCheckErrorB1 = ViewBindings.findChildViewById(rootView, id);
      if (aktarAlternativVakbevetCheckErrorB1 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_check_error_b2;
      Button raktarAlternativVakbevetCheckErrorB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetCheckErrorB2 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_check_error_dg1;
      DataTable raktarAlternativVakbevetCheckErrorDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetCheckErrorDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_check_error_e1;
      EditText raktarAlternativVakbevetCheckErrorE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetCheckErrorE1 == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null.
      return new RaktarAlternativVakbevetCheckErrorBinding((LinearLayout) rootView,
          aktarAlternativVakbevetCheckErrorB1, raktarAlternativVakbevetCheckErrorB2,
          raktarAlternativVakbevetCheckErrorDg1, raktarAlternativVakbevetCheckErrorE1);
    }
    // getResourceName gives the full package:type/entry form. For example, if only the second
    // button is absent, the message ends with the entry raktar_alternativ_vakbevet_check_error_b2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
