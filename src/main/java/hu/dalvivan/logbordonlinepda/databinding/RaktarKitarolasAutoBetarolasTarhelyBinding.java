/*
 * Binds the raktar_kitarolas_auto_betarolas_tarhely layout to two buttons, one EditText and three
 * TextViews held in final fields. A caller gets an instance from inflate, which inflates the
 * layout and optionally adds it to a parent, or from bind on an existing view. bind checks the six
 * children in a fixed order and constructs the binding only when every one was found. Nothing here
 * changes after construction, so the fields keep pointing at the same views for the binding's
 * lifetime.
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

public final class RaktarKitarolasAutoBetarolasTarhelyBinding implements ViewBinding {
  /**
   * The root passed to bind, stored after a cast to LinearLayout and handed back unchanged by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarKitarolasAutoBetarolasTarhelyB1;

  @NonNull
  public final Button raktarKitarolasAutoBetarolasTarhelyB2;

  @NonNull
  public final EditText raktarKitarolasAutoBetarolasTarhelyE1;

  @NonNull
  public final TextView raktarKitarolasAutoBetarolasTarhelyT1;

  @NonNull
  public final TextView raktarKitarolasAutoBetarolasTarhelyT2;

  @NonNull
  public final TextView raktarKitarolasAutoBetarolasTarhelyT3;

  /**
   * Private, and bind is its only caller, so every parameter has been checked for null before it
   * arrives.
   */
  private RaktarKitarolasAutoBetarolasTarhelyBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarKitarolasAutoBetarolasTarhelyB1,
      @NonNull Button raktarKitarolasAutoBetarolasTarhelyB2,
      @NonNull EditText raktarKitarolasAutoBetarolasTarhelyE1,
      @NonNull TextView raktarKitarolasAutoBetarolasTarhelyT1,
      @NonNull TextView raktarKitarolasAutoBetarolasTarhelyT2,
      @NonNull TextView raktarKitarolasAutoBetarolasTarhelyT3) {
    this.rootView = rootView;
    this.raktarKitarolasAutoBetarolasTarhelyB1 = raktarKitarolasAutoBetarolasTarhelyB1;
    this.raktarKitarolasAutoBetarolasTarhelyB2 = raktarKitarolasAutoBetarolasTarhelyB2;
    this.raktarKitarolasAutoBetarolasTarhelyE1 = raktarKitarolasAutoBetarolasTarhelyE1;
    this.raktarKitarolasAutoBetarolasTarhelyT1 = raktarKitarolasAutoBetarolasTarhelyT1;
    this.raktarKitarolasAutoBetarolasTarhelyT2 = raktarKitarolasAutoBetarolasTarhelyT2;
    this.raktarKitarolasAutoBetarolasTarhelyT3 = raktarKitarolasAutoBetarolasTarhelyT3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarKitarolasAutoBetarolasTarhelyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarKitarolasAutoBetarolasTarhelyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated root. Attaching
    // happens below through addView, which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.raktar_kitarolas_auto_betarolas_tarhely, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarKitarolasAutoBetarolasTarhelyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id, looks up the view and breaks out on null, so the code after the block
    // runs only for a missing view.
    missingId: {
      id = R.id.raktar_kitarolas_auto_betarolas_tarhely_b1;
      Button raktarKitarolasAutoBetarolasTarhelyB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasAutoBetarolasTarhelyB1 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_auto_betarolas_tarhely_b2;
      Button raktarKitarolasAutoBetarolasTarhelyB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasAutoBetarolasTarhelyB2 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_auto_betarolas_tarhely_e1;
      EditText raktarKitarolasAutoBetarolasTarhelyE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasAutoBetarolasTarhelyE1 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_auto_betarolas_tarhely_t1;
      TextView raktarKitarolasAutoBetarolasTarhelyT1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasAutoBetarolasTarhelyT1 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_auto_betarolas_tarhely_t2;
      TextView raktarKitarolasAutoBetarolasTarhelyT2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasAutoBetarolasTarhelyT2 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_auto_betarolas_tarhely_t3;
      TextView raktarKitarolasAutoBetarolasTarhelyT3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasAutoBetarolasTarhelyT3 == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast here throws ClassCastException if rootView is not a
      // LinearLayout.
      return new RaktarKitarolasAutoBetarolasTarhelyBinding((LinearLayout) rootView,
          raktarKitarolasAutoBetarolasTarhelyB1, raktarKitarolasAutoBetarolasTarhelyB2,
          raktarKitarolasAutoBetarolasTarhelyE1, raktarKitarolasAutoBetarolasTarhelyT1,
          raktarKitarolasAutoBetarolasTarhelyT2, raktarKitarolasAutoBetarolasTarhelyT3);
    }
    // Example: if the first button and the EditText exist but the second button does not, the
    // block breaks at b2 before the EditText is checked, and the message names
    // R.id.raktar_kitarolas_auto_betarolas_tarhely_b2 by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
