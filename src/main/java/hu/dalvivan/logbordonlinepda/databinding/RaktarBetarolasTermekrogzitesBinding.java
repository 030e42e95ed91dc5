/*
 * Gives typed access to the views of the LinearLayout-rooted raktar_betarolas_termekrogzites
 * layout: four Button, seven EditText, three Spinner and thirteen TextView fields. Callers either
 * inflate the layout through one of the two inflate methods or hand an existing tree to bind; both
 * paths end in bind. bind looks up all twenty-seven views by id in a fixed order and constructs
 * the object only when every lookup succeeds. A missing view stops the lookups at once and raises
 * an exception naming that view's id, so no instance ever has a null field.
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

/**
 * The class is final and its constructor private, so the set of bound views is fixed for the
 * lifetime of an instance and the class cannot be subclassed.
 */
public final class RaktarBetarolasTermekrogzitesBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, unlike the child views, which are
   * public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The button fields, like every other view field here, are public and final, so callers read
   * them directly instead of searching the view tree again.
   */
  @NonNull
  public final Button raktarBetarolasTermekrogzitesB1;

  @NonNull
  public final Button raktarBetarolasTermekrogzitesB2;

  @NonNull
  public final Button raktarBetarolasTermekrogzitesB3;

  @NonNull
  public final Button raktarBetarolasTermekrogzitesB4;

  /**
   * The seven EditText fields are filled from ids e1 to e7, in that order, during bind.
   */
  @NonNull
  public final EditText raktarBetarolasTermekrogzitesE1;

  @NonNull
  public final EditText raktarBetarolasTermekrogzitesE2;

  @NonNull
  public final EditText raktarBetarolasTermekrogzitesE3;

  @NonNull
  public final EditText raktarBetarolasTermekrogzitesE4;

  @NonNull
  public final EditText raktarBetarolasTermekrogzitesE5;

  @NonNull
  public final EditText raktarBetarolasTermekrogzitesE6;

  @NonNull
  public final EditText raktarBetarolasTermekrogzitesE7;

  @NonNull
  public final Spinner raktarBetarolasTermekrogzitesS1;

  @NonNull
  public final Spinner raktarBetarolasTermekrogzitesS2;

  @NonNull
  public final Spinner raktarBetarolasTermekrogzitesS3;

  /**
   * The TextView fields are declared in text order of their names, so T10 to T13 sit between T1
   * and T2; the constructor and bind follow the same order.
   */
  @NonNull
  public final TextView raktarBetarolasTermekrogzitesT1;

  @NonNull
  public final TextView raktarBetarolasTermekrogzitesT10;

  @NonNull
  public final TextView raktarBetarolasTermekrogzitesT11;

  @NonNull
  public final TextView raktarBetarolasTermekrogzitesT12;

  @NonNull
  public final TextView raktarBetarolasTermekrogzitesT13;

  @NonNull
  public final TextView raktarBetarolasTermekrogzitesT2;

  @NonNull
  public final TextView raktarBetarolasTermekrogzitesT3;

  @NonNull
  public final TextView raktarBetarolasTermekrogzitesT4;

  @NonNull
  public final TextView raktarBetarolasTermekrogzitesT5;

  @NonNull
  public final TextView raktarBetarolasTermekrogzitesT6;

  @NonNull
  public final TextView raktarBetarolasTermekrogzitesT7;

  @NonNull
  public final TextView raktarBetarolasTermekrogzitesT8;

  @NonNull
  public final TextView raktarBetarolasTermekrogzitesT9;

  /**
   * Private, so instances are built only by bind. The argument order must match the call at the
   * end of bind exactly, because many parameters share a type and a swap would still compile but
   * put the wrong view in a field.
   */
  private RaktarBetarolasTermekrogzitesBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarBetarolasTermekrogzitesB1,
      @NonNull Button raktarBetarolasTermekrogzitesB2, @NonNull Button raktarBetarolasTermekrogzitesB3,
      @NonNull Button raktarBetarolasTermekrogzitesB4,
      @NonNull EditText raktarBetarolasTermekrogzitesE1,
      @NonNull EditText raktarBetarolasTermekrogzitesE2,
      @NonNull EditText raktarBetarolasTermekrogzitesE3,
      @NonNull EditText raktarBetarolasTermekrogzitesE4,
      @NonNull EditText raktarBetarolasTermekrogzitesE5,
      @NonNull EditText raktarBetarolasTermekrogzitesE6,
      @NonNull EditText raktarBetarolasTermekrogzitesE7,
      @NonNull Spinner raktarBetarolasTermekrogzitesS1,
      @NonNull Spinner raktarBetarolasTermekrogzitesS2,
      @NonNull Spinner raktarBetarolasTermekrogzitesS3,
      @NonNull TextView raktarBetarolasTermekrogzitesT1,
      @NonNull TextView raktarBetarolasTermekrogzitesT10,
      @NonNull TextView raktarBetarolasTermekrogzitesT11,
      @NonNull TextView raktarBetarolasTermekrogzitesT12,
      @NonNull TextView raktarBetarolasTermekrogzitesT13,
      @NonNull TextView raktarBetarolasTermekrogzitesT2,
      @NonNull TextView raktarBetarolasTermekrogzitesT3,
      @NonNull TextView raktarBetarolasTermekrogzitesT4,
      @NonNull TextView raktarBetarolasTermekrogzitesT5,
      @NonNull TextView raktarBetarolasTermekrogzitesT6,
      @NonNull TextView raktarBetarolasTermekrogzitesT7,
      @NonNull TextView raktarBetarolasTermekrogzitesT8,
      @NonNull TextView raktarBetarolasTermekrogzitesT9) {
    // Each assignment runs once; after construction the fields cannot be rebound.
    this.rootView = rootView;
    this.raktarBetarolasTermekrogzitesB1 = raktarBetarolasTermekrogzitesB1;
    this.raktarBetarolasTermekrogzitesB2 = raktarBetarolasTermekrogzitesB2;
    this.raktarBetarolasTermekrogzitesB3 = raktarBetarolasTermekrogzitesB3;
    this.raktarBetarolasTermekrogzitesB4 = raktarBetarolasTermekrogzitesB4;
    this.raktarBetarolasTermekrogzitesE1 = raktarBetarolasTermekrogzitesE1;
    this.raktarBetarolasTermekrogzitesE2 = raktarBetarolasTermekrogzitesE2;
    this.raktarBetarolasTermekrogzitesE3 = raktarBetarolasTermekrogzitesE3;
    this.raktarBetarolasTermekrogzitesE4 = raktarBetarolasTermekrogzitesE4;
    this.raktarBetarolasTermekrogzitesE5 = raktarBetarolasTermekrogzitesE5;
    this.raktarBetarolasTermekrogzitesE6 = raktarBetarolasTermekrogzitesE6;
    this.raktarBetarolasTermekrogzitesE7 = raktarBetarolasTermekrogzitesE7;
    this.raktarBetarolasTermekrogzitesS1 = raktarBetarolasTermekrogzitesS1;
    this.raktarBetarolasTermekrogzitesS2 = raktarBetarolasTermekrogzitesS2;
    this.raktarBetarolasTermekrogzitesS3 = raktarBetarolasTermekrogzitesS3;
    this.raktarBetarolasTermekrogzitesT1 = raktarBetarolasTermekrogzitesT1;
    this.raktarBetarolasTermekrogzitesT10 = raktarBetarolasTermekrogzitesT10;
    this.raktarBetarolasTermekrogzitesT11 = raktarBetarolasTermekrogzitesT11;
    this.raktarBetarolasTermekrogzitesT12 = raktarBetarolasTermekrogzitesT12;
    this.raktarBetarolasTermekrogzitesT13 = raktarBetarolasTermekrogzitesT13;
    this.raktarBetarolasTermekrogzitesT2 = raktarBetarolasTermekrogzitesT2;
    this.raktarBetarolasTermekrogzitesT3 = raktarBetarolasTermekrogzitesT3;
    this.raktarBetarolasTermekrogzitesT4 = raktarBetarolasTermekrogzitesT4;
    this.raktarBetarolasTermekrogzitesT5 = raktarBetarolasTermekrogzitesT5;
    this.raktarBetarolasTermekrogzitesT6 = raktarBetarolasTermekrogzitesT6;
    this.raktarBetarolasTermekrogzitesT7 = raktarBetarolasTermekrogzitesT7;
    this.raktarBetarolasTermekrogzitesT8 = raktarBetarolasTermekrogzitesT8;
    this.raktarBetarolasTermekrogzitesT9 = raktarBetarolasTermekrogzitesT9;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers can use LinearLayout methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarBetarolasTermekrogzitesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated standalone and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarBetarolasTermekrogzitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater returns the layout's own root rather than the
    // parent; parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.raktar_betarolas_termekrogzites, parent, false);
    // Attaching happens after inflation through an explicit addView, so a call with attachToParent
    // true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout holding views with all twenty-seven ids,
   * whether it was inflated here or elsewhere.
   */
  @NonNull
  public static RaktarBetarolasTermekrogzitesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every lookup one shared exit. Each null result breaks out of it and
    // falls through to the error code after the block, while full success returns from inside it.
    missingId: {
      // id is reassigned before every lookup, so when a break happens it holds exactly the id that
      // was not found.
      id = R.id.raktar_betarolas_termekrogzites_b1;
      // findChildViewById returns a generic type, so the assignment to Button casts the found
      // view. A view of another type under this id fails here with ClassCastException rather than
      // returning null.
      Button raktarBetarolasTermekrogzitesB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesB1 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_b2;
      Button raktarBetarolasTermekrogzitesB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesB2 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_b3;
      Button raktarBetarolasTermekrogzitesB3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesB3 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_b4;
      Button raktarBetarolasTermekrogzitesB4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesB4 == null) {
        break missingId;
      }

      // Lookups run in declaration order, which decides which view is reported when several are
      // missing: if both e3 and t5 are absent, the break at e3 comes first and the message names
      // e3.
      id = R.id.raktar_betarolas_termekrogzites_e1;
      EditText raktarBetarolasTermekrogzitesE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesE1 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_e2;
      EditText raktarBetarolasTermekrogzitesE2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesE2 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_e3;
      EditText raktarBetarolasTermekrogzitesE3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesE3 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_e4;
      EditText raktarBetarolasTermekrogzitesE4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesE4 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_e5;
      EditText raktarBetarolasTermekrogzitesE5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesE5 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_e6;
      EditText raktarBetarolasTermekrogzitesE6 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesE6 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_e7;
      EditText raktarBetarolasTermekrogzitesE7 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesE7 == null) {
        break missingId;
      }

      // Only presence and type are checked for the spinners; nothing here sets or inspects an
      // adapter or a selection.
      id = R.id.raktar_betarolas_termekrogzites_s1;
      Spinner raktarBetarolasTermekrogzitesS1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesS1 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_s2;
      Spinner raktarBetarolasTermekrogzitesS2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesS2 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_s3;
      Spinner raktarBetarolasTermekrogzitesS3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesS3 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_t1;
      TextView raktarBetarolasTermekrogzitesT1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesT1 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_t10;
      TextView raktarBetarolasTermekrogzitesT10 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesT10 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_t11;
      TextView raktarBetarolasTermekrogzitesT11 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesT11 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_t12;
      TextView raktarBetarolasTermekrogzitesT12 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesT12 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_t13;
      TextView raktarBetarolasTermekrogzitesT13 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesT13 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_t2;
      TextView raktarBetarolasTermekrogzitesT2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesT2 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_t3;
      TextView raktarBetarolasTermekrogzitesT3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesT3 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_t4;
      TextView raktarBetarolasTermekrogzitesT4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesT4 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_t5;
      TextView raktarBetarolasTermekrogzitesT5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesT5 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_t6;
      TextView raktarBetarolasTermekrogzitesT6 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesT6 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_t7;
      TextView raktarBetarolasTermekrogzitesT7 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesT7 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_t8;
      TextView raktarBetarolasTermekrogzitesT8 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesT8 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_termekrogzites_t9;
      TextView raktarBetarolasTermekrogzitesT9 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTermekrogzitesT9 == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned a view. The cast requires the root
      // passed to bind to be a LinearLayout, otherwise it throws ClassCastException.
      return new RaktarBetarolasTermekrogzitesBinding((LinearLayout) rootView,
          raktarBetarolasTermekrogzitesB1, raktarBetarolasTermekrogzitesB2,
          raktarBetarolasTermekrogzitesB3, raktarBetarolasTermekrogzitesB4,
          raktarBetarolasTermekrogzitesE1, raktarBetarolasTermekrogzitesE2,
          raktarBetarolasTermekrogzitesE3, raktarBetarolasTermekrogzitesE4,
          raktarBetarolasTermekrogzitesE5, raktarBetarolasTermekrogzitesE6,
          raktarBetarolasTermekrogzitesE7, raktarBetarolasTermekrogzitesS1,
          raktarBetarolasTermekrogzitesS2, raktarBetarolasTermekrogzitesS3,
          raktarBetarolasTermekrogzitesT1, raktarBetarolasTermekrogzitesT10,
          raktarBetarolasTermekrogzitesT11, raktarBetarolasTermekrogzitesT12,
          raktarBetarolasTermekrogzitesT13, raktarBetarolasTermekrogzitesT2,
          raktarBetarolasTermekrogzitesT3, raktarBetarolasTermekrogzitesT4,
          raktarBetarolasTermekrogzitesT5, raktarBetarolasTermekrogzitesT6,
          raktarBetarolasTermekrogzitesT7, raktarBetarolasTermekrogzitesT8,
          raktarBetarolasTermekrogzitesT9);
    }
    // getResourceName converts the numeric id into its full resource name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix followed by
    // that name, e.g. a name ending in raktar_betarolas_termekrogzites_s2 when the second spinner
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
