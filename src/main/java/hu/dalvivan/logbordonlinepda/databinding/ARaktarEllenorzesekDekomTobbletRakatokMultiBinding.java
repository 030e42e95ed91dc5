/*
 * Gives typed access to the views of one inflated layout: two buttons, a DataTable and two
 * TextViews. Either inflate overload inflates the layout and passes its root to bind, and bind can
 * also be called on a root inflated elsewhere. bind checks each child in turn and throws at the
 * first one absent, so an instance exists only when all five were found. The root must be a
 * LinearLayout.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

public final class ARaktarEllenorzesekDekomTobbletRakatokMultiBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same view bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarEllenorzesekDekomTobbletRakatokMultiB1;

  @NonNull
  public final Button aRaktarEllenorzesekDekomTobbletRakatokMultiB2;

  @NonNull
  public final DataTable aRaktarEllenorzesekDekomTobbletRakatokMultiDg1;

  /**
   * Declared as a TextView, so the view at this id may be a TextView or any subclass such as an
   * EditText; a view of another class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView aRaktarEllenorzesekDekomTobbletRakatokMultiE1;

  @NonNull
  public final TextView aRaktarEllenorzesekDekomTobbletRakatokMultiT1;

  /**
   * Only bind calls this, and only after every argument was found non-null, so the public fields
   * never hold null.
   */
  private ARaktarEllenorzesekDekomTobbletRakatokMultiBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarEllenorzesekDekomTobbletRakatokMultiB1,
      @NonNull Button aRaktarEllenorzesekDekomTobbletRakatokMultiB2,
      @NonNull DataTable aRaktarEllenorzesekDekomTobbletRakatokMultiDg1,
      @NonNull TextView aRaktarEllenorzesekDekomTobbletRakatokMultiE1,
      @NonNull TextView aRaktarEllenorzesekDekomTobbletRakatokMultiT1) {
    this.rootView = rootView;
    this.aRaktarEllenorzesekDekomTobbletRakatokMultiB1 = aRaktarEllenorzesekDekomTobbletRakatokMultiB1;
    this.aRaktarEllenorzesekDekomTobbletRakatokMultiB2 = aRaktarEllenorzesekDekomTobbletRakatokMultiB2;
    this.aRaktarEllenorzesekDekomTobbletRakatokMultiDg1 = aRaktarEllenorzesekDekomTobbletRakatokMultiDg1;
    this.aRaktarEllenorzesekDekomTobbletRakatokMultiE1 = aRaktarEllenorzesekDekomTobbletRakatokMultiE1;
    this.aRaktarEllenorzesekDekomTobbletRakatokMultiT1 = aRaktarEllenorzesekDekomTobbletRakatokMultiT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarEllenorzesekDekomTobbletRakatokMultiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarEllenorzesekDekomTobbletRakatokMultiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; false keeps the inflater from attaching, so the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows addView, so a missing view throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ARaktarEllenorzesekDekomTobbletRakatokMultiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order below decides which missing view is reported when several are absent.
      id = R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b1;
      Button aRaktarEllenorzesekDekomTobbletRakatokMultiB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomTobbletRakatokMultiB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b2;
      Button aRaktarEllenorzesekDekomTobbletRakatokMultiB2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomTobbletRakatokMultiB2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_dg1;
      DataTable aRaktarEllenorzesekDekomTobbletRakatokMultiDg1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomTobbletRakatokMultiDg1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_e1;
      TextView aRaktarEllenorzesekDekomTobbletRakatokMultiE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomTobbletRakatokMultiE1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_t1;
      TextView aRaktarEllenorzesekDekomTobbletRakatokMultiT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomTobbletRakatokMultiT1 == null) {
        break missingId;
      }

      // Reached only when no lookup failed; casting the root throws ClassCastException if it is
      // not a LinearLayout.
      return new ARaktarEllenorzesekDekomTobbletRakatokMultiBinding((LinearLayout) rootView,
          aRaktarEllenorzesekDekomTobbletRakatokMultiB1,
          aRaktarEllenorzesekDekomTobbletRakatokMultiB2,
          aRaktarEllenorzesekDekomTobbletRakatokMultiDg1,
          aRaktarEllenorzesekDekomTobbletRakatokMultiE1,
          aRaktarEllenorzesekDekomTobbletRakatokMultiT1);
    }
    // Example: if b1, b2 and dg1 are found but e1 is not, id holds e1's id, getResourceName turns
    // it into the full resource name, and t1 is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull promise for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
