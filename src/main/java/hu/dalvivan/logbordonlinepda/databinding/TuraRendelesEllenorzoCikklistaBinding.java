/*
 * Gives typed access to the tura_rendeles_ellenorzo_cikklista layout: its root LinearLayout plus
 * three Buttons, a DataTable and an EditText. Both inflate overloads end in bind, and bind can
 * also be handed a view that was inflated elsewhere. bind looks up each child by id and builds the
 * object only after all five are found. Once built, every field is non-null and is never
 * reassigned.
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

public final class TuraRendelesEllenorzoCikklistaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button turaRendelesEllenorzoCikklistaB1;

  @NonNull
  public final Button turaRendelesEllenorzoCikklistaB2;

  @NonNull
  public final Button turaRendelesEllenorzoCikklistaB3;

  @NonNull
  public final DataTable turaRendelesEllenorzoCikklistaDg1;

  @NonNull
  public final EditText turaRendelesEllenorzoCikklistaE1;

  /**
   * Private, so an instance can only come from bind, which has already checked that each argument
   * was found.
   */
  private TuraRendelesEllenorzoCikklistaBinding(@NonNull LinearLayout rootView,
      @NonNull Button turaRendelesEllenorzoCikklistaB1,
      @NonNull Button turaRendelesEllenorzoCikklistaB2,
      @NonNull Button turaRendelesEllenorzoCikklistaB3,
      @NonNull DataTable turaRendelesEllenorzoCikklistaDg1,
      @NonNull EditText turaRendelesEllenorzoCikklistaE1) {
    this.rootView = rootView;
    this.turaRendelesEllenorzoCikklistaB1 = turaRendelesEllenorzoCikklistaB1;
    this.turaRendelesEllenorzoCikklistaB2 = turaRendelesEllenorzoCikklistaB2;
    this.turaRendelesEllenorzoCikklistaB3 = turaRendelesEllenorzoCikklistaB3;
    this.turaRendelesEllenorzoCikklistaDg1 = turaRendelesEllenorzoCikklistaDg1;
    this.turaRendelesEllenorzoCikklistaE1 = turaRendelesEllenorzoCikklistaE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuraRendelesEllenorzoCikklistaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuraRendelesEllenorzoCikklistaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while declining to attach still gives the root layout parameters that
    // suit the parent's type. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tura_rendeles_ellenorzo_cikklista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuraRendelesEllenorzoCikklistaBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names the first absent
    // view. For example, if b1 and b2 are found but b3 is missing, the message carries the name of
    // b3.
    int id;
    missingId: {
      id = R.id.tura_rendeles_ellenorzo_cikklista_b1;
      Button turaRendelesEllenorzoCikklistaB1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikklistaB1 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikklista_b2;
      Button turaRendelesEllenorzoCikklistaB2 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikklistaB2 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikklista_b3;
      Button turaRendelesEllenorzoCikklistaB3 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikklistaB3 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikklista_dg1;
      DataTable turaRendelesEllenorzoCikklistaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikklistaDg1 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikklista_e1;
      EditText turaRendelesEllenorzoCikklistaE1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikklistaE1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, and it runs
      // only after all five children were found.
      return new TuraRendelesEllenorzoCikklistaBinding((LinearLayout) rootView,
          turaRendelesEllenorzoCikklistaB1, turaRendelesEllenorzoCikklistaB2,
          turaRendelesEllenorzoCikklistaB3, turaRendelesEllenorzoCikklistaDg1,
          turaRendelesEllenorzoCikklistaE1);
    }
    // getResourceName returns the full package:id/entry form, so the message points directly at
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
