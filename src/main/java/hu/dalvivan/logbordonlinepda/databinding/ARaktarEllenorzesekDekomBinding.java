/*
 * Binds the a_raktar_ellenorzesek_dekom layout: one button, one edit text and four text views
 * under a LinearLayout root. The inflate overloads and bind follow one path. The layout is
 * inflated, attached to the parent only on request, and then passed to bind, which resolves each
 * child in a fixed order and builds the instance only when none is missing.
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

public final class ARaktarEllenorzesekDekomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarEllenorzesekDekomB1;

  @NonNull
  public final EditText aRaktarEllenorzesekDekomE1;

  @NonNull
  public final TextView aRaktarEllenorzesekDekomT1;

  @NonNull
  public final TextView aRaktarEllenorzesekDekomT2;

  @NonNull
  public final TextView aRaktarEllenorzesekDekomT3;

  @NonNull
  public final TextView aRaktarEllenorzesekDekomT4;

  /**
   * Private constructor reached only from bind, after all six child views have been checked for
   * null.
   */
  private ARaktarEllenorzesekDekomBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarEllenorzesekDekomB1, @NonNull EditText aRaktarEllenorzesekDekomE1,
      @NonNull TextView aRaktarEllenorzesekDekomT1, @NonNull TextView aRaktarEllenorzesekDekomT2,
      @NonNull TextView aRaktarEllenorzesekDekomT3, @NonNull TextView aRaktarEllenorzesekDekomT4) {
    this.rootView = rootView;
    this.aRaktarEllenorzesekDekomB1 = aRaktarEllenorzesekDekomB1;
    this.aRaktarEllenorzesekDekomE1 = aRaktarEllenorzesekDekomE1;
    this.aRaktarEllenorzesekDekomT1 = aRaktarEllenorzesekDekomT1;
    this.aRaktarEllenorzesekDekomT2 = aRaktarEllenorzesekDekomT2;
    this.aRaktarEllenorzesekDekomT3 = aRaktarEllenorzesekDekomT3;
    this.aRaktarEllenorzesekDekomT4 = aRaktarEllenorzesekDekomT4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarEllenorzesekDekomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarEllenorzesekDekomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent.
    // Attaching, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.a_raktar_ellenorzesek_dekom, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarEllenorzesekDekomBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out of this block. id then still holds that view's
    // id, and the code after the block reports it. For example, if e1 is absent, the message names
    // e1 and t1 to t4 are never searched.
    missingId: {
      id = R.id.a_raktar_ellenorzesek_dekom_b1;
      Button aRaktarEllenorzesekDekomB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_e1;
      EditText aRaktarEllenorzesekDekomE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomE1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_t1;
      TextView aRaktarEllenorzesekDekomT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomT1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_t2;
      TextView aRaktarEllenorzesekDekomT2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomT2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_t3;
      TextView aRaktarEllenorzesekDekomT3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomT3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_t4;
      TextView aRaktarEllenorzesekDekomT4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomT4 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A different root type causes a ClassCastException here,
      // after the child lookups have all succeeded.
      return new ARaktarEllenorzesekDekomBinding((LinearLayout) rootView,
          aRaktarEllenorzesekDekomB1, aRaktarEllenorzesekDekomE1, aRaktarEllenorzesekDekomT1,
          aRaktarEllenorzesekDekomT2, aRaktarEllenorzesekDekomT3, aRaktarEllenorzesekDekomT4);
    }
    // Turns the numeric id into a readable resource name, so the message points at the layout
    // entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
