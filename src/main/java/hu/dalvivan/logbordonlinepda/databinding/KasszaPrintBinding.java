/*
 * Holds typed references to the two buttons of the kassza_print layout, whose root must be a
 * LinearLayout. The inflate overloads inflate that layout and pass its root to bind, which returns
 * an instance only when both buttons are found and otherwise throws NullPointerException with the
 * missing resource name.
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

public final class KasszaPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button kasszaPrintB1;

  @NonNull
  public final Button kasszaPrintB2;

  private KasszaPrintBinding(@NonNull LinearLayout rootView, @NonNull Button kasszaPrintB1,
      @NonNull Button kasszaPrintB2) {
    this.rootView = rootView;
    this.kasszaPrintB1 = kasszaPrintB1;
    this.kasszaPrintB2 = kasszaPrintB2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KasszaPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KasszaPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attaching waits for the
    // attachToParent check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.kassza_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KasszaPrintBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.kassza_print_b1;
      Button kasszaPrintB1 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaPrintB1 == null) {
        break missingId;
      }

      id = R.id.kassza_print_b2;
      Button kasszaPrintB2 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaPrintB2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after both buttons
      // were already found.
      return new KasszaPrintBinding((LinearLayout) rootView, kasszaPrintB1, kasszaPrintB2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
