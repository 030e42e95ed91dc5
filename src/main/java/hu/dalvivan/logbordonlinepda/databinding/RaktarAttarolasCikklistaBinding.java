/*
 * Collects five buttons, a DataTable and an edit text from one layout into final, non-null fields.
 * Callers use either inflate overload to build the tree, or pass an existing root to bind. bind
 * looks up each of the seven ids in declaration order and builds the instance only when all are
 * found. The first absent id is reported through an exception instead of a partial binding.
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

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * known to be non-null.
 */
public final class RaktarAttarolasCikklistaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarAttarolasCikklistaB1;

  @NonNull
  public final Button raktarAttarolasCikklistaB2;

  @NonNull
  public final Button raktarAttarolasCikklistaB3;

  @NonNull
  public final Button raktarAttarolasCikklistaB4;

  @NonNull
  public final Button raktarAttarolasCikklistaB5;

  @NonNull
  public final DataTable raktarAttarolasCikklistaDg1;

  @NonNull
  public final EditText raktarAttarolasCikklistaE1;

  /**
   * Each argument has already passed bind's null check. The root arrives already cast to
   * LinearLayout.
   */
  private RaktarAttarolasCikklistaBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarAttarolasCikklistaB1, @NonNull Button raktarAttarolasCikklistaB2,
      @NonNull Button raktarAttarolasCikklistaB3, @NonNull Button raktarAttarolasCikklistaB4,
      @NonNull Button raktarAttarolasCikklistaB5, @NonNull DataTable raktarAttarolasCikklistaDg1,
      @NonNull EditText raktarAttarolasCikklistaE1) {
    this.rootView = rootView;
    this.raktarAttarolasCikklistaB1 = raktarAttarolasCikklistaB1;
    this.raktarAttarolasCikklistaB2 = raktarAttarolasCikklistaB2;
    this.raktarAttarolasCikklistaB3 = raktarAttarolasCikklistaB3;
    this.raktarAttarolasCikklistaB4 = raktarAttarolasCikklistaB4;
    this.raktarAttarolasCikklistaB5 = raktarAttarolasCikklistaB5;
    this.raktarAttarolasCikklistaDg1 = raktarAttarolasCikklistaDg1;
    this.raktarAttarolasCikklistaE1 = raktarAttarolasCikklistaE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach. The caller places getRoot() in a hierarchy afterwards.
   */
  @NonNull
  public static RaktarAttarolasCikklistaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarAttarolasCikklistaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than parent, so bind always searches the
    // layout's own tree. A parent, if given, is used only for layout parameters until addView
    // runs. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.raktar_attarolas_cikklista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarAttarolasCikklistaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step assigns id before its lookup, so a break leaves the failing id in place. With b3
    // and e1 both missing, b1 and b2 pass, b3's id is set, the block exits, and e1 is never
    // checked.
    missingId: {
      id = R.id.raktar_attarolas_cikklista_b1;
      Button raktarAttarolasCikklistaB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAttarolasCikklistaB1 == null) {
        break missingId;
      }

      id = R.id.raktar_attarolas_cikklista_b2;
      Button raktarAttarolasCikklistaB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAttarolasCikklistaB2 == null) {
        break missingId;
      }

      id = R.id.raktar_attarolas_cikklista_b3;
      Button raktarAttarolasCikklistaB3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAttarolasCikklistaB3 == null) {
        break missingId;
      }

      id = R.id.raktar_attarolas_cikklista_b4;
      Button raktarAttarolasCikklistaB4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAttarolasCikklistaB4 == null) {
        break missingId;
      }

      id = R.id.raktar_attarolas_cikklista_b5;
      Button raktarAttarolasCikklistaB5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAttarolasCikklistaB5 == null) {
        break missingId;
      }

      // The view under this id must be a DataTable. A view of another class with the same id
      // throws ClassCastException at this assignment instead of breaking out.
      id = R.id.raktar_attarolas_cikklista_dg1;
      DataTable raktarAttarolasCikklistaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAttarolasCikklistaDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_attarolas_cikklista_e1;
      EditText raktarAttarolasCikklistaE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAttarolasCikklistaE1 == null) {
        break missingId;
      }

      // Runs only after all seven lookups pass. The root must itself be a LinearLayout, or this
      // cast throws.
      return new RaktarAttarolasCikklistaBinding((LinearLayout) rootView,
          raktarAttarolasCikklistaB1, raktarAttarolasCikklistaB2, raktarAttarolasCikklistaB3,
          raktarAttarolasCikklistaB4, raktarAttarolasCikklistaB5, raktarAttarolasCikklistaDg1,
          raktarAttarolasCikklistaE1);
    }
    // Example message: "Missing required view with ID:
    // hu.dalvivan.logbordonlinepda:id/raktar_attarolas_cikklista_dg1". It is thrown as an unchecked
    // NullPointerException, so callers are not forced to handle a layout that is out of step with
    // this class.
    String missingId = rootView.getResources().getResourceName(id);
    // The message takes the full resource name from the root's resources, so it identifies the
    // missing view even in a different package.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
