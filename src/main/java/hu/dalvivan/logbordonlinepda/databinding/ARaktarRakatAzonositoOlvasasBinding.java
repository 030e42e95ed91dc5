/*
 * Gives typed access to the a_raktar_rakat_azonosito_olvasas layout, whose LinearLayout root must
 * contain one Button, one EditText and two TextViews. inflate creates the views and defers to
 * bind. bind checks the four IDs in the order b1, e1, t1, t2 before calling the private
 * constructor, and getRoot then returns the root. An absent view stops binding with a
 * NullPointerException instead of leaving a field null.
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
 * A presentation class abstracting access to the layout's views
 */
public final class ARaktarRakatAzonositoOlvasasBinding implements ViewBinding {
  /**
   * Held as the concrete LinearLayout type, so getRoot returns it without a cast on the caller's
   * side.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarRakatAzonositoOlvasasB1;

  @NonNull
  public final EditText aRaktarRakatAzonositoOlvasasE1;

  @NonNull
  public final TextView aRaktarRakatAzonositoOlvasasT1;

  @NonNull
  public final TextView aRaktarRakatAzonositoOlvasasT2;

  /**
   * Copies the four checked references into final fields; nothing here validates them, since bind
   * has already done so.
   */
  private ARaktarRakatAzonositoOlvasasBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarRakatAzonositoOlvasasB1,
      @NonNull EditText aRaktarRakatAzonositoOlvasasE1,
      @NonNull TextView aRaktarRakatAzonositoOlvasasT1,
      @NonNull TextView aRaktarRakatAzonositoOlvasasT2) {
    this.rootView = rootView;
    this.aRaktarRakatAzonositoOlvasasB1 = aRaktarRakatAzonositoOlvasasB1;
    this.aRaktarRakatAzonositoOlvasasE1 = aRaktarRakatAzonositoOlvasasE1;
    this.aRaktarRakatAzonositoOlvasasT1 = aRaktarRakatAzonositoOlvasasT1;
    this.aRaktarRakatAzonositoOlvasasT2 = aRaktarRakatAzonositoOlvasasT2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarRakatAzonositoOlvasasBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarRakatAzonositoOlvasasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_raktar_rakat_azonosito_olvasas, parent, false);
    if (attachToParent) {
      // Added after inflation instead of through the inflater's attach flag, so the binding's root
      // is always the inflated layout, never parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarRakatAzonositoOlvasasBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.a_raktar_rakat_azonosito_olvasas_b1;
      Button aRaktarRakatAzonositoOlvasasB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatAzonositoOlvasasB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rakat_azonosito_olvasas_e1;
      EditText aRaktarRakatAzonositoOlvasasE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatAzonositoOlvasasE1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rakat_azonosito_olvasas_t1;
      // Both TextViews are looked up separately; if t1 is present but t2 is not, the exception
      // names the a_raktar_rakat_azonosito_olvasas_t2 ID.
      TextView aRaktarRakatAzonositoOlvasasT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatAzonositoOlvasasT1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rakat_azonosito_olvasas_t2;
      TextView aRaktarRakatAzonositoOlvasasT2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatAzonositoOlvasasT2 == null) {
        break missingId;
      }

      return new ARaktarRakatAzonositoOlvasasBinding((LinearLayout) rootView,
          aRaktarRakatAzonositoOlvasasB1, aRaktarRakatAzonositoOlvasasE1,
          aRaktarRakatAzonositoOlvasasT1, aRaktarRakatAzonositoOlvasasT2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
