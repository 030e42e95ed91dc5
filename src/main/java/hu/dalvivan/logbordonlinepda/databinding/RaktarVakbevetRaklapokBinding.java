/*
 * Holds final references to the six Button children and the one DataTable inside an inflated
 * LinearLayout, so callers reach them without repeated ID lookups. Both inflate overloads load
 * R.layout.raktar_vakbevet_raklapok and pass the root to bind. bind finds each child by its R.id
 * and calls the private constructor only when all seven are found. Otherwise it throws a
 * NullPointerException naming the missing ID, so every instance it returns has all fields set.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

public final class RaktarVakbevetRaklapokBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so the layout's top
   * element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarVakbevetRaklapokB1;

  @NonNull
  public final Button raktarVakbevetRaklapokB2;

  @NonNull
  public final Button raktarVakbevetRaklapokB3;

  @NonNull
  public final Button raktarVakbevetRaklapokB4;

  @NonNull
  public final Button raktarVakbevetRaklapokB5;

  @NonNull
  public final Button raktarVakbevetRaklapokB6;

  @NonNull
  public final DataTable raktarVakbevetRaklapokDg1;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what makes each
   * NonNull mark hold.
   */
  private RaktarVakbevetRaklapokBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarVakbevetRaklapokB1, @NonNull Button raktarVakbevetRaklapokB2,
      @NonNull Button raktarVakbevetRaklapokB3, @NonNull Button raktarVakbevetRaklapokB4,
      @NonNull Button raktarVakbevetRaklapokB5, @NonNull Button raktarVakbevetRaklapokB6,
      @NonNull DataTable raktarVakbevetRaklapokDg1) {
    this.rootView = rootView;
    this.raktarVakbevetRaklapokB1 = raktarVakbevetRaklapokB1;
    this.raktarVakbevetRaklapokB2 = raktarVakbevetRaklapokB2;
    this.raktarVakbevetRaklapokB3 = raktarVakbevetRaklapokB3;
    this.raktarVakbevetRaklapokB4 = raktarVakbevetRaklapokB4;
    this.raktarVakbevetRaklapokB5 = raktarVakbevetRaklapokB5;
    this.raktarVakbevetRaklapokB6 = raktarVakbevetRaklapokB6;
    this.raktarVakbevetRaklapokDg1 = raktarVakbevetRaklapokDg1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarVakbevetRaklapokBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarVakbevetRaklapokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while still
    // returning the layout's own root rather than the parent. Attaching is done separately below,
    // and with attachToParent true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.raktar_vakbevet_raklapok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarVakbevetRaklapokBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Each step stores its ID in id before searching, so after a break id holds the ID that was
      // not found. For example, if b1 exists but b2 does not, the message names
      // raktar_vakbevet_raklapok_b2 and the later lookups never run.
      id = R.id.raktar_vakbevet_raklapok_b1;
      // The generic result is cast to Button on assignment, so a view of another type under this
      // ID fails with ClassCastException rather than a null.
      Button raktarVakbevetRaklapokB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapokB1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_raklapok_b2;
      Button raktarVakbevetRaklapokB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapokB2 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_raklapok_b3;
      Button raktarVakbevetRaklapokB3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapokB3 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_raklapok_b4;
      Button raktarVakbevetRaklapokB4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapokB4 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_raklapok_b5;
      Button raktarVakbevetRaklapokB5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapokB5 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_raklapok_b6;
      Button raktarVakbevetRaklapokB6 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapokB6 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_raklapok_dg1;
      DataTable raktarVakbevetRaklapokDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapokDg1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new RaktarVakbevetRaklapokBinding((LinearLayout) rootView, raktarVakbevetRaklapokB1,
          raktarVakbevetRaklapokB2, raktarVakbevetRaklapokB3, raktarVakbevetRaklapokB4,
          raktarVakbevetRaklapokB5, raktarVakbevetRaklapokB6, raktarVakbevetRaklapokDg1);
    }
    // getResourceName gives the full package:type/entry name, so the exception text points at the
    // exact missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
