/*
 * Connects the raktar_kitarolas_turalista layout to typed fields: two Button views, a DataTable,
 * two EditText views and a TextView found by id. The root is stored twice, as rootView and as
 * aaaaaaaa. Both inflate overloads end in bind, which can also wrap a tree inflated elsewhere.
 * bind casts the root first, then checks the six views in declaration order, and builds the object
 * only when every one is found.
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

public final class RaktarKitarolasTuralistaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is not looked up by id. bind sets it to the root itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout aaaaaaaa;

  @NonNull
  public final Button raktarKitarolasTuralistaB1;

  @NonNull
  public final Button raktarKitarolasTuralistaB2;

  @NonNull
  public final DataTable raktarKitarolasTuralistaDg1;

  @NonNull
  public final EditText raktarKitarolasTuralistaE1;

  @NonNull
  public final EditText raktarKitarolasTuralistaE2;

  @NonNull
  public final TextView raktarKitarolasTuralistaT1;

  /**
   * The constructor is private, and bind calls it only when all six lookups succeeded, so no field
   * is null.
   */
  private RaktarKitarolasTuralistaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aaaaaaaa, @NonNull Button raktarKitarolasTuralistaB1,
      @NonNull Button raktarKitarolasTuralistaB2, @NonNull DataTable raktarKitarolasTuralistaDg1,
      @NonNull EditText raktarKitarolasTuralistaE1, @NonNull EditText raktarKitarolasTuralistaE2,
      @NonNull TextView raktarKitarolasTuralistaT1) {
    this.rootView = rootView;
    this.aaaaaaaa = aaaaaaaa;
    this.raktarKitarolasTuralistaB1 = raktarKitarolasTuralistaB1;
    this.raktarKitarolasTuralistaB2 = raktarKitarolasTuralistaB2;
    this.raktarKitarolasTuralistaDg1 = raktarKitarolasTuralistaDg1;
    this.raktarKitarolasTuralistaE1 = raktarKitarolasTuralistaE1;
    this.raktarKitarolasTuralistaE2 = raktarKitarolasTuralistaE2;
    this.raktarKitarolasTuralistaT1 = raktarKitarolasTuralistaT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarKitarolasTuralistaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarKitarolasTuralistaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. The addView
    // call does any attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.raktar_kitarolas_turalista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarKitarolasTuralistaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child id is present.
      LinearLayout aaaaaaaa = (LinearLayout) rootView;

      id = R.id.raktar_kitarolas_turalista_b1;
      Button raktarKitarolasTuralistaB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuralistaB1 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turalista_b2;
      Button raktarKitarolasTuralistaB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuralistaB2 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turalista_dg1;
      DataTable raktarKitarolasTuralistaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuralistaDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turalista_e1;
      EditText raktarKitarolasTuralistaE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuralistaE1 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turalista_e2;
      EditText raktarKitarolasTuralistaE2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuralistaE2 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turalista_t1;
      TextView raktarKitarolasTuralistaT1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuralistaT1 == null) {
        break missingId;
      }

      return new RaktarKitarolasTuralistaBinding((LinearLayout) rootView, aaaaaaaa,
          raktarKitarolasTuralistaB1, raktarKitarolasTuralistaB2, raktarKitarolasTuralistaDg1,
          raktarKitarolasTuralistaE1, raktarKitarolasTuralistaE2, raktarKitarolasTuralistaT1);
    }
    // id holds whichever lookup failed first. With b1, b2 and dg1 found but e1 absent, id equals
    // R.id.raktar_kitarolas_turalista_e1 and its resource name goes into the message; e2 and t1
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
