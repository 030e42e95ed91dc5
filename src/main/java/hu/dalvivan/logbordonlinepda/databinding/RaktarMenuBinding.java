/*
 * Binds the thirteen buttons of R.layout.raktar_menu, under a LinearLayout root, to final public
 * fields so menu code can set listeners on them directly. The inflate overloads create the view
 * tree and pass it to bind. bind looks up every button by id and calls the private constructor
 * only when all thirteen are found. A missing button stops construction with a
 * NullPointerException naming that button's id, so a layout edit that drops or renames an id fails
 * at bind time rather than when the field is first used.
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
 * Fields and constructor parameters list the buttons in sorted-name order (B1, B10 to B13, then B2
 * to B9), not numeric order. Keep that order when adding a button so the constructor arguments
 * line up.
 */
public final class RaktarMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarMenuB1;

  @NonNull
  public final Button raktarMenuB10;

  @NonNull
  public final Button raktarMenuB11;

  @NonNull
  public final Button raktarMenuB12;

  @NonNull
  public final Button raktarMenuB13;

  @NonNull
  public final Button raktarMenuB2;

  @NonNull
  public final Button raktarMenuB3;

  @NonNull
  public final Button raktarMenuB4;

  @NonNull
  public final Button raktarMenuB5;

  @NonNull
  public final Button raktarMenuB6;

  @NonNull
  public final Button raktarMenuB7;

  @NonNull
  public final Button raktarMenuB8;

  @NonNull
  public final Button raktarMenuB9;

  /**
   * Only bind calls this, and only with views it has checked for null, so every public field comes
   * from a successful lookup. All parameters are Buttons passed by position, so two swapped
   * arguments would compile but bind the wrong button.
   */
  private RaktarMenuBinding(@NonNull LinearLayout rootView, @NonNull Button raktarMenuB1,
      @NonNull Button raktarMenuB10, @NonNull Button raktarMenuB11, @NonNull Button raktarMenuB12,
      @NonNull Button raktarMenuB13, @NonNull Button raktarMenuB2, @NonNull Button raktarMenuB3,
      @NonNull Button raktarMenuB4, @NonNull Button raktarMenuB5, @NonNull Button raktarMenuB6,
      @NonNull Button raktarMenuB7, @NonNull Button raktarMenuB8, @NonNull Button raktarMenuB9) {
    this.rootView = rootView;
    this.raktarMenuB1 = raktarMenuB1;
    this.raktarMenuB10 = raktarMenuB10;
    this.raktarMenuB11 = raktarMenuB11;
    this.raktarMenuB12 = raktarMenuB12;
    this.raktarMenuB13 = raktarMenuB13;
    this.raktarMenuB2 = raktarMenuB2;
    this.raktarMenuB3 = raktarMenuB3;
    this.raktarMenuB4 = raktarMenuB4;
    this.raktarMenuB5 = raktarMenuB5;
    this.raktarMenuB6 = raktarMenuB6;
    this.raktarMenuB7 = raktarMenuB7;
    this.raktarMenuB8 = raktarMenuB8;
    this.raktarMenuB9 = raktarMenuB9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the root is returned unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attachToRoot stays false so that inflate
    // returns the menu's own root rather than the parent.
    View root = inflater.inflate(R.layout.raktar_menu, parent, false);
    // addView is called on parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The thirteen lookups run in the order below, and each first writes its id so that after a
    // break, id still holds the button that was not found. For example, if both raktar_menu_b10
    // and raktar_menu_b2 are absent, b10 is checked earlier and is the one reported.
    missingId: {
      id = R.id.raktar_menu_b1;
      Button raktarMenuB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarMenuB1 == null) {
        break missingId;
      }

      id = R.id.raktar_menu_b10;
      Button raktarMenuB10 = ViewBindings.findChildViewById(rootView, id);
      if (raktarMenuB10 == null) {
        break missingId;
      }

      id = R.id.raktar_menu_b11;
      Button raktarMenuB11 = ViewBindings.findChildViewById(rootView, id);
      if (raktarMenuB11 == null) {
        break missingId;
      }

      id = R.id.raktar_menu_b12;
      Button raktarMenuB12 = ViewBindings.findChildViewById(rootView, id);
      if (raktarMenuB12 == null) {
        break missingId;
      }

      id = R.id.raktar_menu_b13;
      Button raktarMenuB13 = ViewBindings.findChildViewById(rootView, id);
      if (raktarMenuB13 == null) {
        break missingId;
      }

      id = R.id.raktar_menu_b2;
      Button raktarMenuB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarMenuB2 == null) {
        break missingId;
      }

      id = R.id.raktar_menu_b3;
      Button raktarMenuB3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarMenuB3 == null) {
        break missingId;
      }

      id = R.id.raktar_menu_b4;
      Button raktarMenuB4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarMenuB4 == null) {
        break missingId;
      }

      id = R.id.raktar_menu_b5;
      Button raktarMenuB5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarMenuB5 == null) {
        break missingId;
      }

      id = R.id.raktar_menu_b6;
      Button raktarMenuB6 = ViewBindings.findChildViewById(rootView, id);
      if (raktarMenuB6 == null) {
        break missingId;
      }

      id = R.id.raktar_menu_b7;
      Button raktarMenuB7 = ViewBindings.findChildViewById(rootView, id);
      if (raktarMenuB7 == null) {
        break missingId;
      }

      id = R.id.raktar_menu_b8;
      Button raktarMenuB8 = ViewBindings.findChildViewById(rootView, id);
      if (raktarMenuB8 == null) {
        break missingId;
      }

      id = R.id.raktar_menu_b9;
      Button raktarMenuB9 = ViewBindings.findChildViewById(rootView, id);
      if (raktarMenuB9 == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new RaktarMenuBinding((LinearLayout) rootView, raktarMenuB1, raktarMenuB10,
          raktarMenuB11, raktarMenuB12, raktarMenuB13, raktarMenuB2, raktarMenuB3, raktarMenuB4,
          raktarMenuB5, raktarMenuB6, raktarMenuB7, raktarMenuB8, raktarMenuB9);
    }
    // Converts the id left by the break into its resource name, so the exception message
    // identifies the missing view by name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
