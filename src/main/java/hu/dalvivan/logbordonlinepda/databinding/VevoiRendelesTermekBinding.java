/*
 * Holds the three buttons, five edit texts, three spinners and sixteen text views of the
 * vevoi_rendeles_termek layout, plus its root LinearLayout, in public final fields. The
 * constructor is private, so the only way to get a holder is bind, called directly or through
 * either inflate method after the view tree is built. bind fetches each of the 27 children by id
 * in a fixed order and throws at the first one that is absent, so callers can read any field
 * without a null check. getRoot returns the same LinearLayout the fields were found under.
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
 * Fields are never reassigned after construction and point at live views, so a holder stays tied
 * to the one view tree it was bound to; binding a second inflation yields a separate holder.
 */
public final class VevoiRendelesTermekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button vevoiRendelesTermekB1;

  @NonNull
  public final Button vevoiRendelesTermekB2;

  @NonNull
  public final Button vevoiRendelesTermekB3;

  @NonNull
  public final EditText vevoiRendelesTermekE1;

  @NonNull
  public final EditText vevoiRendelesTermekE2;

  @NonNull
  public final EditText vevoiRendelesTermekE3;

  @NonNull
  public final EditText vevoiRendelesTermekE4;

  @NonNull
  public final EditText vevoiRendelesTermekE5;

  @NonNull
  public final Spinner vevoiRendelesTermekS1;

  @NonNull
  public final Spinner vevoiRendelesTermekS2;

  @NonNull
  public final Spinner vevoiRendelesTermekS3;

  @NonNull
  public final TextView vevoiRendelesTermekT1;

  /**
   * Text view fields are declared in name order, so T10 to T16 sit between T1 and T2; the same
   * order runs through the constructor parameters and the checks in bind.
   */
  @NonNull
  public final TextView vevoiRendelesTermekT10;

  @NonNull
  public final TextView vevoiRendelesTermekT11;

  @NonNull
  public final TextView vevoiRendelesTermekT12;

  @NonNull
  public final TextView vevoiRendelesTermekT13;

  @NonNull
  public final TextView vevoiRendelesTermekT14;

  @NonNull
  public final TextView vevoiRendelesTermekT15;

  @NonNull
  public final TextView vevoiRendelesTermekT16;

  @NonNull
  public final TextView vevoiRendelesTermekT2;

  @NonNull
  public final TextView vevoiRendelesTermekT3;

  @NonNull
  public final TextView vevoiRendelesTermekT4;

  @NonNull
  public final TextView vevoiRendelesTermekT5;

  @NonNull
  public final TextView vevoiRendelesTermekT6;

  @NonNull
  public final TextView vevoiRendelesTermekT7;

  @NonNull
  public final TextView vevoiRendelesTermekT8;

  @NonNull
  public final TextView vevoiRendelesTermekT9;

  /**
   * Parameters follow the field declaration order; many share a type, so swapping two arguments in
   * the call from bind would still compile but put views into the wrong fields.
   */
  private VevoiRendelesTermekBinding(@NonNull LinearLayout rootView,
      @NonNull Button vevoiRendelesTermekB1, @NonNull Button vevoiRendelesTermekB2,
      @NonNull Button vevoiRendelesTermekB3, @NonNull EditText vevoiRendelesTermekE1,
      @NonNull EditText vevoiRendelesTermekE2, @NonNull EditText vevoiRendelesTermekE3,
      @NonNull EditText vevoiRendelesTermekE4, @NonNull EditText vevoiRendelesTermekE5,
      @NonNull Spinner vevoiRendelesTermekS1, @NonNull Spinner vevoiRendelesTermekS2,
      @NonNull Spinner vevoiRendelesTermekS3, @NonNull TextView vevoiRendelesTermekT1,
      @NonNull TextView vevoiRendelesTermekT10, @NonNull TextView vevoiRendelesTermekT11,
      @NonNull TextView vevoiRendelesTermekT12, @NonNull TextView vevoiRendelesTermekT13,
      @NonNull TextView vevoiRendelesTermekT14, @NonNull TextView vevoiRendelesTermekT15,
      @NonNull TextView vevoiRendelesTermekT16, @NonNull TextView vevoiRendelesTermekT2,
      @NonNull TextView vevoiRendelesTermekT3, @NonNull TextView vevoiRendelesTermekT4,
      @NonNull TextView vevoiRendelesTermekT5, @NonNull TextView vevoiRendelesTermekT6,
      @NonNull TextView vevoiRendelesTermekT7, @NonNull TextView vevoiRendelesTermekT8,
      @NonNull TextView vevoiRendelesTermekT9) {
    this.rootView = rootView;
    this.vevoiRendelesTermekB1 = vevoiRendelesTermekB1;
    this.vevoiRendelesTermekB2 = vevoiRendelesTermekB2;
    this.vevoiRendelesTermekB3 = vevoiRendelesTermekB3;
    this.vevoiRendelesTermekE1 = vevoiRendelesTermekE1;
    this.vevoiRendelesTermekE2 = vevoiRendelesTermekE2;
    this.vevoiRendelesTermekE3 = vevoiRendelesTermekE3;
    this.vevoiRendelesTermekE4 = vevoiRendelesTermekE4;
    this.vevoiRendelesTermekE5 = vevoiRendelesTermekE5;
    this.vevoiRendelesTermekS1 = vevoiRendelesTermekS1;
    this.vevoiRendelesTermekS2 = vevoiRendelesTermekS2;
    this.vevoiRendelesTermekS3 = vevoiRendelesTermekS3;
    this.vevoiRendelesTermekT1 = vevoiRendelesTermekT1;
    this.vevoiRendelesTermekT10 = vevoiRendelesTermekT10;
    this.vevoiRendelesTermekT11 = vevoiRendelesTermekT11;
    this.vevoiRendelesTermekT12 = vevoiRendelesTermekT12;
    this.vevoiRendelesTermekT13 = vevoiRendelesTermekT13;
    this.vevoiRendelesTermekT14 = vevoiRendelesTermekT14;
    this.vevoiRendelesTermekT15 = vevoiRendelesTermekT15;
    this.vevoiRendelesTermekT16 = vevoiRendelesTermekT16;
    this.vevoiRendelesTermekT2 = vevoiRendelesTermekT2;
    this.vevoiRendelesTermekT3 = vevoiRendelesTermekT3;
    this.vevoiRendelesTermekT4 = vevoiRendelesTermekT4;
    this.vevoiRendelesTermekT5 = vevoiRendelesTermekT5;
    this.vevoiRendelesTermekT6 = vevoiRendelesTermekT6;
    this.vevoiRendelesTermekT7 = vevoiRendelesTermekT7;
    this.vevoiRendelesTermekT8 = vevoiRendelesTermekT8;
    this.vevoiRendelesTermekT9 = vevoiRendelesTermekT9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to the constructor, which after inflate is the freshly
    // inflated root; the bound fields are views found beneath it.
    return rootView;
  }

  @NonNull
  public static VevoiRendelesTermekBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container; use the
    // three-argument form when the view is headed for a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VevoiRendelesTermekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only provides layout parameters, and the attach
    // step is done by hand below.
    View root = inflater.inflate(R.layout.vevoi_rendeles_termek, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException. bind
    // runs after the add, so if a child is missing the exception comes with the root already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the layout's ids, not only one from inflate. The root must
   * be a LinearLayout, and each of the 27 ids must resolve to a view of the field's declared type,
   * or an exception is thrown.
   */
  @NonNull
  public static VevoiRendelesTermekBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing child view for the error message.
    int id;
    missingId: {
      // The lookup order decides what gets reported when several views are missing: checking stops
      // at the first null, so only that id reaches the message.
      id = R.id.vevoi_rendeles_termek_b1;
      // findChildViewById gives null when nothing under rootView carries the id. Its generic
      // result is cast to Button on assignment, so a view of another class with this id throws
      // ClassCastException instead of taking the break.
      Button vevoiRendelesTermekB1 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekB1 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_b2;
      Button vevoiRendelesTermekB2 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekB2 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_b3;
      Button vevoiRendelesTermekB3 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekB3 == null) {
        break missingId;
      }

      // Each step sets id before its lookup; if the assignment came after, a failed lookup would
      // report the previous view's name.
      id = R.id.vevoi_rendeles_termek_e1;
      EditText vevoiRendelesTermekE1 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekE1 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_e2;
      EditText vevoiRendelesTermekE2 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekE2 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_e3;
      EditText vevoiRendelesTermekE3 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekE3 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_e4;
      EditText vevoiRendelesTermekE4 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekE4 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_e5;
      EditText vevoiRendelesTermekE5 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekE5 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_s1;
      Spinner vevoiRendelesTermekS1 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekS1 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_s2;
      Spinner vevoiRendelesTermekS2 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekS2 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_s3;
      Spinner vevoiRendelesTermekS3 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekS3 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_t1;
      TextView vevoiRendelesTermekT1 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT1 == null) {
        break missingId;
      }

      // Text views are checked as t1, t10 to t16, then t2 to t9. Example: if both t2 and t10 are
      // absent, t10 is checked first, so the message names vevoi_rendeles_termek_t10 and t2 is
      // never looked at.
      id = R.id.vevoi_rendeles_termek_t10;
      TextView vevoiRendelesTermekT10 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT10 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_t11;
      TextView vevoiRendelesTermekT11 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT11 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_t12;
      TextView vevoiRendelesTermekT12 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT12 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_t13;
      TextView vevoiRendelesTermekT13 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT13 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_t14;
      TextView vevoiRendelesTermekT14 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT14 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_t15;
      TextView vevoiRendelesTermekT15 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT15 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_t16;
      TextView vevoiRendelesTermekT16 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT16 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_t2;
      TextView vevoiRendelesTermekT2 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT2 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_t3;
      TextView vevoiRendelesTermekT3 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT3 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_t4;
      TextView vevoiRendelesTermekT4 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT4 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_t5;
      TextView vevoiRendelesTermekT5 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT5 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_t6;
      TextView vevoiRendelesTermekT6 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT6 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_t7;
      TextView vevoiRendelesTermekT7 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT7 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_t8;
      TextView vevoiRendelesTermekT8 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT8 == null) {
        break missingId;
      }

      // Last check; getting past it means all 27 children were found.
      id = R.id.vevoi_rendeles_termek_t9;
      TextView vevoiRendelesTermekT9 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekT9 == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root of another type throws
      // ClassCastException rather than the missing-view message. Arguments must keep the
      // constructor's parameter order.
      return new VevoiRendelesTermekBinding((LinearLayout) rootView, vevoiRendelesTermekB1,
          vevoiRendelesTermekB2, vevoiRendelesTermekB3, vevoiRendelesTermekE1, vevoiRendelesTermekE2,
          vevoiRendelesTermekE3, vevoiRendelesTermekE4, vevoiRendelesTermekE5, vevoiRendelesTermekS1,
          vevoiRendelesTermekS2, vevoiRendelesTermekS3, vevoiRendelesTermekT1, vevoiRendelesTermekT10,
          vevoiRendelesTermekT11, vevoiRendelesTermekT12, vevoiRendelesTermekT13, vevoiRendelesTermekT14,
          vevoiRendelesTermekT15, vevoiRendelesTermekT16, vevoiRendelesTermekT2, vevoiRendelesTermekT3,
          vevoiRendelesTermekT4, vevoiRendelesTermekT5, vevoiRendelesTermekT6, vevoiRendelesTermekT7,
          vevoiRendelesTermekT8, vevoiRendelesTermekT9);
    }
    // Turns the numeric id into its full resource name, for example
    // hu.dalvivan.logbordonlinepda:id/vevoi_rendeles_termek_t5.
    String missingId = rootView.getResources().getResourceName(id);
    // No holder is built for a partial match; the caller sees this exception from bind, or from
    // whichever inflate method called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
