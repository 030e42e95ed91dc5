/*
 * Binds the kassza_rogzites layout, whose LinearLayout root must contain fourteen required child
 * views: seven buttons, two EditTexts and five TextViews. The inflate overloads inflate the
 * layout, optionally attach it to a parent, and end in bind; bind can also take a root inflated
 * elsewhere. bind checks the views one by one in a fixed order and constructs the instance only
 * after all fourteen are found, so every public field is non-null on any instance; the first
 * absent view aborts the whole bind with a NullPointerException naming its ID.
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

public final class KasszaRogzitesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button kasszaRogzitesB1;

  @NonNull
  public final Button kasszaRogzitesB2;

  @NonNull
  public final Button kasszaRogzitesB3;

  @NonNull
  public final Button kasszaRogzitesB4;

  @NonNull
  public final Button kasszaRogzitesB5;

  @NonNull
  public final Button kasszaRogzitesB6;

  @NonNull
  public final EditText kasszaRogzitesE1;

  @NonNull
  public final EditText kasszaRogzitesE2;

  @NonNull
  public final TextView kasszaRogzitesT1;

  @NonNull
  public final TextView kasszaRogzitesT2;

  @NonNull
  public final TextView kasszaRogzitesT3;

  @NonNull
  public final TextView kasszaRogzitesT4;

  @NonNull
  public final TextView kasszaRogzitesT5;

  /**
   * Private, so instances come only from bind, which passes views already checked for null. Many
   * parameters share a type (seven Button, five TextView), so the argument order in bind must
   * match this list exactly; a swap would still compile but wire each field to the wrong view.
   */
  private KasszaRogzitesBinding(@NonNull LinearLayout rootView, @NonNull Button button6,
      @NonNull Button kasszaRogzitesB1, @NonNull Button kasszaRogzitesB2,
      @NonNull Button kasszaRogzitesB3, @NonNull Button kasszaRogzitesB4,
      @NonNull Button kasszaRogzitesB5, @NonNull Button kasszaRogzitesB6, @NonNull EditText kasszaRogzitesE1,
      @NonNull EditText kasszaRogzitesE2, @NonNull TextView kasszaRogzitesT1,
      @NonNull TextView kasszaRogzitesT2, @NonNull TextView kasszaRogzitesT3,
      @NonNull TextView kasszaRogzitesT4, @NonNull TextView kasszaRogzitesT5) {
    this.rootView = rootView;
    this.button6 = button6;
    this.kasszaRogzitesB1 = kasszaRogzitesB1;
    this.kasszaRogzitesB2 = kasszaRogzitesB2;
    this.kasszaRogzitesB3 = kasszaRogzitesB3;
    this.kasszaRogzitesB4 = kasszaRogzitesB4;
    this.kasszaRogzitesB5 = kasszaRogzitesB5;
    this.kasszaRogzitesB6 = kasszaRogzitesB6;
    this.kasszaRogzitesE1 = kasszaRogzitesE1;
    this.kasszaRogzitesE2 = kasszaRogzitesE2;
    this.kasszaRogzitesT1 = kasszaRogzitesT1;
    this.kasszaRogzitesT2 = kasszaRogzitesT2;
    this.kasszaRogzitesT3 = kasszaRogzitesT3;
    this.kasszaRogzitesT4 = kasszaRogzitesT4;
    this.kasszaRogzitesT5 = kasszaRogzitesT5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KasszaRogzitesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root is not attached and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KasszaRogzitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so the parent only supplies layout parameters
    // and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.kassza_rogzites, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so if a child view is missing the exception is thrown while the
    // inflated root is already in parent.
    return bind(root);
  }

  @NonNull
  public static KasszaRogzitesBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // button6 is checked first, so if it and any later view are both absent, the message names
      // button6 and says nothing of the others.
      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.kassza_rogzites_b1;
      Button kasszaRogzitesB1 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitesB1 == null) {
        break missingId;
      }

      id = R.id.kassza_rogzites_b2;
      Button kasszaRogzitesB2 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitesB2 == null) {
        break missingId;
      }

      id = R.id.kassza_rogzites_b3;
      Button kasszaRogzitesB3 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitesB3 == null) {
        break missingId;
      }

      id = R.id.kassza_rogzites_b4;
      Button kasszaRogzitesB4 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitesB4 == null) {
        break missingId;
      }

      id = R.id.kassza_rogzites_b5;
      Button kasszaRogzitesB5 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitesB5 == null) {
        break missingId;
      }

      id = R.id.kassza_rogzites_b6;
      Button kasszaRogzitesB6 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitesB6 == null) {
        break missingId;
      }

      id = R.id.kassza_rogzites_e1;
      EditText kasszaRogzitesE1 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitesE1 == null) {
        break missingId;
      }

      id = R.id.kassza_rogzites_e2;
      EditText kasszaRogzitesE2 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitesE2 == null) {
        break missingId;
      }

      id = R.id.kassza_rogzites_t1;
      TextView kasszaRogzitesT1 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitesT1 == null) {
        break missingId;
      }

      id = R.id.kassza_rogzites_t2;
      TextView kasszaRogzitesT2 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitesT2 == null) {
        break missingId;
      }

      id = R.id.kassza_rogzites_t3;
      TextView kasszaRogzitesT3 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitesT3 == null) {
        break missingId;
      }

      id = R.id.kassza_rogzites_t4;
      TextView kasszaRogzitesT4 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitesT4 == null) {
        break missingId;
      }

      id = R.id.kassza_rogzites_t5;
      TextView kasszaRogzitesT5 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitesT5 == null) {
        break missingId;
      }

      // The cast is the last step, so a root that is not a LinearLayout is reported only after all
      // fourteen views were found.
      return new KasszaRogzitesBinding((LinearLayout) rootView, button6, kasszaRogzitesB1,
          kasszaRogzitesB2, kasszaRogzitesB3, kasszaRogzitesB4, kasszaRogzitesB5, kasszaRogzitesB6,
          kasszaRogzitesE1, kasszaRogzitesE2, kasszaRogzitesT1, kasszaRogzitesT2, kasszaRogzitesT3,
          kasszaRogzitesT4, kasszaRogzitesT5);
    }
    // id holds the value set just before the failing lookup, so getResourceName turns it into the
    // name of the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
