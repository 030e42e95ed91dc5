/*
 * Binds an inflated LinearLayout with twenty-six named children: four Button, six EditText, three
 * Spinner and thirteen TextView fields. The inflate overloads load
 * R.layout.raktar_vakbevet_termekrogzites and pass the root to bind. bind looks each child up by
 * its R.id in a fixed order and stops at the first one missing. In that case it throws a
 * NullPointerException with that ID's resource name. When every lookup succeeds, the results go
 * positionally into the private constructor, so each public field of a returned instance holds a
 * non-null view from this one layout.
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

public final class RaktarVakbevetTermekrogzitesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so the layout's top element has
   * to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four Button fields are found first in bind, in number order b1 to b4.
   */
  @NonNull
  public final Button raktarVakbevetTermekrogzitesB1;

  @NonNull
  public final Button raktarVakbevetTermekrogzitesB2;

  @NonNull
  public final Button raktarVakbevetTermekrogzitesB3;

  @NonNull
  public final Button raktarVakbevetTermekrogzitesB4;

  /**
   * The six EditText fields are looked up after the buttons, in order e1 to e6.
   */
  @NonNull
  public final EditText raktarVakbevetTermekrogzitesE1;

  @NonNull
  public final EditText raktarVakbevetTermekrogzitesE2;

  @NonNull
  public final EditText raktarVakbevetTermekrogzitesE3;

  @NonNull
  public final EditText raktarVakbevetTermekrogzitesE4;

  @NonNull
  public final EditText raktarVakbevetTermekrogzitesE5;

  @NonNull
  public final EditText raktarVakbevetTermekrogzitesE6;

  /**
   * The three Spinner fields come after the text inputs and before any TextView in lookup order.
   */
  @NonNull
  public final Spinner raktarVakbevetTermekrogzitesS1;

  @NonNull
  public final Spinner raktarVakbevetTermekrogzitesS2;

  @NonNull
  public final Spinner raktarVakbevetTermekrogzitesS3;

  /**
   * The TextView fields are listed in string order, so T10, T11, T13 and T14 come before T2. The
   * constructor parameters and bind's lookups follow the same order.
   */
  @NonNull
  public final TextView raktarVakbevetTermekrogzitesT1;

  @NonNull
  public final TextView raktarVakbevetTermekrogzitesT10;

  @NonNull
  public final TextView raktarVakbevetTermekrogzitesT11;

  @NonNull
  public final TextView raktarVakbevetTermekrogzitesT13;

  @NonNull
  public final TextView raktarVakbevetTermekrogzitesT14;

  @NonNull
  public final TextView raktarVakbevetTermekrogzitesT2;

  @NonNull
  public final TextView raktarVakbevetTermekrogzitesT3;

  @NonNull
  public final TextView raktarVakbevetTermekrogzitesT4;

  @NonNull
  public final TextView raktarVakbevetTermekrogzitesT5;

  @NonNull
  public final TextView raktarVakbevetTermekrogzitesT6;

  @NonNull
  public final TextView raktarVakbevetTermekrogzitesT7;

  @NonNull
  public final TextView raktarVakbevetTermekrogzitesT8;

  @NonNull
  public final TextView raktarVakbevetTermekrogzitesT9;

  /**
   * Only bind calls this, after all twenty-six lookups succeed. Several neighbouring parameters
   * share a type, so two swapped arguments in bind's call would still compile but would put a view
   * in the wrong field.
   */
  private RaktarVakbevetTermekrogzitesBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarVakbevetTermekrogzitesB1,
      @NonNull Button raktarVakbevetTermekrogzitesB2,
      @NonNull Button raktarVakbevetTermekrogzitesB3,
      @NonNull Button raktarVakbevetTermekrogzitesB4,
      @NonNull EditText raktarVakbevetTermekrogzitesE1,
      @NonNull EditText raktarVakbevetTermekrogzitesE2,
      @NonNull EditText raktarVakbevetTermekrogzitesE3,
      @NonNull EditText raktarVakbevetTermekrogzitesE4,
      @NonNull EditText raktarVakbevetTermekrogzitesE5,
      @NonNull EditText raktarVakbevetTermekrogzitesE6,
      @NonNull Spinner raktarVakbevetTermekrogzitesS1,
      @NonNull Spinner raktarVakbevetTermekrogzitesS2,
      @NonNull Spinner raktarVakbevetTermekrogzitesS3,
      @NonNull TextView raktarVakbevetTermekrogzitesT1,
      @NonNull TextView raktarVakbevetTermekrogzitesT10,
      @NonNull TextView raktarVakbevetTermekrogzitesT11,
      @NonNull TextView raktarVakbevetTermekrogzitesT13,
      @NonNull TextView raktarVakbevetTermekrogzitesT14,
      @NonNull TextView raktarVakbevetTermekrogzitesT2,
      @NonNull TextView raktarVakbevetTermekrogzitesT3,
      @NonNull TextView raktarVakbevetTermekrogzitesT4,
      @NonNull TextView raktarVakbevetTermekrogzitesT5,
      @NonNull TextView raktarVakbevetTermekrogzitesT6,
      @NonNull TextView raktarVakbevetTermekrogzitesT7,
      @NonNull TextView raktarVakbevetTermekrogzitesT8,
      @NonNull TextView raktarVakbevetTermekrogzitesT9) {
    // Each field is assigned once here and is final, so a binding keeps the same views for its
    // whole life.
    this.rootView = rootView;
    this.raktarVakbevetTermekrogzitesB1 = raktarVakbevetTermekrogzitesB1;
    this.raktarVakbevetTermekrogzitesB2 = raktarVakbevetTermekrogzitesB2;
    this.raktarVakbevetTermekrogzitesB3 = raktarVakbevetTermekrogzitesB3;
    this.raktarVakbevetTermekrogzitesB4 = raktarVakbevetTermekrogzitesB4;
    this.raktarVakbevetTermekrogzitesE1 = raktarVakbevetTermekrogzitesE1;
    this.raktarVakbevetTermekrogzitesE2 = raktarVakbevetTermekrogzitesE2;
    this.raktarVakbevetTermekrogzitesE3 = raktarVakbevetTermekrogzitesE3;
    this.raktarVakbevetTermekrogzitesE4 = raktarVakbevetTermekrogzitesE4;
    this.raktarVakbevetTermekrogzitesE5 = raktarVakbevetTermekrogzitesE5;
    this.raktarVakbevetTermekrogzitesE6 = raktarVakbevetTermekrogzitesE6;
    this.raktarVakbevetTermekrogzitesS1 = raktarVakbevetTermekrogzitesS1;
    this.raktarVakbevetTermekrogzitesS2 = raktarVakbevetTermekrogzitesS2;
    this.raktarVakbevetTermekrogzitesS3 = raktarVakbevetTermekrogzitesS3;
    this.raktarVakbevetTermekrogzitesT1 = raktarVakbevetTermekrogzitesT1;
    this.raktarVakbevetTermekrogzitesT10 = raktarVakbevetTermekrogzitesT10;
    this.raktarVakbevetTermekrogzitesT11 = raktarVakbevetTermekrogzitesT11;
    this.raktarVakbevetTermekrogzitesT13 = raktarVakbevetTermekrogzitesT13;
    this.raktarVakbevetTermekrogzitesT14 = raktarVakbevetTermekrogzitesT14;
    this.raktarVakbevetTermekrogzitesT2 = raktarVakbevetTermekrogzitesT2;
    this.raktarVakbevetTermekrogzitesT3 = raktarVakbevetTermekrogzitesT3;
    this.raktarVakbevetTermekrogzitesT4 = raktarVakbevetTermekrogzitesT4;
    this.raktarVakbevetTermekrogzitesT5 = raktarVakbevetTermekrogzitesT5;
    this.raktarVakbevetTermekrogzitesT6 = raktarVakbevetTermekrogzitesT6;
    this.raktarVakbevetTermekrogzitesT7 = raktarVakbevetTermekrogzitesT7;
    this.raktarVakbevetTermekrogzitesT8 = raktarVakbevetTermekrogzitesT8;
    this.raktarVakbevetTermekrogzitesT9 = raktarVakbevetTermekrogzitesT9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarVakbevetTermekrogzitesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarVakbevetTermekrogzitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create matching layout params, and false makes it return the
    // inflated root rather than the parent. Attaching is left to the branch below.
    View root = inflater.inflate(R.layout.raktar_vakbevet_termekrogzites, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarVakbevetTermekrogzitesBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Each step writes the ID to id before searching, so a break leaves id at the ID just tried.
      // If b1 is found but b2 is not, the message names raktar_vakbevet_termekrogzites_b2 and none
      // of the later twenty-four lookups runs.
      id = R.id.raktar_vakbevet_termekrogzites_b1;
      // The generic lookup result is cast to the declared type on assignment. A view of another
      // class under this ID gives ClassCastException instead of a null.
      Button raktarVakbevetTermekrogzitesB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesB1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_b2;
      Button raktarVakbevetTermekrogzitesB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesB2 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_b3;
      Button raktarVakbevetTermekrogzitesB3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesB3 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_b4;
      Button raktarVakbevetTermekrogzitesB4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesB4 == null) {
        break missingId;
      }

      // EditText lookups start only once all four buttons are found.
      id = R.id.raktar_vakbevet_termekrogzites_e1;
      EditText raktarVakbevetTermekrogzitesE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesE1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_e2;
      EditText raktarVakbevetTermekrogzitesE2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesE2 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_e3;
      EditText raktarVakbevetTermekrogzitesE3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesE3 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_e4;
      EditText raktarVakbevetTermekrogzitesE4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesE4 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_e5;
      EditText raktarVakbevetTermekrogzitesE5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesE5 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_e6;
      EditText raktarVakbevetTermekrogzitesE6 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesE6 == null) {
        break missingId;
      }

      // The three Spinner lookups run after all six EditText ones succeed.
      id = R.id.raktar_vakbevet_termekrogzites_s1;
      Spinner raktarVakbevetTermekrogzitesS1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesS1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_s2;
      Spinner raktarVakbevetTermekrogzitesS2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesS2 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_s3;
      Spinner raktarVakbevetTermekrogzitesS3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesS3 == null) {
        break missingId;
      }

      // TextView lookups start here, in the same string order as the fields.
      id = R.id.raktar_vakbevet_termekrogzites_t1;
      TextView raktarVakbevetTermekrogzitesT1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesT1 == null) {
        break missingId;
      }

      // t10 is searched before t2. So if both t2 and t10 are missing, the exception names t10, not
      // t2.
      id = R.id.raktar_vakbevet_termekrogzites_t10;
      TextView raktarVakbevetTermekrogzitesT10 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesT10 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_t11;
      TextView raktarVakbevetTermekrogzitesT11 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesT11 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_t13;
      TextView raktarVakbevetTermekrogzitesT13 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesT13 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_t14;
      TextView raktarVakbevetTermekrogzitesT14 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesT14 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_t2;
      TextView raktarVakbevetTermekrogzitesT2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesT2 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_t3;
      TextView raktarVakbevetTermekrogzitesT3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesT3 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_t4;
      TextView raktarVakbevetTermekrogzitesT4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesT4 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_t5;
      TextView raktarVakbevetTermekrogzitesT5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesT5 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_t6;
      TextView raktarVakbevetTermekrogzitesT6 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesT6 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_t7;
      TextView raktarVakbevetTermekrogzitesT7 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesT7 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_termekrogzites_t8;
      TextView raktarVakbevetTermekrogzitesT8 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesT8 == null) {
        break missingId;
      }

      // t9 is the last lookup, so getting past this check means all twenty-six children were
      // found.
      id = R.id.raktar_vakbevet_termekrogzites_t9;
      TextView raktarVakbevetTermekrogzitesT9 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetTermekrogzitesT9 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind received a root that is not a
      // LinearLayout. The argument order must match the constructor's parameter list exactly.
      return new RaktarVakbevetTermekrogzitesBinding((LinearLayout) rootView,
          raktarVakbevetTermekrogzitesB1, raktarVakbevetTermekrogzitesB2,
          raktarVakbevetTermekrogzitesB3, raktarVakbevetTermekrogzitesB4,
          raktarVakbevetTermekrogzitesE1, raktarVakbevetTermekrogzitesE2,
          raktarVakbevetTermekrogzitesE3, raktarVakbevetTermekrogzitesE4,
          raktarVakbevetTermekrogzitesE5, raktarVakbevetTermekrogzitesE6,
          raktarVakbevetTermekrogzitesS1, raktarVakbevetTermekrogzitesS2,
          raktarVakbevetTermekrogzitesS3, raktarVakbevetTermekrogzitesT1,
          raktarVakbevetTermekrogzitesT10, raktarVakbevetTermekrogzitesT11,
          raktarVakbevetTermekrogzitesT13, raktarVakbevetTermekrogzitesT14,
          raktarVakbevetTermekrogzitesT2, raktarVakbevetTermekrogzitesT3,
          raktarVakbevetTermekrogzitesT4, raktarVakbevetTermekrogzitesT5,
          raktarVakbevetTermekrogzitesT6, raktarVakbevetTermekrogzitesT7,
          raktarVakbevetTermekrogzitesT8, raktarVakbevetTermekrogzitesT9);
    }
    // The name is resolved only on this failure path, and getResourceName gives the full
    // package:type/entry form of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A layout that lacks any of the required IDs always ends here, with
    // the message text followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
