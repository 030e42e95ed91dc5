/*
 * Binds the a_raktar_rakat_vonalkod_olvasas layout, a LinearLayout root with one EditText and one
 * TextView, both required. bind finds e1 then t1 and builds the instance only when both exist.
 * Both inflate overloads produce the view tree and return bind's result.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class ARaktarRakatVonalkodOlvasasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null on every instance, since the private constructor is only called after both lookups
   * succeed.
   */
  @NonNull
  public final EditText aRaktarRakatVonalkodOlvasasE1;

  @NonNull
  public final TextView aRaktarRakatVonalkodOlvasasT1;

  private ARaktarRakatVonalkodOlvasasBinding(@NonNull LinearLayout rootView,
      @NonNull EditText aRaktarRakatVonalkodOlvasasE1,
      @NonNull TextView aRaktarRakatVonalkodOlvasasT1) {
    this.rootView = rootView;
    this.aRaktarRakatVonalkodOlvasasE1 = aRaktarRakatVonalkodOlvasasE1;
    this.aRaktarRakatVonalkodOlvasasT1 = aRaktarRakatVonalkodOlvasasT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarRakatVonalkodOlvasasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarRakatVonalkodOlvasasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here even when attachToParent is true; adding happens afterwards so
    // the binding's root stays the inflated LinearLayout.
    View root = inflater.inflate(R.layout.a_raktar_rakat_vonalkod_olvasas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarRakatVonalkodOlvasasBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.a_raktar_rakat_vonalkod_olvasas_e1;
      // If e1 is absent, t1 is never searched and the exception names the e1 ID.
      EditText aRaktarRakatVonalkodOlvasasE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatVonalkodOlvasasE1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rakat_vonalkod_olvasas_t1;
      TextView aRaktarRakatVonalkodOlvasasT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatVonalkodOlvasasT1 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; another root type fails
      // here with a ClassCastException.
      return new ARaktarRakatVonalkodOlvasasBinding((LinearLayout) rootView,
          aRaktarRakatVonalkodOlvasasE1, aRaktarRakatVonalkodOlvasasT1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
