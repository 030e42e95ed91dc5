/*
 * Binds the activity_login layout, whose root is a ConstraintLayout, to an image view, a button,
 * an edit text and a text view. Both inflate overloads end in bind. bind finds each view by id in
 * declaration order and builds the holder. If a view is not found, it throws a
 * NullPointerException carrying that view's resource name.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Holds the layout root as a ConstraintLayout; bind casts the passed view to this type, so a
   * layout with a different root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final Button loginB1;

  @NonNull
  public final EditText loginE1;

  @NonNull
  public final TextView loginT1;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
      @NonNull Button loginB1, @NonNull EditText loginE1, @NonNull TextView loginT1) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.loginB1 = loginB1;
    this.loginE1 = loginE1;
    this.loginT1 = loginT1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the inflated root; the parent, if any, only
    // supplies layout params, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.login_b1;
      Button loginB1 = ViewBindings.findChildViewById(rootView, id);
      if (loginB1 == null) {
        break missingId;
      }

      id = R.id.login_e1;
      EditText loginE1 = ViewBindings.findChildViewById(rootView, id);
      if (loginE1 == null) {
        break missingId;
      }

      id = R.id.login_t1;
      TextView loginT1 = ViewBindings.findChildViewById(rootView, id);
      if (loginT1 == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, imageView1, loginB1, loginE1,
          loginT1);
    }
    // id still holds the value set just before the failing lookup, e.g. R.id.login_e1 when only
    // the edit text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
