/*
 * Gives typed access to the tura_rendeles_termek layout: a root LinearLayout holding one Button,
 * five EditTexts, three Spinners and sixteen TextViews. Both inflate overloads pass the inflated
 * root to bind. bind looks up the twenty-five children one at a time and stops at the first absent
 * id, throwing a NullPointerException that names it. Only when every lookup succeeds does bind
 * call the private constructor, whose positional parameters must line up exactly with the fields.
 * After that, each field holds a fixed, non-null reference.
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

public final class TuraRendelesTermekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This Button is resolved from tura_rendeles_termek_b1 and is guaranteed present once bind
   * returns.
   */
  @NonNull
  public final Button turaRendelesTermekB1;

  /**
   * E1 through E5 are the five EditTexts, each taken from the id with the matching suffix.
   */
  @NonNull
  public final EditText turaRendelesTermekE1;

  @NonNull
  public final EditText turaRendelesTermekE2;

  @NonNull
  public final EditText turaRendelesTermekE3;

  @NonNull
  public final EditText turaRendelesTermekE4;

  @NonNull
  public final EditText turaRendelesTermekE5;

  /**
   * S1 to S3 are the three Spinners, looked up after the EditTexts and before any TextView.
   */
  @NonNull
  public final Spinner turaRendelesTermekS1;

  @NonNull
  public final Spinner turaRendelesTermekS2;

  @NonNull
  public final Spinner turaRendelesTermekS3;

  /**
   * The TextView fields run T1, then T10 to T16, then T2 to T9. The constructor parameters and the
   * lookups in bind use the same sequence. Keeping these three in step matters because all sixteen
   * share one type.
   */
  @NonNull
  public final TextView turaRendelesTermekT1;

  /**
   * T10 is declared directly after T1, following the textual order of the ids rather than their
   * numeric order.
   */
  @NonNull
  public final TextView turaRendelesTermekT10;

  @NonNull
  public final TextView turaRendelesTermekT11;

  @NonNull
  public final TextView turaRendelesTermekT12;

  @NonNull
  public final TextView turaRendelesTermekT13;

  @NonNull
  public final TextView turaRendelesTermekT14;

  @NonNull
  public final TextView turaRendelesTermekT15;

  @NonNull
  public final TextView turaRendelesTermekT16;

  /**
   * T2 resumes the sequence only after T16, so the single-digit suffixes other than T1 close out
   * the list.
   */
  @NonNull
  public final TextView turaRendelesTermekT2;

  @NonNull
  public final TextView turaRendelesTermekT3;

  @NonNull
  public final TextView turaRendelesTermekT4;

  @NonNull
  public final TextView turaRendelesTermekT5;

  @NonNull
  public final TextView turaRendelesTermekT6;

  @NonNull
  public final TextView turaRendelesTermekT7;

  @NonNull
  public final TextView turaRendelesTermekT8;

  @NonNull
  public final TextView turaRendelesTermekT9;

  /**
   * Private, so the only way in is through bind. Twenty-six parameters, the root plus twenty-five
   * children, arrive in the order the fields are declared.
   */
  private TuraRendelesTermekBinding(@NonNull LinearLayout rootView,
      @NonNull Button turaRendelesTermekB1, @NonNull EditText turaRendelesTermekE1,
      @NonNull EditText turaRendelesTermekE2, @NonNull EditText turaRendelesTermekE3,
      @NonNull EditText turaRendelesTermekE4, @NonNull EditText turaRendelesTermekE5,
      @NonNull Spinner turaRendelesTermekS1, @NonNull Spinner turaRendelesTermekS2,
      @NonNull Spinner turaRendelesTermekS3, @NonNull TextView turaRendelesTermekT1,
      @NonNull TextView turaRendelesTermekT10, @NonNull TextView turaRendelesTermekT11,
      @NonNull TextView turaRendelesTermekT12, @NonNull TextView turaRendelesTermekT13,
      @NonNull TextView turaRendelesTermekT14, @NonNull TextView turaRendelesTermekT15,
      @NonNull TextView turaRendelesTermekT16, @NonNull TextView turaRendelesTermekT2,
      @NonNull TextView turaRendelesTermekT3, @NonNull TextView turaRendelesTermekT4,
      @NonNull TextView turaRendelesTermekT5, @NonNull TextView turaRendelesTermekT6,
      @NonNull TextView turaRendelesTermekT7, @NonNull TextView turaRendelesTermekT8,
      @NonNull TextView turaRendelesTermekT9) {
    // Each assignment copies a reference to a view that already lives in the inflated hierarchy;
    // no view is created here.
    this.rootView = rootView;
    this.turaRendelesTermekB1 = turaRendelesTermekB1;
    this.turaRendelesTermekE1 = turaRendelesTermekE1;
    this.turaRendelesTermekE2 = turaRendelesTermekE2;
    this.turaRendelesTermekE3 = turaRendelesTermekE3;
    this.turaRendelesTermekE4 = turaRendelesTermekE4;
    this.turaRendelesTermekE5 = turaRendelesTermekE5;
    this.turaRendelesTermekS1 = turaRendelesTermekS1;
    this.turaRendelesTermekS2 = turaRendelesTermekS2;
    this.turaRendelesTermekS3 = turaRendelesTermekS3;
    this.turaRendelesTermekT1 = turaRendelesTermekT1;
    this.turaRendelesTermekT10 = turaRendelesTermekT10;
    this.turaRendelesTermekT11 = turaRendelesTermekT11;
    this.turaRendelesTermekT12 = turaRendelesTermekT12;
    this.turaRendelesTermekT13 = turaRendelesTermekT13;
    this.turaRendelesTermekT14 = turaRendelesTermekT14;
    this.turaRendelesTermekT15 = turaRendelesTermekT15;
    this.turaRendelesTermekT16 = turaRendelesTermekT16;
    this.turaRendelesTermekT2 = turaRendelesTermekT2;
    this.turaRendelesTermekT3 = turaRendelesTermekT3;
    this.turaRendelesTermekT4 = turaRendelesTermekT4;
    this.turaRendelesTermekT5 = turaRendelesTermekT5;
    this.turaRendelesTermekT6 = turaRendelesTermekT6;
    this.turaRendelesTermekT7 = turaRendelesTermekT7;
    this.turaRendelesTermekT8 = turaRendelesTermekT8;
    this.turaRendelesTermekT9 = turaRendelesTermekT9;
  }

  /**
   * Returns the same LinearLayout that bind received, so callers can attach or display the whole
   * layout through it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuraRendelesTermekBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, which suits a root that will be placed later by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuraRendelesTermekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false still lets the inflater create layout parameters of
    // the parent's type. The root is left unattached until the check below.
    View root = inflater.inflate(R.layout.tura_rendeles_termek, parent, false);
    // Manual attachment requires a non-null parent; with null and true, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuraRendelesTermekBinding bind(@NonNull View rootView) {
    // Overwritten before every lookup, so whatever value it holds at a break belongs to the view
    // that was not found.
    int id;
    // The labelled block lets any of the twenty-five checks jump straight to the error path, with
    // no flag variable needed.
    missingId: {
      id = R.id.tura_rendeles_termek_b1;
      Button turaRendelesTermekB1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekB1 == null) {
        break missingId;
      }

      // The EditText lookups start here and follow their numeric suffixes from e1 to e5.
      id = R.id.tura_rendeles_termek_e1;
      EditText turaRendelesTermekE1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekE1 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_e2;
      EditText turaRendelesTermekE2 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekE2 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_e3;
      EditText turaRendelesTermekE3 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekE3 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_e4;
      EditText turaRendelesTermekE4 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekE4 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_e5;
      EditText turaRendelesTermekE5 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekE5 == null) {
        break missingId;
      }

      // The Spinner lookups come next; a missing s2 is reported even if later TextViews are also
      // absent.
      id = R.id.tura_rendeles_termek_s1;
      Spinner turaRendelesTermekS1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekS1 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_s2;
      Spinner turaRendelesTermekS2 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekS2 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_s3;
      Spinner turaRendelesTermekS3 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekS3 == null) {
        break missingId;
      }

      // Sixteen TextView lookups follow. Any failure skips construction entirely, so no partly
      // filled binding is ever returned.
      id = R.id.tura_rendeles_termek_t1;
      TextView turaRendelesTermekT1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT1 == null) {
        break missingId;
      }

      // Lookups follow the T1, T10, T11 sequence rather than numeric order. So when both t2 and
      // t10 are absent, the exception reports t10, because it is checked first.
      id = R.id.tura_rendeles_termek_t10;
      TextView turaRendelesTermekT10 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT10 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_t11;
      TextView turaRendelesTermekT11 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT11 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_t12;
      TextView turaRendelesTermekT12 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT12 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_t13;
      TextView turaRendelesTermekT13 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT13 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_t14;
      TextView turaRendelesTermekT14 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT14 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_t15;
      TextView turaRendelesTermekT15 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT15 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_t16;
      TextView turaRendelesTermekT16 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT16 == null) {
        break missingId;
      }

      // Only here does the run return to t2, after t16 has been checked.
      id = R.id.tura_rendeles_termek_t2;
      TextView turaRendelesTermekT2 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT2 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_t3;
      TextView turaRendelesTermekT3 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT3 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_t4;
      TextView turaRendelesTermekT4 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT4 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_t5;
      TextView turaRendelesTermekT5 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT5 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_t6;
      TextView turaRendelesTermekT6 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT6 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_t7;
      TextView turaRendelesTermekT7 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT7 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_termek_t8;
      TextView turaRendelesTermekT8 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT8 == null) {
        break missingId;
      }

      // t9 is the last lookup; passing it means every required view is present.
      id = R.id.tura_rendeles_termek_t9;
      TextView turaRendelesTermekT9 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesTermekT9 == null) {
        break missingId;
      }

      // Arguments are matched by position only, and the compiler cannot tell the sixteen TextViews
      // apart. Listing two of them out of order would still compile, yet store each view in the
      // wrong field. The root must also be a LinearLayout for the cast to succeed.
      return new TuraRendelesTermekBinding((LinearLayout) rootView, turaRendelesTermekB1,
          turaRendelesTermekE1, turaRendelesTermekE2, turaRendelesTermekE3, turaRendelesTermekE4,
          turaRendelesTermekE5, turaRendelesTermekS1, turaRendelesTermekS2, turaRendelesTermekS3,
          turaRendelesTermekT1, turaRendelesTermekT10, turaRendelesTermekT11, turaRendelesTermekT12,
          turaRendelesTermekT13, turaRendelesTermekT14, turaRendelesTermekT15, turaRendelesTermekT16,
          turaRendelesTermekT2, turaRendelesTermekT3, turaRendelesTermekT4, turaRendelesTermekT5,
          turaRendelesTermekT6, turaRendelesTermekT7, turaRendelesTermekT8, turaRendelesTermekT9);
    }
    // Turns the failing integer id into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, carrying the name resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
