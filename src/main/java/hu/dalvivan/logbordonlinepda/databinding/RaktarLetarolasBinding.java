/*
 * Connects the raktar_letarolas layout to five typed Button fields plus its LinearLayout root.
 * Both inflate overloads end in bind, which also works on a tree inflated elsewhere. bind looks up
 * b1 to b5 in order and builds the object only when all five are found.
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

public final class RaktarLetarolasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarLetarolasB1;

  @NonNull
  public final Button raktarLetarolasB2;

  @NonNull
  public final Button raktarLetarolasB3;

  @NonNull
  public final Button raktarLetarolasB4;

  @NonNull
  public final Button raktarLetarolasB5;

  /**
   * Only bind calls this, after five successful lookups, so every Button field is non-null.
   */
  private RaktarLetarolasBinding(@NonNull LinearLayout rootView, @NonNull Button raktarLetarolasB1,
      @NonNull Button raktarLetarolasB2, @NonNull Button raktarLetarolasB3,
      @NonNull Button raktarLetarolasB4, @NonNull Button raktarLetarolasB5) {
    this.rootView = rootView;
    this.raktarLetarolasB1 = raktarLetarolasB1;
    this.raktarLetarolasB2 = raktarLetarolasB2;
    this.raktarLetarolasB3 = raktarLetarolasB3;
    this.raktarLetarolasB4 = raktarLetarolasB4;
    this.raktarLetarolasB5 = raktarLetarolasB5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarLetarolasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false, so parent only supplies layout parameters. addView attaches before
   * bind runs, so a later missing-view exception leaves the root already in parent, and a null
   * parent with attachToParent true throws.
   */
  @NonNull
  public static RaktarLetarolasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raktar_letarolas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarLetarolasBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.raktar_letarolas_b1;
      // Each lookup's generic result is cast to Button on assignment, so a view with this id of
      // another type throws ClassCastException instead of breaking out.
      Button raktarLetarolasB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarLetarolasB1 == null) {
        break missingId;
      }

      id = R.id.raktar_letarolas_b2;
      Button raktarLetarolasB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarLetarolasB2 == null) {
        break missingId;
      }

      id = R.id.raktar_letarolas_b3;
      Button raktarLetarolasB3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarLetarolasB3 == null) {
        break missingId;
      }

      id = R.id.raktar_letarolas_b4;
      Button raktarLetarolasB4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarLetarolasB4 == null) {
        break missingId;
      }

      id = R.id.raktar_letarolas_b5;
      Button raktarLetarolasB5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarLetarolasB5 == null) {
        break missingId;
      }

      return new RaktarLetarolasBinding((LinearLayout) rootView, raktarLetarolasB1,
          raktarLetarolasB2, raktarLetarolasB3, raktarLetarolasB4, raktarLetarolasB5);
    }
    // id is the last id set before the break. With b1 and b2 found and b3 absent, id equals
    // R.id.raktar_letarolas_b3 and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
