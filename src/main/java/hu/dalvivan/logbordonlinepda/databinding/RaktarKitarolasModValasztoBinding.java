/*
 * Connects the raktar_kitarolas_mod_valaszto layout to six typed Button fields plus its
 * LinearLayout root. The one-argument inflate calls the three-argument form with no parent, which
 * inflates the layout and passes the root to bind. bind can also be called on a tree inflated
 * elsewhere. It looks the buttons up in order b1 to b6 and builds the object only when all six are
 * found.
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

public final class RaktarKitarolasModValasztoBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout when the binding is built; a root
   * of any other type throws ClassCastException after the six lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarKitarolasModValasztoB1;

  @NonNull
  public final Button raktarKitarolasModValasztoB2;

  @NonNull
  public final Button raktarKitarolasModValasztoB3;

  @NonNull
  public final Button raktarKitarolasModValasztoB4;

  @NonNull
  public final Button raktarKitarolasModValasztoB5;

  @NonNull
  public final Button raktarKitarolasModValasztoB6;

  /**
   * The constructor is private, so bind is the only way to create an instance and all six Button
   * fields are non-null from the start.
   */
  private RaktarKitarolasModValasztoBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarKitarolasModValasztoB1, @NonNull Button raktarKitarolasModValasztoB2,
      @NonNull Button raktarKitarolasModValasztoB3, @NonNull Button raktarKitarolasModValasztoB4,
      @NonNull Button raktarKitarolasModValasztoB5, @NonNull Button raktarKitarolasModValasztoB6) {
    this.rootView = rootView;
    this.raktarKitarolasModValasztoB1 = raktarKitarolasModValasztoB1;
    this.raktarKitarolasModValasztoB2 = raktarKitarolasModValasztoB2;
    this.raktarKitarolasModValasztoB3 = raktarKitarolasModValasztoB3;
    this.raktarKitarolasModValasztoB4 = raktarKitarolasModValasztoB4;
    this.raktarKitarolasModValasztoB5 = raktarKitarolasModValasztoB5;
    this.raktarKitarolasModValasztoB6 = raktarKitarolasModValasztoB6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout parameters are generated for the root and nothing is attached; the
   * caller has to add the view itself.
   */
  @NonNull
  public static RaktarKitarolasModValasztoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarKitarolasModValasztoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater never attaches. attachToParent is handled by
    // the addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.raktar_kitarolas_mod_valaszto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarKitarolasModValasztoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.raktar_kitarolas_mod_valaszto_b1;
      Button raktarKitarolasModValasztoB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasModValasztoB1 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_mod_valaszto_b2;
      Button raktarKitarolasModValasztoB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasModValasztoB2 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_mod_valaszto_b3;
      Button raktarKitarolasModValasztoB3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasModValasztoB3 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_mod_valaszto_b4;
      Button raktarKitarolasModValasztoB4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasModValasztoB4 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_mod_valaszto_b5;
      Button raktarKitarolasModValasztoB5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasModValasztoB5 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_mod_valaszto_b6;
      Button raktarKitarolasModValasztoB6 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasModValasztoB6 == null) {
        break missingId;
      }

      return new RaktarKitarolasModValasztoBinding((LinearLayout) rootView,
          raktarKitarolasModValasztoB1, raktarKitarolasModValasztoB2, raktarKitarolasModValasztoB3,
          raktarKitarolasModValasztoB4, raktarKitarolasModValasztoB5, raktarKitarolasModValasztoB6);
    }
    // id is the last one assigned before the break. With b1 to b3 present and b4 absent, id equals
    // R.id.raktar_kitarolas_mod_valaszto_b4, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
