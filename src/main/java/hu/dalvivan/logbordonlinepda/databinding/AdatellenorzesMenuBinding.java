/*
 * Binds the adatellenorzes_menu layout, a LinearLayout root carrying five buttons held as public
 * final fields. The inflate overloads build the view tree and pass its root to bind. bind checks
 * the five ids in order, b1 to b5, and stops at the first one with no matching view, turning it
 * into a NullPointerException that names the resource. When all five resolve, the private
 * constructor stores them alongside the root returned by getRoot.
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

public final class AdatellenorzesMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button adatellenorzesMenuB1;

  @NonNull
  public final Button adatellenorzesMenuB2;

  @NonNull
  public final Button adatellenorzesMenuB3;

  @NonNull
  public final Button adatellenorzesMenuB4;

  @NonNull
  public final Button adatellenorzesMenuB5;

  /**
   * Private, so a holder can only come from bind, after all five buttons were found.
   */
  private AdatellenorzesMenuBinding(@NonNull LinearLayout rootView,
      @NonNull Button adatellenorzesMenuB1, @NonNull Button adatellenorzesMenuB2,
      @NonNull Button adatellenorzesMenuB3, @NonNull Button adatellenorzesMenuB4,
      @NonNull Button adatellenorzesMenuB5) {
    this.rootView = rootView;
    this.adatellenorzesMenuB1 = adatellenorzesMenuB1;
    this.adatellenorzesMenuB2 = adatellenorzesMenuB2;
    this.adatellenorzesMenuB3 = adatellenorzesMenuB3;
    this.adatellenorzesMenuB4 = adatellenorzesMenuB4;
    this.adatellenorzesMenuB5 = adatellenorzesMenuB5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdatellenorzesMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither given layout params by a parent
    // nor attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdatellenorzesMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adatellenorzes_menu, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; with attachToParent false the parent may be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdatellenorzesMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adatellenorzes_menu_b1;
      Button adatellenorzesMenuB1 = ViewBindings.findChildViewById(rootView, id);
      if (adatellenorzesMenuB1 == null) {
        break missingId;
      }

      id = R.id.adatellenorzes_menu_b2;
      Button adatellenorzesMenuB2 = ViewBindings.findChildViewById(rootView, id);
      if (adatellenorzesMenuB2 == null) {
        break missingId;
      }

      id = R.id.adatellenorzes_menu_b3;
      Button adatellenorzesMenuB3 = ViewBindings.findChildViewById(rootView, id);
      if (adatellenorzesMenuB3 == null) {
        break missingId;
      }

      id = R.id.adatellenorzes_menu_b4;
      Button adatellenorzesMenuB4 = ViewBindings.findChildViewById(rootView, id);
      if (adatellenorzesMenuB4 == null) {
        break missingId;
      }

      id = R.id.adatellenorzes_menu_b5;
      Button adatellenorzesMenuB5 = ViewBindings.findChildViewById(rootView, id);
      if (adatellenorzesMenuB5 == null) {
        break missingId;
      }

      return new AdatellenorzesMenuBinding((LinearLayout) rootView, adatellenorzesMenuB1,
          adatellenorzesMenuB2, adatellenorzesMenuB3, adatellenorzesMenuB4, adatellenorzesMenuB5);
    }
    // If, say, adatellenorzes_menu_b4 is missing, b1 to b3 have been found, id equals
    // R.id.adatellenorzes_menu_b4 at the break, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
