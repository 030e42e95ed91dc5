/*
 * Holds typed references to one layout's root LinearLayout and its two buttons, data table and two
 * text fields, so screen code can reach them without doing its own lookups. Either inflate
 * overload builds the view tree from R.layout.raktar_letarolas_turalista and hands it to bind.
 * bind finds each child by id and calls the private constructor only once all five are present.
 * Code that already has an inflated view can call bind directly, and because every reference is
 * final, a binding describes exactly one view tree.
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

public final class RaktarLetarolasTuralistaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarLetarolasTuralistaB1;

  @NonNull
  public final Button raktarLetarolasTuralistaB2;

  @NonNull
  public final DataTable raktarLetarolasTuralistaDg1;

  @NonNull
  public final EditText raktarLetarolasTuralistaE1;

  @NonNull
  public final EditText raktarLetarolasTuralistaE2;

  private RaktarLetarolasTuralistaBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarLetarolasTuralistaB1, @NonNull Button raktarLetarolasTuralistaB2,
      @NonNull DataTable raktarLetarolasTuralistaDg1, @NonNull EditText raktarLetarolasTuralistaE1,
      @NonNull EditText raktarLetarolasTuralistaE2) {
    this.rootView = rootView;
    this.raktarLetarolasTuralistaB1 = raktarLetarolasTuralistaB1;
    this.raktarLetarolasTuralistaB2 = raktarLetarolasTuralistaB2;
    this.raktarLetarolasTuralistaDg1 = raktarLetarolasTuralistaDg1;
    this.raktarLetarolasTuralistaE1 = raktarLetarolasTuralistaE1;
    this.raktarLetarolasTuralistaE2 = raktarLetarolasTuralistaE2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarLetarolasTuralistaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent-derived layout params and is returned
    // detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarLetarolasTuralistaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true, because inflate would otherwise
    // return the parent. The parent still supplies matching layout params, and attaching is done
    // by hand below so that bind receives the layout's own root.
    View root = inflater.inflate(R.layout.raktar_letarolas_turalista, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarLetarolasTuralistaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a break leaves id naming the first view not
    // found; the checks run in field order and stop at the first gap.
    missingId: {
      id = R.id.raktar_letarolas_turalista_b1;
      Button raktarLetarolasTuralistaB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarLetarolasTuralistaB1 == null) {
        break missingId;
      }

      id = R.id.raktar_letarolas_turalista_b2;
      Button raktarLetarolasTuralistaB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarLetarolasTuralistaB2 == null) {
        break missingId;
      }

      id = R.id.raktar_letarolas_turalista_dg1;
      DataTable raktarLetarolasTuralistaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarLetarolasTuralistaDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_letarolas_turalista_e1;
      EditText raktarLetarolasTuralistaE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarLetarolasTuralistaE1 == null) {
        break missingId;
      }

      id = R.id.raktar_letarolas_turalista_e2;
      EditText raktarLetarolasTuralistaE2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarLetarolasTuralistaE2 == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast needs the root to be a LinearLayout,
      // and any other class throws ClassCastException.
      return new RaktarLetarolasTuralistaBinding((LinearLayout) rootView,
          raktarLetarolasTuralistaB1, raktarLetarolasTuralistaB2, raktarLetarolasTuralistaDg1,
          raktarLetarolasTuralistaE1, raktarLetarolasTuralistaE2);
    }
    // getResourceName turns the numeric id into its package:type/name form, so if only
    // raktar_letarolas_turalista_e2 is absent, the message ends with
    // id/raktar_letarolas_turalista_e2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
