/*
 * Binds the leltar layout to ten typed references: the LinearLayout root, three Buttons, an
 * EditText, two Spinners and three TextViews. Either inflate overload creates the tree and passes
 * its root to bind, which can also be used alone on a root inflated elsewhere. bind resolves the
 * nine children in declaration order and calls the private constructor only after all of them are
 * non-null, so every public field of a returned binding is set. The first absent child ends the
 * call with a NullPointerException.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

public final class LeltarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button leltarB1;

  @NonNull
  public final Button leltarB2;

  @NonNull
  public final Button leltarB3;

  @NonNull
  public final EditText leltarE1;

  @NonNull
  public final Spinner leltarS1;

  @NonNull
  public final Spinner leltarS2;

  @NonNull
  public final TextView leltarT1;

  @NonNull
  public final TextView leltarT2;

  @NonNull
  public final TextView leltarT3;

  /**
   * Private, so that each instance has passed the null checks in bind.
   */
  private LeltarBinding(@NonNull LinearLayout rootView, @NonNull Button leltarB1,
      @NonNull Button leltarB2, @NonNull Button leltarB3, @NonNull EditText leltarE1,
      @NonNull Spinner leltarS1, @NonNull Spinner leltarS2, @NonNull TextView leltarT1,
      @NonNull TextView leltarT2, @NonNull TextView leltarT3) {
    this.rootView = rootView;
    this.leltarB1 = leltarB1;
    this.leltarB2 = leltarB2;
    this.leltarB3 = leltarB3;
    this.leltarE1 = leltarE1;
    this.leltarS1 = leltarS1;
    this.leltarS2 = leltarS2;
    this.leltarT1 = leltarT1;
    this.leltarT2 = leltarT2;
    this.leltarT3 = leltarT3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeltarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the new root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeltarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but with attach set to false keeps the returned view as the leltar
    // root, which bind needs. The attach happens explicitly next, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.leltar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeltarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Nine lookups share one id variable. The break leaves it holding the id that failed, which
    // getResourceName turns into a name like "hu.dalvivan.logbordonlinepda:id/leltar_e1".
    missingId: {
      id = R.id.leltar_b1;
      Button leltarB1 = ViewBindings.findChildViewById(rootView, id);
      if (leltarB1 == null) {
        break missingId;
      }

      id = R.id.leltar_b2;
      Button leltarB2 = ViewBindings.findChildViewById(rootView, id);
      if (leltarB2 == null) {
        break missingId;
      }

      id = R.id.leltar_b3;
      Button leltarB3 = ViewBindings.findChildViewById(rootView, id);
      if (leltarB3 == null) {
        break missingId;
      }

      id = R.id.leltar_e1;
      // The assignment casts the found view to EditText, so a view of another class with this id
      // throws ClassCastException, not the missing-id exception.
      EditText leltarE1 = ViewBindings.findChildViewById(rootView, id);
      if (leltarE1 == null) {
        break missingId;
      }

      id = R.id.leltar_s1;
      Spinner leltarS1 = ViewBindings.findChildViewById(rootView, id);
      if (leltarS1 == null) {
        break missingId;
      }

      id = R.id.leltar_s2;
      Spinner leltarS2 = ViewBindings.findChildViewById(rootView, id);
      if (leltarS2 == null) {
        break missingId;
      }

      id = R.id.leltar_t1;
      TextView leltarT1 = ViewBindings.findChildViewById(rootView, id);
      if (leltarT1 == null) {
        break missingId;
      }

      id = R.id.leltar_t2;
      TextView leltarT2 = ViewBindings.findChildViewById(rootView, id);
      if (leltarT2 == null) {
        break missingId;
      }

      id = R.id.leltar_t3;
      TextView leltarT3 = ViewBindings.findChildViewById(rootView, id);
      if (leltarT3 == null) {
        break missingId;
      }

      // The cast ties the binding to a LinearLayout root; a root of another type throws
      // ClassCastException here, after all nine lookups have succeeded.
      return new LeltarBinding((LinearLayout) rootView, leltarB1, leltarB2, leltarB3, leltarE1,
          leltarS1, leltarS2, leltarT1, leltarT2, leltarT3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
