/*
 * Gives callers typed, non-null references to the views of one layout, so they need no lookups by
 * id. Both inflate overloads build the layout's view tree and pass its root to bind. Callers that
 * already hold an inflated tree can call bind directly. bind finds four buttons, one edit text and
 * eight text views by id, then stores them and the root in a new instance through the private
 * constructor. If any of the thirteen views is absent, bind throws and no instance is made.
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
 * Implements ViewBinding so code that is written against that interface can reach the root through
 * getRoot. The only way to get an instance is bind.
 */
public final class RaktarAlternativVakbevetTermekvalasztasBinding implements ViewBinding {
  /**
   * Holds the same view that bind received. It is typed LinearLayout because bind casts the root
   * to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarAlternativVakbevetTermekvalasztasB1;

  @NonNull
  public final Button raktarAlternativVakbevetTermekvalasztasB2;

  @NonNull
  public final Button raktarAlternativVakbevetTermekvalasztasB3;

  @NonNull
  public final Button raktarAlternativVakbevetTermekvalasztasB4;

  @NonNull
  public final EditText raktarAlternativVakbevetTermekvalasztasE1;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekvalasztasT1;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekvalasztasT2;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekvalasztasT3;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekvalasztasT4;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekvalasztasT5;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekvalasztasT6;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekvalasztasT7;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekvalasztasT8;

  private RaktarAlternativVakbevetTermekvalasztasBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarAlternativVakbevetTermekvalasztasB1,
      @NonNull Button raktarAlternativVakbevetTermekvalasztasB2,
      @NonNull Button raktarAlternativVakbevetTermekvalasztasB3,
      @NonNull Button raktarAlternativVakbevetTermekvalasztasB4,
      @NonNull EditText raktarAlternativVakbevetTermekvalasztasE1,
      @NonNull TextView raktarAlternativVakbevetTermekvalasztasT1,
      @NonNull TextView raktarAlternativVakbevetTermekvalasztasT2,
      @NonNull TextView raktarAlternativVakbevetTermekvalasztasT3,
      @NonNull TextView raktarAlternativVakbevetTermekvalasztasT4,
      @NonNull TextView raktarAlternativVakbevetTermekvalasztasT5,
      @NonNull TextView raktarAlternativVakbevetTermekvalasztasT6,
      @NonNull TextView raktarAlternativVakbevetTermekvalasztasT7,
      @NonNull TextView raktarAlternativVakbevetTermekvalasztasT8) {
    this.rootView = rootView;
    this.raktarAlternativVakbevetTermekvalasztasB1 = raktarAlternativVakbevetTermekvalasztasB1;
    this.raktarAlternativVakbevetTermekvalasztasB2 = raktarAlternativVakbevetTermekvalasztasB2;
    this.raktarAlternativVakbevetTermekvalasztasB3 = raktarAlternativVakbevetTermekvalasztasB3;
    this.raktarAlternativVakbevetTermekvalasztasB4 = raktarAlternativVakbevetTermekvalasztasB4;
    this.raktarAlternativVakbevetTermekvalasztasE1 = raktarAlternativVakbevetTermekvalasztasE1;
    this.raktarAlternativVakbevetTermekvalasztasT1 = raktarAlternativVakbevetTermekvalasztasT1;
    this.raktarAlternativVakbevetTermekvalasztasT2 = raktarAlternativVakbevetTermekvalasztasT2;
    this.raktarAlternativVakbevetTermekvalasztasT3 = raktarAlternativVakbevetTermekvalasztasT3;
    this.raktarAlternativVakbevetTermekvalasztasT4 = raktarAlternativVakbevetTermekvalasztasT4;
    this.raktarAlternativVakbevetTermekvalasztasT5 = raktarAlternativVakbevetTermekvalasztasT5;
    this.raktarAlternativVakbevetTermekvalasztasT6 = raktarAlternativVakbevetTermekvalasztasT6;
    this.raktarAlternativVakbevetTermekvalasztasT7 = raktarAlternativVakbevetTermekvalasztasT7;
    this.raktarAlternativVakbevetTermekvalasztasT8 = raktarAlternativVakbevetTermekvalasztasT8;
  }

  /**
   * Narrows the View that ViewBinding declares to LinearLayout, so callers can use the root's
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no layout parameters from a container and is left
   * detached, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static RaktarAlternativVakbevetTermekvalasztasBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static RaktarAlternativVakbevetTermekvalasztasBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching. With true, the inflater would return parent
    // instead of the new view, and bind would then search and cast the wrong view. A non-null
    // parent still lets the inflater give the root matching layout parameters.
    View root = inflater.inflate(R.layout.raktar_alternativ_vakbevet_termekvalasztas, parent, false);
    if (attachToParent) {
      // The root becomes the parent's last child and keeps the layout parameters set during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds all thirteen ids, whether it was inflated here or elsewhere.
   * rootView itself must be a LinearLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static RaktarAlternativVakbevetTermekvalasztasBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The variable id is reassigned before each lookup, so after a break it names the view that
    // was just tried. For example, if e1 and t5 are both absent, e1 is reported, because it is
    // checked fifth and the block stops there.
    missingId: {
      id = R.id.raktar_alternativ_vakbevet_termekvalasztas_b1;
      // The lookup's result is cast to the local variable's type. A view that has this id but is
      // not a Button throws ClassCastException here instead of breaking out.
      Button raktarAlternativVakbevetTermekvalasztasB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekvalasztasB1 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termekvalasztas_b2;
      Button raktarAlternativVakbevetTermekvalasztasB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekvalasztasB2 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termekvalasztas_b3;
      Button raktarAlternativVakbevetTermekvalasztasB3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekvalasztasB3 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termekvalasztas_b4;
      Button raktarAlternativVakbevetTermekvalasztasB4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekvalasztasB4 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termekvalasztas_e1;
      EditText raktarAlternativVakbevetTermekvalasztasE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekvalasztasE1 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termekvalasztas_t1;
      TextView raktarAlternativVakbevetTermekvalasztasT1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekvalasztasT1 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termekvalasztas_t2;
      TextView raktarAlternativVakbevetTermekvalasztasT2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekvalasztasT2 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termekvalasztas_t3;
      TextView raktarAlternativVakbevetTermekvalasztasT3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekvalasztasT3 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termekvalasztas_t4;
      TextView raktarAlternativVakbevetTermekvalasztasT4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekvalasztasT4 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termekvalasztas_t5;
      TextView raktarAlternativVakbevetTermekvalasztasT5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekvalasztasT5 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termekvalasztas_t6;
      TextView raktarAlternativVakbevetTermekvalasztasT6 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekvalasztasT6 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termekvalasztas_t7;
      TextView raktarAlternativVakbevetTermekvalasztasT7 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekvalasztasT7 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termekvalasztas_t8;
      TextView raktarAlternativVakbevetTermekvalasztasT8 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekvalasztasT8 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. Because the LinearLayout cast comes last,
      // a missing child is reported before a wrong root type would be.
      return new RaktarAlternativVakbevetTermekvalasztasBinding((LinearLayout) rootView,
          raktarAlternativVakbevetTermekvalasztasB1, raktarAlternativVakbevetTermekvalasztasB2,
          raktarAlternativVakbevetTermekvalasztasB3, raktarAlternativVakbevetTermekvalasztasB4,
          raktarAlternativVakbevetTermekvalasztasE1, raktarAlternativVakbevetTermekvalasztasT1,
          raktarAlternativVakbevetTermekvalasztasT2, raktarAlternativVakbevetTermekvalasztasT3,
          raktarAlternativVakbevetTermekvalasztasT4, raktarAlternativVakbevetTermekvalasztasT5,
          raktarAlternativVakbevetTermekvalasztasT6, raktarAlternativVakbevetTermekvalasztasT7,
          raktarAlternativVakbevetTermekvalasztasT8);
    }
    // Reached only through a break. getResourceName gives the full form, for example
    // "hu.dalvivan.logbordonlinepda:id/raktar_alternativ_vakbevet_termekvalasztas_t3", so the message
    // names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
