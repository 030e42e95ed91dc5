/*
 * Binds the raktar_alternativ_vakbevet_termek_adatlap layout, a LinearLayout root holding five
 * EditTexts, three Spinners and sixteen TextViews, to one object with a public final field for
 * each. A caller gets a binding either from inflate, which inflates the layout and hands its root
 * to bind, or from bind on a root it already has. bind looks up all twenty-four children in a
 * fixed order, stopping at the first that is absent, and only then calls the private constructor.
 * A returned binding therefore always holds every view. A missing view ends the call with a
 * NullPointerException naming that view's resource.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

public final class RaktarAlternativVakbevetTermekAdatlapBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to LinearLayout, so the layout root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five EditText fields E1 to E5 are looked up first in bind, before any Spinner or TextView.
   */
  @NonNull
  public final EditText raktarAlternativVakbevetTermekAdatlapE1;

  @NonNull
  public final EditText raktarAlternativVakbevetTermekAdatlapE2;

  @NonNull
  public final EditText raktarAlternativVakbevetTermekAdatlapE3;

  @NonNull
  public final EditText raktarAlternativVakbevetTermekAdatlapE4;

  @NonNull
  public final EditText raktarAlternativVakbevetTermekAdatlapE5;

  /**
   * The three Spinner fields S1 to S3 are looked up right after the EditTexts.
   */
  @NonNull
  public final Spinner raktarAlternativVakbevetTermekAdatlapS1;

  @NonNull
  public final Spinner raktarAlternativVakbevetTermekAdatlapS2;

  @NonNull
  public final Spinner raktarAlternativVakbevetTermekAdatlapS3;

  /**
   * The TextView fields T0 to T15 are declared and looked up in string order of their names, not
   * numeric order. T10 to T15 therefore sit between T1 and T2.
   */
  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT0;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT1;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT10;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT11;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT12;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT13;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT14;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT15;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT2;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT3;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT4;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT5;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT6;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT7;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT8;

  @NonNull
  public final TextView raktarAlternativVakbevetTermekAdatlapT9;

  /**
   * Parameters come in the same order as the fields and as the arguments passed from bind. Many of
   * them share a type, so swapping two of the same type would still compile but would wire fields
   * to the wrong views.
   */
  private RaktarAlternativVakbevetTermekAdatlapBinding(@NonNull LinearLayout rootView,
      @NonNull EditText raktarAlternativVakbevetTermekAdatlapE1,
      @NonNull EditText raktarAlternativVakbevetTermekAdatlapE2,
      @NonNull EditText raktarAlternativVakbevetTermekAdatlapE3,
      @NonNull EditText raktarAlternativVakbevetTermekAdatlapE4,
      @NonNull EditText raktarAlternativVakbevetTermekAdatlapE5,
      @NonNull Spinner raktarAlternativVakbevetTermekAdatlapS1,
      @NonNull Spinner raktarAlternativVakbevetTermekAdatlapS2,
      @NonNull Spinner raktarAlternativVakbevetTermekAdatlapS3,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT0,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT1,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT10,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT11,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT12,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT13,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT14,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT15,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT2,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT3,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT4,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT5,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT6,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT7,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT8,
      @NonNull TextView raktarAlternativVakbevetTermekAdatlapT9) {
    // Each field is assigned once here and is final afterwards, so a binding always points at the
    // views it was created with.
    this.rootView = rootView;
    this.raktarAlternativVakbevetTermekAdatlapE1 = raktarAlternativVakbevetTermekAdatlapE1;
    this.raktarAlternativVakbevetTermekAdatlapE2 = raktarAlternativVakbevetTermekAdatlapE2;
    this.raktarAlternativVakbevetTermekAdatlapE3 = raktarAlternativVakbevetTermekAdatlapE3;
    this.raktarAlternativVakbevetTermekAdatlapE4 = raktarAlternativVakbevetTermekAdatlapE4;
    this.raktarAlternativVakbevetTermekAdatlapE5 = raktarAlternativVakbevetTermekAdatlapE5;
    this.raktarAlternativVakbevetTermekAdatlapS1 = raktarAlternativVakbevetTermekAdatlapS1;
    this.raktarAlternativVakbevetTermekAdatlapS2 = raktarAlternativVakbevetTermekAdatlapS2;
    this.raktarAlternativVakbevetTermekAdatlapS3 = raktarAlternativVakbevetTermekAdatlapS3;
    this.raktarAlternativVakbevetTermekAdatlapT0 = raktarAlternativVakbevetTermekAdatlapT0;
    this.raktarAlternativVakbevetTermekAdatlapT1 = raktarAlternativVakbevetTermekAdatlapT1;
    this.raktarAlternativVakbevetTermekAdatlapT10 = raktarAlternativVakbevetTermekAdatlapT10;
    this.raktarAlternativVakbevetTermekAdatlapT11 = raktarAlternativVakbevetTermekAdatlapT11;
    this.raktarAlternativVakbevetTermekAdatlapT12 = raktarAlternativVakbevetTermekAdatlapT12;
    this.raktarAlternativVakbevetTermekAdatlapT13 = raktarAlternativVakbevetTermekAdatlapT13;
    this.raktarAlternativVakbevetTermekAdatlapT14 = raktarAlternativVakbevetTermekAdatlapT14;
    this.raktarAlternativVakbevetTermekAdatlapT15 = raktarAlternativVakbevetTermekAdatlapT15;
    this.raktarAlternativVakbevetTermekAdatlapT2 = raktarAlternativVakbevetTermekAdatlapT2;
    this.raktarAlternativVakbevetTermekAdatlapT3 = raktarAlternativVakbevetTermekAdatlapT3;
    this.raktarAlternativVakbevetTermekAdatlapT4 = raktarAlternativVakbevetTermekAdatlapT4;
    this.raktarAlternativVakbevetTermekAdatlapT5 = raktarAlternativVakbevetTermekAdatlapT5;
    this.raktarAlternativVakbevetTermekAdatlapT6 = raktarAlternativVakbevetTermekAdatlapT6;
    this.raktarAlternativVakbevetTermekAdatlapT7 = raktarAlternativVakbevetTermekAdatlapT7;
    this.raktarAlternativVakbevetTermekAdatlapT8 = raktarAlternativVakbevetTermekAdatlapT8;
    this.raktarAlternativVakbevetTermekAdatlapT9 = raktarAlternativVakbevetTermekAdatlapT9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typically what a caller passes to
    // setContentView or returns from a fragment's view creation.
    return rootView;
  }

  @NonNull
  public static RaktarAlternativVakbevetTermekAdatlapBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root to a container itself
    // if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarAlternativVakbevetTermekAdatlapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than the
    // parent. That root is then what bind expects, and the parent is used only for layout params.
    View root = inflater.inflate(R.layout.raktar_alternativ_vakbevet_termek_adatlap, parent, false);
    // addView is called on parent, so passing attachToParent true with a null parent is not
    // allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarAlternativVakbevetTermekAdatlapBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its ID is reported.
    int id;
    // The labelled block turns every failed lookup into a single exit point. id always holds the
    // ID being looked up, so the code after the block can report it.
    missingId: {
      // EditTexts come first, so a layout missing both E1 and any TextView reports E1.
      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_e1;
      EditText raktarAlternativVakbevetTermekAdatlapE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapE1 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_e2;
      EditText raktarAlternativVakbevetTermekAdatlapE2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapE2 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_e3;
      EditText raktarAlternativVakbevetTermekAdatlapE3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapE3 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_e4;
      EditText raktarAlternativVakbevetTermekAdatlapE4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapE4 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_e5;
      EditText raktarAlternativVakbevetTermekAdatlapE5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapE5 == null) {
        break missingId;
      }

      // Spinner lookups follow the five EditTexts. A missing S1 is reported only if E1 to E5 were
      // all found.
      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_s1;
      Spinner raktarAlternativVakbevetTermekAdatlapS1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapS1 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_s2;
      Spinner raktarAlternativVakbevetTermekAdatlapS2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapS2 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_s3;
      Spinner raktarAlternativVakbevetTermekAdatlapS3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapS3 == null) {
        break missingId;
      }

      // TextView lookups start here and run T0, T1, T10 to T15, then T2 to T9.
      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t0;
      TextView raktarAlternativVakbevetTermekAdatlapT0 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT0 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t1;
      TextView raktarAlternativVakbevetTermekAdatlapT1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT1 == null) {
        break missingId;
      }

      // Checked before T2 because of the string ordering. If T2 and T10 are both missing, the
      // exception names T10.
      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t10;
      TextView raktarAlternativVakbevetTermekAdatlapT10 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT10 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t11;
      TextView raktarAlternativVakbevetTermekAdatlapT11 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT11 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t12;
      TextView raktarAlternativVakbevetTermekAdatlapT12 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT12 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t13;
      TextView raktarAlternativVakbevetTermekAdatlapT13 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT13 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t14;
      TextView raktarAlternativVakbevetTermekAdatlapT14 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT14 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t15;
      TextView raktarAlternativVakbevetTermekAdatlapT15 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT15 == null) {
        break missingId;
      }

      // Reached only after T0, T1 and T10 to T15 were all found.
      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t2;
      TextView raktarAlternativVakbevetTermekAdatlapT2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT2 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t3;
      TextView raktarAlternativVakbevetTermekAdatlapT3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT3 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t4;
      TextView raktarAlternativVakbevetTermekAdatlapT4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT4 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t5;
      TextView raktarAlternativVakbevetTermekAdatlapT5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT5 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t6;
      TextView raktarAlternativVakbevetTermekAdatlapT6 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT6 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t7;
      TextView raktarAlternativVakbevetTermekAdatlapT7 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT7 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t8;
      TextView raktarAlternativVakbevetTermekAdatlapT8 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT8 == null) {
        break missingId;
      }

      // Last lookup. Getting past it means all twenty-four children exist and the constructor can
      // be called with no null argument.
      id = R.id.raktar_alternativ_vakbevet_termek_adatlap_t9;
      TextView raktarAlternativVakbevetTermekAdatlapT9 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetTermekAdatlapT9 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The cast to LinearLayout runs
      // only here, so a root of the wrong type is detected only after every child was found.
      return new RaktarAlternativVakbevetTermekAdatlapBinding((LinearLayout) rootView,
          raktarAlternativVakbevetTermekAdatlapE1, raktarAlternativVakbevetTermekAdatlapE2,
          raktarAlternativVakbevetTermekAdatlapE3, raktarAlternativVakbevetTermekAdatlapE4,
          raktarAlternativVakbevetTermekAdatlapE5, raktarAlternativVakbevetTermekAdatlapS1,
          raktarAlternativVakbevetTermekAdatlapS2, raktarAlternativVakbevetTermekAdatlapS3,
          raktarAlternativVakbevetTermekAdatlapT0, raktarAlternativVakbevetTermekAdatlapT1,
          raktarAlternativVakbevetTermekAdatlapT10, raktarAlternativVakbevetTermekAdatlapT11,
          raktarAlternativVakbevetTermekAdatlapT12, raktarAlternativVakbevetTermekAdatlapT13,
          raktarAlternativVakbevetTermekAdatlapT14, raktarAlternativVakbevetTermekAdatlapT15,
          raktarAlternativVakbevetTermekAdatlapT2, raktarAlternativVakbevetTermekAdatlapT3,
          raktarAlternativVakbevetTermekAdatlapT4, raktarAlternativVakbevetTermekAdatlapT5,
          raktarAlternativVakbevetTermekAdatlapT6, raktarAlternativVakbevetTermekAdatlapT7,
          raktarAlternativVakbevetTermekAdatlapT8, raktarAlternativVakbevetTermekAdatlapT9);
    }
    // Reached only by a break. id names the first view in lookup order that was absent, and
    // getResourceName expands it to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
