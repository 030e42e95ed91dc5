/*
 * Binds the bevetelezes_menu layout to two Button fields and its LinearLayout root. inflate
 * creates the views and passes them to bind, which resolves both buttons by id. bind returns a
 * binding only when both buttons exist; otherwise it throws a NullPointerException carrying the
 * missing view's resource name.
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

public final class BevetelezesMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bevetelezesMenuB1;

  @NonNull
  public final Button bevetelezesMenuB2;

  private BevetelezesMenuBinding(@NonNull LinearLayout rootView,
      @NonNull Button bevetelezesMenuB1, @NonNull Button bevetelezesMenuB2) {
    this.rootView = rootView;
    this.bevetelezesMenuB1 = bevetelezesMenuB1;
    this.bevetelezesMenuB2 = bevetelezesMenuB2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BevetelezesMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BevetelezesMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps the inflater from adding the tree to the parent itself. The
    // explicit addView below is the only place it gets attached.
    View root = inflater.inflate(R.layout.bevetelezes_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BevetelezesMenuBinding bind(@NonNull View rootView) {
    // On a missing child view, the id of that view is reported by its resource name.
    int id;
    // Lookups run b1, then b2. If b1 is missing, the block breaks with id still set to b1, so b2
    // is never searched and the error names b1.
    missingId: {
      id = R.id.bevetelezes_menu_b1;
      Button bevetelezesMenuB1 = ViewBindings.findChildViewById(rootView, id);
      if (bevetelezesMenuB1 == null) {
        break missingId;
      }

      id = R.id.bevetelezes_menu_b2;
      Button bevetelezesMenuB2 = ViewBindings.findChildViewById(rootView, id);
      if (bevetelezesMenuB2 == null) {
        break missingId;
      }

      return new BevetelezesMenuBinding((LinearLayout) rootView, bevetelezesMenuB1,
          bevetelezesMenuB2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
