/*
 * Binds the activity_anyag_leltar_sarzs_uj layout, whose LinearLayout root holds two buttons, two
 * edit texts and three text views. The one-argument inflate forwards to the three-argument one
 * with no parent. That overload inflates the layout, attaches it if asked, and hands the root to
 * bind. bind looks up each child by id in a fixed order and builds the holder through the private
 * constructor, or throws if any view is absent. The fields are final once set, so callers read the
 * public fields directly.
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

public final class ActivityAnyagLeltarSarzsUjBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button anyagLeltarSarzsUjB1;

  @NonNull
  public final Button anyagLeltarSarzsUjB2;

  @NonNull
  public final EditText anyagLeltarSarzsUjE1;

  @NonNull
  public final EditText anyagLeltarSarzsUjE2;

  @NonNull
  public final TextView anyagLeltarSarzsUjT1;

  @NonNull
  public final TextView anyagLeltarSarzsUjT2;

  @NonNull
  public final TextView anyagLeltarSarzsUjT3;

  private ActivityAnyagLeltarSarzsUjBinding(@NonNull LinearLayout rootView,
      @NonNull Button anyagLeltarSarzsUjB1, @NonNull Button anyagLeltarSarzsUjB2,
      @NonNull EditText anyagLeltarSarzsUjE1, @NonNull EditText anyagLeltarSarzsUjE2,
      @NonNull TextView anyagLeltarSarzsUjT1, @NonNull TextView anyagLeltarSarzsUjT2,
      @NonNull TextView anyagLeltarSarzsUjT3) {
    this.rootView = rootView;
    this.anyagLeltarSarzsUjB1 = anyagLeltarSarzsUjB1;
    this.anyagLeltarSarzsUjB2 = anyagLeltarSarzsUjB2;
    this.anyagLeltarSarzsUjE1 = anyagLeltarSarzsUjE1;
    this.anyagLeltarSarzsUjE2 = anyagLeltarSarzsUjE2;
    this.anyagLeltarSarzsUjT1 = anyagLeltarSarzsUjT1;
    this.anyagLeltarSarzsUjT2 = anyagLeltarSarzsUjT2;
    this.anyagLeltarSarzsUjT3 = anyagLeltarSarzsUjT3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnyagLeltarSarzsUjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnyagLeltarSarzsUjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root; with true, LayoutInflater
    // would return the parent instead and bind would search the wrong view. The parent is still
    // passed so the root's layout params are resolved against it.
    View root = inflater.inflate(R.layout.activity_anyag_leltar_sarzs_uj, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnyagLeltarSarzsUjBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.anyagLeltarSarzsUjB1;
      Button anyagLeltarSarzsUjB1 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsUjB1 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarSarzsUjB2;
      Button anyagLeltarSarzsUjB2 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsUjB2 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarSarzsUjE1;
      EditText anyagLeltarSarzsUjE1 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsUjE1 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarSarzsUjE2;
      EditText anyagLeltarSarzsUjE2 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsUjE2 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarSarzsUjT1;
      TextView anyagLeltarSarzsUjT1 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsUjT1 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarSarzsUjT2;
      TextView anyagLeltarSarzsUjT2 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsUjT2 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarSarzsUjT3;
      TextView anyagLeltarSarzsUjT3 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsUjT3 == null) {
        break missingId;
      }

      // The cast requires the bound view's root to be a LinearLayout; any other root type fails
      // here with a ClassCastException rather than a missing-view error.
      return new ActivityAnyagLeltarSarzsUjBinding((LinearLayout) rootView, anyagLeltarSarzsUjB1,
          anyagLeltarSarzsUjB2, anyagLeltarSarzsUjE1, anyagLeltarSarzsUjE2, anyagLeltarSarzsUjT1,
          anyagLeltarSarzsUjT2, anyagLeltarSarzsUjT3);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null. For
    // example, if both edit texts are missing, the E1 id is reported because it is checked before
    // E2. getResourceName turns the int into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
