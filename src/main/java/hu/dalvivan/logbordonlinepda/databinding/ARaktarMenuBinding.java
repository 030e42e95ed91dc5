/*
 * Wraps the a_raktar_menu layout, a LinearLayout root with nine required Buttons, so callers reach
 * the buttons through typed final fields. Both inflate overloads build the view tree and hand it
 * to bind. bind resolves the nine IDs in order and calls the private constructor only when all
 * were found. A caller that already holds an inflated view can call bind directly.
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

/**
 * A presentation class abstracting access to the layout's views
 */
public final class ARaktarMenuBinding implements ViewBinding {
  /**
   * Returned through getRoot; bind casts the given view to LinearLayout, so a root of another type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each button field is set once by the constructor, which only bind calls after its null checks,
   * so none is null on a built instance.
   */
  @NonNull
  public final Button aRaktarMenuB1;

  @NonNull
  public final Button aRaktarMenuB2;

  @NonNull
  public final Button aRaktarMenuB3;

  @NonNull
  public final Button aRaktarMenuB4;

  @NonNull
  public final Button aRaktarMenuB5;

  @NonNull
  public final Button aRaktarMenuB6;

  @NonNull
  public final Button aRaktarMenuB7;

  @NonNull
  public final Button aRaktarMenuB8;

  @NonNull
  public final Button aRaktarMenuB9;

  private ARaktarMenuBinding(@NonNull LinearLayout rootView, @NonNull Button aRaktarMenuB1,
      @NonNull Button aRaktarMenuB2, @NonNull Button aRaktarMenuB3, @NonNull Button aRaktarMenuB4,
      @NonNull Button aRaktarMenuB5, @NonNull Button aRaktarMenuB6, @NonNull Button aRaktarMenuB7,
      @NonNull Button aRaktarMenuB8, @NonNull Button aRaktarMenuB9) {
    this.rootView = rootView;
    this.aRaktarMenuB1 = aRaktarMenuB1;
    this.aRaktarMenuB2 = aRaktarMenuB2;
    this.aRaktarMenuB3 = aRaktarMenuB3;
    this.aRaktarMenuB4 = aRaktarMenuB4;
    this.aRaktarMenuB5 = aRaktarMenuB5;
    this.aRaktarMenuB6 = aRaktarMenuB6;
    this.aRaktarMenuB7 = aRaktarMenuB7;
    this.aRaktarMenuB8 = aRaktarMenuB8;
    this.aRaktarMenuB9 = aRaktarMenuB9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching and adds the view afterwards, so the returned root is the
    // inflated layout rather than parent, while parent still supplies layout parameters. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.a_raktar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.a_raktar_menu_b1;
      // Lookups run in field order: if b1 to b3 exist but b4 is absent, id holds the
      // a_raktar_menu_b4 ID when the block is left and b5 to b9 are never searched.
      Button aRaktarMenuB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarMenuB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_menu_b2;
      Button aRaktarMenuB2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarMenuB2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_menu_b3;
      Button aRaktarMenuB3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarMenuB3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_menu_b4;
      Button aRaktarMenuB4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarMenuB4 == null) {
        break missingId;
      }

      id = R.id.a_raktar_menu_b5;
      Button aRaktarMenuB5 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarMenuB5 == null) {
        break missingId;
      }

      id = R.id.a_raktar_menu_b6;
      Button aRaktarMenuB6 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarMenuB6 == null) {
        break missingId;
      }

      id = R.id.a_raktar_menu_b7;
      Button aRaktarMenuB7 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarMenuB7 == null) {
        break missingId;
      }

      id = R.id.a_raktar_menu_b8;
      Button aRaktarMenuB8 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarMenuB8 == null) {
        break missingId;
      }

      id = R.id.a_raktar_menu_b9;
      Button aRaktarMenuB9 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarMenuB9 == null) {
        break missingId;
      }

      return new ARaktarMenuBinding((LinearLayout) rootView, aRaktarMenuB1, aRaktarMenuB2,
          aRaktarMenuB3, aRaktarMenuB4, aRaktarMenuB5, aRaktarMenuB6, aRaktarMenuB7, aRaktarMenuB8,
          aRaktarMenuB9);
    }
    // Converts the numeric ID into its full resource name, so the message names the first missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
