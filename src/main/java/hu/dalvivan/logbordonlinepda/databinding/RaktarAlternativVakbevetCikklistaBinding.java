/*
 * Binds the raktar_alternativ_vakbevet_cikklista layout to one object that holds its LinearLayout
 * root, three buttons, a DataTable and an EditText. Both inflate methods delegate to bind, which
 * can also be called on a view inflated elsewhere. bind finds each child by ID in a fixed order
 * and builds the instance only when all five exist, so every public field of a returned binding is
 * set. The first child that cannot be found stops binding with a NullPointerException that carries
 * its resource name.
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

public final class RaktarAlternativVakbevetCikklistaBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after a cast to LinearLayout, so the layout's root must be a
   * LinearLayout or binding throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarAlternativVakbevetCikklistaB1;

  @NonNull
  public final Button raktarAlternativVakbevetCikklistaB2;

  @NonNull
  public final Button raktarAlternativVakbevetCikklistaB3;

  @NonNull
  public final DataTable raktarAlternativVakbevetCikklistaDg1;

  @NonNull
  public final EditText raktarAlternativVakbevetCikklistaE1;

  /**
   * Only bind calls this constructor, after each argument has been checked for null.
   */
  private RaktarAlternativVakbevetCikklistaBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarAlternativVakbevetCikklistaB1, @NonNull Button raktarAlternativVakbevetCikklistaB2,
      @NonNull Button raktarAlternativVakbevetCikklistaB3,
      @NonNull DataTable raktarAlternativVakbevetCikklistaDg1,
      @NonNull EditText raktarAlternativVakbevetCikklistaE1) {
    this.rootView = rootView;
    this.raktarAlternativVakbevetCikklistaB1 = raktarAlternativVakbevetCikklistaB1;
    this.raktarAlternativVakbevetCikklistaB2 = raktarAlternativVakbevetCikklistaB2;
    this.raktarAlternativVakbevetCikklistaB3 = raktarAlternativVakbevetCikklistaB3;
    this.raktarAlternativVakbevetCikklistaDg1 = raktarAlternativVakbevetCikklistaDg1;
    this.raktarAlternativVakbevetCikklistaE1 = raktarAlternativVakbevetCikklistaE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarAlternativVakbevetCikklistaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarAlternativVakbevetCikklistaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params. The
    // explicit addView then attaches the view, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.raktar_alternativ_vakbevet_cikklista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarAlternativVakbevetCikklistaBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    // Each step stores the ID first and breaks on null, so the code after the block knows which
    // lookup failed.
    missingId: {
      id = R.id.raktar_alternativ_vakbevet_cikklista_b1;
      Button raktarAlternativVakbevetCikklistaB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetCikklistaB1 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_cikklista_b2;
      Button raktarAlternativVakbevetCikklistaB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetCikklistaB2 == null) {
        break missingId;
      }

      // The three buttons are checked in b1, b2, b3 order. If b2 and b3 are both missing, only b2
      // is reported.
      id = R.id.raktar_alternativ_vakbevet_cikklista_b3;
      Button raktarAlternativVakbevetCikklistaB3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetCikklistaB3 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_cikklista_dg1;
      DataTable raktarAlternativVakbevetCikklistaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetCikklistaDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_cikklista_e1;
      EditText raktarAlternativVakbevetCikklistaE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetCikklistaE1 == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every child has been found, so a wrong
      // root type surfaces only when no child is missing.
      return new RaktarAlternativVakbevetCikklistaBinding((LinearLayout) rootView,
          raktarAlternativVakbevetCikklistaB1, raktarAlternativVakbevetCikklistaB2,
          raktarAlternativVakbevetCikklistaB3, raktarAlternativVakbevetCikklistaDg1,
          raktarAlternativVakbevetCikklistaE1);
    }
    // id is the ID from the last lookup that was tried, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
