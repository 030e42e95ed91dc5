/*
 * Binds the leltar_menu layout, a LinearLayout root with three Buttons, to public final fields.
 * inflate builds the tree and delegates to bind. bind finds the buttons in the order b1, b2, b3
 * and constructs the binding only when all exist; otherwise it throws a NullPointerException with
 * the resource name of the first missing id.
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

public final class LeltarMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button leltarMenuB1;

  @NonNull
  public final Button leltarMenuB2;

  @NonNull
  public final Button leltarMenuB3;

  /**
   * Private, so each instance has passed the three null checks in bind.
   */
  private LeltarMenuBinding(@NonNull LinearLayout rootView, @NonNull Button leltarMenuB1,
      @NonNull Button leltarMenuB2, @NonNull Button leltarMenuB3) {
    this.rootView = rootView;
    this.leltarMenuB1 = leltarMenuB1;
    this.leltarMenuB2 = leltarMenuB2;
    this.leltarMenuB3 = leltarMenuB3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeltarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeltarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached, so bind receives the menu's
    // root. The addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.leltar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeltarMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.leltar_menu_b1;
      Button leltarMenuB1 = ViewBindings.findChildViewById(rootView, id);
      if (leltarMenuB1 == null) {
        break missingId;
      }

      id = R.id.leltar_menu_b2;
      Button leltarMenuB2 = ViewBindings.findChildViewById(rootView, id);
      if (leltarMenuB2 == null) {
        break missingId;
      }

      id = R.id.leltar_menu_b3;
      Button leltarMenuB3 = ViewBindings.findChildViewById(rootView, id);
      if (leltarMenuB3 == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new LeltarMenuBinding((LinearLayout) rootView, leltarMenuB1, leltarMenuB2, leltarMenuB3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
