/*
 * Wraps the betoltes layout so callers get its root ConstraintLayout and its one TextView as typed
 * fields. Both inflate overloads build the view tree and hand it to bind, which looks up the child
 * by id and throws if it is absent. The one-argument overload inflates with no parent and does not
 * attach.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

public final class BetoltesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView betoltesT1;

  private BetoltesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView betoltesT1) {
    this.rootView = rootView;
    this.betoltesT1 = betoltesT1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetoltesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BetoltesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the parent only supplies layout params. Attaching is
    // done by addView, and only when requested.
    View root = inflater.inflate(R.layout.betoltes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BetoltesBinding bind(@NonNull View rootView) {
    // On a missing child view, the id of that view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.betoltes_t1;
      TextView betoltesT1 = ViewBindings.findChildViewById(rootView, id);
      if (betoltesT1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here.
      return new BetoltesBinding((ConstraintLayout) rootView, betoltesT1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
