/*
 * Gives typed access to the views of the raktar_vakbevet_uj_raklap layout: two Buttons, one
 * EditText and six TextViews. Both inflate overloads end in bind, which is the only code that
 * builds an instance, so each public field is set once and is non-null when a caller reads it. A
 * caller can inflate through this class or pass bind a root inflated elsewhere. The object holds
 * nothing but these view references.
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

/**
 * The private constructor is reached only from bind, so an instance always carries every required
 * view, and getRoot returns the same LinearLayout that bind was given.
 */
public final class RaktarVakbevetUjRaklapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarVakbevetUjRaklapB1;

  @NonNull
  public final Button raktarVakbevetUjRaklapB2;

  @NonNull
  public final EditText raktarVakbevetUjRaklapE1;

  @NonNull
  public final TextView raktarVakbevetUjRaklapT1;

  @NonNull
  public final TextView raktarVakbevetUjRaklapT2;

  @NonNull
  public final TextView raktarVakbevetUjRaklapT3;

  @NonNull
  public final TextView raktarVakbevetUjRaklapT4;

  @NonNull
  public final TextView raktarVakbevetUjRaklapT5;

  @NonNull
  public final TextView raktarVakbevetUjRaklapT6;

  private RaktarVakbevetUjRaklapBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarVakbevetUjRaklapB1, @NonNull Button raktarVakbevetUjRaklapB2,
      @NonNull EditText raktarVakbevetUjRaklapE1, @NonNull TextView raktarVakbevetUjRaklapT1,
      @NonNull TextView raktarVakbevetUjRaklapT2, @NonNull TextView raktarVakbevetUjRaklapT3,
      @NonNull TextView raktarVakbevetUjRaklapT4, @NonNull TextView raktarVakbevetUjRaklapT5,
      @NonNull TextView raktarVakbevetUjRaklapT6) {
    this.rootView = rootView;
    this.raktarVakbevetUjRaklapB1 = raktarVakbevetUjRaklapB1;
    this.raktarVakbevetUjRaklapB2 = raktarVakbevetUjRaklapB2;
    this.raktarVakbevetUjRaklapE1 = raktarVakbevetUjRaklapE1;
    this.raktarVakbevetUjRaklapT1 = raktarVakbevetUjRaklapT1;
    this.raktarVakbevetUjRaklapT2 = raktarVakbevetUjRaklapT2;
    this.raktarVakbevetUjRaklapT3 = raktarVakbevetUjRaklapT3;
    this.raktarVakbevetUjRaklapT4 = raktarVakbevetUjRaklapT4;
    this.raktarVakbevetUjRaklapT5 = raktarVakbevetUjRaklapT5;
    this.raktarVakbevetUjRaklapT6 = raktarVakbevetUjRaklapT6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and stays
   * detached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static RaktarVakbevetUjRaklapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarVakbevetUjRaklapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // parent; a non-null parent still supplies that root's layout params.
    View root = inflater.inflate(R.layout.raktar_vakbevet_uj_raklap, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order and leaves the labeled block at the first null;
   * when all nine are found, the return inside the block runs and the code after the block is
   * skipped.
   */
  @NonNull
  public static RaktarVakbevetUjRaklapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.raktar_vakbevet_uj_raklap_b1;
      Button raktarVakbevetUjRaklapB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetUjRaklapB1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_uj_raklap_b2;
      Button raktarVakbevetUjRaklapB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetUjRaklapB2 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_uj_raklap_e1;
      EditText raktarVakbevetUjRaklapE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetUjRaklapE1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_uj_raklap_t1;
      TextView raktarVakbevetUjRaklapT1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetUjRaklapT1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_uj_raklap_t2;
      TextView raktarVakbevetUjRaklapT2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetUjRaklapT2 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_uj_raklap_t3;
      TextView raktarVakbevetUjRaklapT3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetUjRaklapT3 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_uj_raklap_t4;
      TextView raktarVakbevetUjRaklapT4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetUjRaklapT4 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_uj_raklap_t5;
      TextView raktarVakbevetUjRaklapT5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetUjRaklapT5 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_uj_raklap_t6;
      TextView raktarVakbevetUjRaklapT6 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetUjRaklapT6 == null) {
        break missingId;
      }

      // The cast comes only after every lookup succeeds, so a root that is not a LinearLayout
      // fails here with ClassCastException instead of the missing-view message.
      return new RaktarVakbevetUjRaklapBinding((LinearLayout) rootView, raktarVakbevetUjRaklapB1,
          raktarVakbevetUjRaklapB2, raktarVakbevetUjRaklapE1, raktarVakbevetUjRaklapT1,
          raktarVakbevetUjRaklapT2, raktarVakbevetUjRaklapT3, raktarVakbevetUjRaklapT4,
          raktarVakbevetUjRaklapT5, raktarVakbevetUjRaklapT6);
    }
    // id still holds the failed lookup: if b1 and b2 are found but e1 is not, the message names
    // the e1 resource, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
