/*
 * Binds the komissiozas_menu layout, a LinearLayout root holding five Buttons, to public final
 * fields. inflate creates the view tree and hands its root to bind, and bind also accepts a root
 * inflated elsewhere. bind resolves the five ids one by one and calls the private constructor only
 * when all were found, so the fields are never null. If one is absent, it throws a
 * NullPointerException carrying the resource name of that id.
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

public final class KomissiozasMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button komissiozasMenuB1;

  @NonNull
  public final Button komissiozasMenuB2;

  @NonNull
  public final Button komissiozasMenuB3;

  @NonNull
  public final Button komissiozasMenuB4;

  @NonNull
  public final Button komissiozasMenuB5;

  /**
   * Only reached from bind, which has already checked each of the five buttons against null.
   */
  private KomissiozasMenuBinding(@NonNull LinearLayout rootView, @NonNull Button komissiozasMenuB1,
      @NonNull Button komissiozasMenuB2, @NonNull Button komissiozasMenuB3,
      @NonNull Button komissiozasMenuB4, @NonNull Button komissiozasMenuB5) {
    this.rootView = rootView;
    this.komissiozasMenuB1 = komissiozasMenuB1;
    this.komissiozasMenuB2 = komissiozasMenuB2;
    this.komissiozasMenuB3 = komissiozasMenuB3;
    this.komissiozasMenuB4 = komissiozasMenuB4;
    this.komissiozasMenuB5 = komissiozasMenuB5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KomissiozasMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then has no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KomissiozasMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is left to addView below, so the
    // returned binding wraps the menu's root rather than the parent. A null parent with
    // attachToParent true fails at that addView call.
    View root = inflater.inflate(R.layout.komissiozas_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KomissiozasMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run b1 to b5, so when several ids are missing only the first in this order is
    // reported, e.g. "hu.dalvivan.logbordonlinepda:id/komissiozas_menu_b1".
    missingId: {
      id = R.id.komissiozas_menu_b1;
      // The generic result is typed by the Button variable, so a view of another class under this
      // id throws ClassCastException instead of reaching the missing-id message.
      Button komissiozasMenuB1 = ViewBindings.findChildViewById(rootView, id);
      if (komissiozasMenuB1 == null) {
        break missingId;
      }

      id = R.id.komissiozas_menu_b2;
      Button komissiozasMenuB2 = ViewBindings.findChildViewById(rootView, id);
      if (komissiozasMenuB2 == null) {
        break missingId;
      }

      id = R.id.komissiozas_menu_b3;
      Button komissiozasMenuB3 = ViewBindings.findChildViewById(rootView, id);
      if (komissiozasMenuB3 == null) {
        break missingId;
      }

      id = R.id.komissiozas_menu_b4;
      Button komissiozasMenuB4 = ViewBindings.findChildViewById(rootView, id);
      if (komissiozasMenuB4 == null) {
        break missingId;
      }

      id = R.id.komissiozas_menu_b5;
      Button komissiozasMenuB5 = ViewBindings.findChildViewById(rootView, id);
      if (komissiozasMenuB5 == null) {
        break missingId;
      }

      return new KomissiozasMenuBinding((LinearLayout) rootView, komissiozasMenuB1,
          komissiozasMenuB2, komissiozasMenuB3, komissiozasMenuB4, komissiozasMenuB5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
