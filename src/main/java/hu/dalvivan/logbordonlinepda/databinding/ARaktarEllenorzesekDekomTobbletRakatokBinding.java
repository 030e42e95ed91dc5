/*
 * Gives typed access to the views of one inflated layout: three buttons, a DataTable and an
 * EditText. Either inflate overload inflates the layout and hands its root to bind, and bind can
 * also be called on a root inflated elsewhere. bind looks up each child by id and throws at the
 * first one it cannot find, so an instance exists only when all five views were found. The root
 * must be a LinearLayout.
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

public final class ARaktarEllenorzesekDekomTobbletRakatokBinding implements ViewBinding {
  /**
   * The same object is returned by every getRoot call; it is the view given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarEllenorzesekDekomTobbletRakatokB1;

  @NonNull
  public final Button aRaktarEllenorzesekDekomTobbletRakatokB2;

  @NonNull
  public final Button aRaktarEllenorzesekDekomTobbletRakatokB3;

  @NonNull
  public final DataTable aRaktarEllenorzesekDekomTobbletRakatokDg1;

  @NonNull
  public final EditText aRaktarEllenorzesekDekomTobbletRakatokE1;

  /**
   * Private, so bind is the only way to build an instance, and each field is set once here from a
   * view bind has already checked for null.
   */
  private ARaktarEllenorzesekDekomTobbletRakatokBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarEllenorzesekDekomTobbletRakatokB1,
      @NonNull Button aRaktarEllenorzesekDekomTobbletRakatokB2,
      @NonNull Button aRaktarEllenorzesekDekomTobbletRakatokB3,
      @NonNull DataTable aRaktarEllenorzesekDekomTobbletRakatokDg1,
      @NonNull EditText aRaktarEllenorzesekDekomTobbletRakatokE1) {
    this.rootView = rootView;
    this.aRaktarEllenorzesekDekomTobbletRakatokB1 = aRaktarEllenorzesekDekomTobbletRakatokB1;
    this.aRaktarEllenorzesekDekomTobbletRakatokB2 = aRaktarEllenorzesekDekomTobbletRakatokB2;
    this.aRaktarEllenorzesekDekomTobbletRakatokB3 = aRaktarEllenorzesekDekomTobbletRakatokB3;
    this.aRaktarEllenorzesekDekomTobbletRakatokDg1 = aRaktarEllenorzesekDekomTobbletRakatokDg1;
    this.aRaktarEllenorzesekDekomTobbletRakatokE1 = aRaktarEllenorzesekDekomTobbletRakatokE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarEllenorzesekDekomTobbletRakatokBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarEllenorzesekDekomTobbletRakatokBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: the parent can still supply layout params during
    // inflation, while the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.a_raktar_ellenorzesek_dekom_tobblet_rakatok, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ARaktarEllenorzesekDekomTobbletRakatokBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Views are looked up in this fixed order, and id always holds the id being searched, which
      // is what the code after the block reports.
      id = R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_b1;
      Button aRaktarEllenorzesekDekomTobbletRakatokB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomTobbletRakatokB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_b2;
      Button aRaktarEllenorzesekDekomTobbletRakatokB2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomTobbletRakatokB2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3;
      Button aRaktarEllenorzesekDekomTobbletRakatokB3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomTobbletRakatokB3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_dg1;
      DataTable aRaktarEllenorzesekDekomTobbletRakatokDg1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomTobbletRakatokDg1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1;
      EditText aRaktarEllenorzesekDekomTobbletRakatokE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomTobbletRakatokE1 == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new ARaktarEllenorzesekDekomTobbletRakatokBinding((LinearLayout) rootView,
          aRaktarEllenorzesekDekomTobbletRakatokB1, aRaktarEllenorzesekDekomTobbletRakatokB2,
          aRaktarEllenorzesekDekomTobbletRakatokB3, aRaktarEllenorzesekDekomTobbletRakatokDg1,
          aRaktarEllenorzesekDekomTobbletRakatokE1);
    }
    // Example: if b1 and b2 are found but b3 is not, id still holds b3's id here, so the message
    // names b3 and dg1 and e1 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
