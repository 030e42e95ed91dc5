/*
 * Binds an inflated LinearLayout that holds three Button children, a DataTable and an EditText,
 * keeping a final field for each. The inflate overloads load
 * R.layout.raktar_vakbevet_raklapok_eastwind and pass its root to bind. bind looks the five
 * children up in a fixed order and builds an instance only when all of them are found. Otherwise
 * it throws a NullPointerException with the resource name of the first one missing.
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

public final class RaktarVakbevetRaklapokEastwindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarVakbevetRaklapokEastwindB1;

  @NonNull
  public final Button raktarVakbevetRaklapokEastwindB2;

  @NonNull
  public final Button raktarVakbevetRaklapokEastwindB3;

  /**
   * Table view from the vl_datatable_library. It is found fourth, after the three buttons.
   */
  @NonNull
  public final DataTable raktarVakbevetRaklapokEastwindDg1;

  /**
   * Searched for last in bind, so its ID is reported only when all four earlier lookups succeed.
   */
  @NonNull
  public final EditText raktarVakbevetRaklapokEastwindE1;

  /**
   * Called only from bind once all five views exist. The argument order there must follow this
   * parameter list, since the three Button parameters are interchangeable to the compiler.
   */
  private RaktarVakbevetRaklapokEastwindBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarVakbevetRaklapokEastwindB1,
      @NonNull Button raktarVakbevetRaklapokEastwindB2,
      @NonNull Button raktarVakbevetRaklapokEastwindB3,
      @NonNull DataTable raktarVakbevetRaklapokEastwindDg1,
      @NonNull EditText raktarVakbevetRaklapokEastwindE1) {
    this.rootView = rootView;
    this.raktarVakbevetRaklapokEastwindB1 = raktarVakbevetRaklapokEastwindB1;
    this.raktarVakbevetRaklapokEastwindB2 = raktarVakbevetRaklapokEastwindB2;
    this.raktarVakbevetRaklapokEastwindB3 = raktarVakbevetRaklapokEastwindB3;
    this.raktarVakbevetRaklapokEastwindDg1 = raktarVakbevetRaklapokEastwindDg1;
    this.raktarVakbevetRaklapokEastwindE1 = raktarVakbevetRaklapokEastwindE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarVakbevetRaklapokEastwindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarVakbevetRaklapokEastwindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root rather than parent.
    // A true attachToParent still requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.raktar_vakbevet_raklapok_eastwind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarVakbevetRaklapokEastwindBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Setting id before each search means a break leaves id at the ID that failed. If b3 and e1
      // are both absent, only b3 is reported because the search stops there.
      id = R.id.raktar_vakbevet_raklapok_eastwind_b1;
      Button raktarVakbevetRaklapokEastwindB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapokEastwindB1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_raklapok_eastwind_b2;
      Button raktarVakbevetRaklapokEastwindB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapokEastwindB2 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_raklapok_eastwind_b3;
      Button raktarVakbevetRaklapokEastwindB3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapokEastwindB3 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_raklapok_eastwind_dg1;
      DataTable raktarVakbevetRaklapokEastwindDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapokEastwindDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_raklapok_eastwind_e1;
      EditText raktarVakbevetRaklapokEastwindE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapokEastwindE1 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout ends in ClassCastException here.
      return new RaktarVakbevetRaklapokEastwindBinding((LinearLayout) rootView,
          raktarVakbevetRaklapokEastwindB1, raktarVakbevetRaklapokEastwindB2,
          raktarVakbevetRaklapokEastwindB3, raktarVakbevetRaklapokEastwindDg1,
          raktarVakbevetRaklapokEastwindE1);
    }
    // The resource name is resolved only on this failure path, and getResourceName gives the full
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
