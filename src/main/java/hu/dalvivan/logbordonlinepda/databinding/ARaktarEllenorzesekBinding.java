/*
 * Binds the a_raktar_ellenorzesek layout, whose LinearLayout root must contain eight buttons with
 * ids b1 to b8. inflate builds the tree from the layout resource, optionally attaches it, and
 * passes it to bind. bind looks up the buttons in numeric order and constructs the binding only if
 * all eight are present. Otherwise it throws, naming the first missing id. getRoot hands back the
 * root that was bound.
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

public final class ARaktarEllenorzesekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarEllenorzesekB1;

  @NonNull
  public final Button aRaktarEllenorzesekB2;

  @NonNull
  public final Button aRaktarEllenorzesekB3;

  @NonNull
  public final Button aRaktarEllenorzesekB4;

  @NonNull
  public final Button aRaktarEllenorzesekB5;

  @NonNull
  public final Button aRaktarEllenorzesekB6;

  @NonNull
  public final Button aRaktarEllenorzesekB7;

  @NonNull
  public final Button aRaktarEllenorzesekB8;

  /**
   * Private, so bind is the only way to create an instance. The eight buttons are stored exactly
   * as bind found them, without further checks.
   */
  private ARaktarEllenorzesekBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarEllenorzesekB1, @NonNull Button aRaktarEllenorzesekB2,
      @NonNull Button aRaktarEllenorzesekB3, @NonNull Button aRaktarEllenorzesekB4,
      @NonNull Button aRaktarEllenorzesekB5, @NonNull Button aRaktarEllenorzesekB6,
      @NonNull Button aRaktarEllenorzesekB7, @NonNull Button aRaktarEllenorzesekB8) {
    this.rootView = rootView;
    this.aRaktarEllenorzesekB1 = aRaktarEllenorzesekB1;
    this.aRaktarEllenorzesekB2 = aRaktarEllenorzesekB2;
    this.aRaktarEllenorzesekB3 = aRaktarEllenorzesekB3;
    this.aRaktarEllenorzesekB4 = aRaktarEllenorzesekB4;
    this.aRaktarEllenorzesekB5 = aRaktarEllenorzesekB5;
    this.aRaktarEllenorzesekB6 = aRaktarEllenorzesekB6;
    this.aRaktarEllenorzesekB7 = aRaktarEllenorzesekB7;
    this.aRaktarEllenorzesekB8 = aRaktarEllenorzesekB8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarEllenorzesekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarEllenorzesekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the inflated root rather than
    // the parent. The parent only provides layout parameters at this point.
    View root = inflater.inflate(R.layout.a_raktar_ellenorzesek, parent, false);
    // Attaching requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarEllenorzesekBinding bind(@NonNull View rootView) {
    // Keeps the last id that was looked up, so after an early break it identifies the button that
    // was missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below. Only when all eight lookups
    // succeed is the return reached.
    missingId: {
      id = R.id.a_raktar_ellenorzesek_b1;
      Button aRaktarEllenorzesekB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_b2;
      Button aRaktarEllenorzesekB2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekB2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_b3;
      Button aRaktarEllenorzesekB3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekB3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_b4;
      Button aRaktarEllenorzesekB4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekB4 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_b5;
      Button aRaktarEllenorzesekB5 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekB5 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_b6;
      Button aRaktarEllenorzesekB6 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekB6 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_b7;
      Button aRaktarEllenorzesekB7 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekB7 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_b8;
      Button aRaktarEllenorzesekB8 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekB8 == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout root has any other
      // type, even after all eight buttons were found.
      return new ARaktarEllenorzesekBinding((LinearLayout) rootView, aRaktarEllenorzesekB1,
          aRaktarEllenorzesekB2, aRaktarEllenorzesekB3, aRaktarEllenorzesekB4,
          aRaktarEllenorzesekB5, aRaktarEllenorzesekB6, aRaktarEllenorzesekB7,
          aRaktarEllenorzesekB8);
    }
    // Converts the numeric id to its resource name so the exception message names the missing
    // button, for example package:id/a_raktar_ellenorzesek_b5 if b1 to b4 were found but b5 was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
