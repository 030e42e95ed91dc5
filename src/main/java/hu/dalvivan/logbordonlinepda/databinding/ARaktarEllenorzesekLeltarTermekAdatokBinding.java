/*
 * Gives typed access to the views of one inflated form layout: four buttons, seven edit fields,
 * three spinners and five text views. Either inflate overload inflates the layout and passes its
 * root to bind, which can also be called directly on a root inflated elsewhere. bind finds every
 * child by id in declaration order, stops at the first one that is missing and reports its
 * resource name in a NullPointerException. Only when all nineteen are found does it build the
 * binding, so every public field is non-null and final.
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

public final class ARaktarEllenorzesekLeltarTermekAdatokBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and non-null after construction, so callers can use them without
   * null checks but cannot swap a view for another.
   */
  @NonNull
  public final Button aRaktarEllenorzesekLeltarTermekAdatokB1;

  @NonNull
  public final Button aRaktarEllenorzesekLeltarTermekAdatokB2;

  @NonNull
  public final Button aRaktarEllenorzesekLeltarTermekAdatokB3;

  @NonNull
  public final Button aRaktarEllenorzesekLeltarTermekAdatokB4;

  /**
   * The six EditText fields are looked up after the four buttons, so a missing button is reported
   * before any missing EditText.
   */
  @NonNull
  public final EditText aRaktarEllenorzesekLeltarTermekAdatokE1;

  @NonNull
  public final EditText aRaktarEllenorzesekLeltarTermekAdatokE2;

  @NonNull
  public final EditText aRaktarEllenorzesekLeltarTermekAdatokE3;

  @NonNull
  public final EditText aRaktarEllenorzesekLeltarTermekAdatokE4;

  @NonNull
  public final EditText aRaktarEllenorzesekLeltarTermekAdatokE5;

  @NonNull
  public final EditText aRaktarEllenorzesekLeltarTermekAdatokE6;

  /**
   * Declared with the platform Spinner type, so the views at these ids must be Spinner or a
   * subclass, or bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Spinner aRaktarEllenorzesekLeltarTermekAdatokS1;

  @NonNull
  public final Spinner aRaktarEllenorzesekLeltarTermekAdatokS2;

  @NonNull
  public final Spinner aRaktarEllenorzesekLeltarTermekAdatokS3;

  /**
   * A plain TextView field; an EditText at this id is also accepted because EditText extends
   * TextView.
   */
  @NonNull
  public final TextView aRaktarEllenorzesekLeltarTermekAdatokT1;

  /**
   * Unlike the other T fields this one is an EditText, so the view at this id must be an EditText;
   * a plain TextView there makes bind throw ClassCastException instead of reporting a missing
   * view.
   */
  @NonNull
  public final EditText aRaktarEllenorzesekLeltarTermekAdatokT2;

  @NonNull
  public final TextView aRaktarEllenorzesekLeltarTermekAdatokT3;

  @NonNull
  public final TextView aRaktarEllenorzesekLeltarTermekAdatokT4;

  @NonNull
  public final TextView aRaktarEllenorzesekLeltarTermekAdatokT5;

  @NonNull
  public final TextView aRaktarEllenorzesekLeltarTermekAdatokT6;

  /**
   * Takes the nineteen child views in the same order bind finds them; with this many parameters of
   * repeating types, any change to the order must be matched at the single call in bind, or views
   * of the same type would land in the wrong fields without a compile error.
   */
  private ARaktarEllenorzesekLeltarTermekAdatokBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarEllenorzesekLeltarTermekAdatokB1,
      @NonNull Button aRaktarEllenorzesekLeltarTermekAdatokB2,
      @NonNull Button aRaktarEllenorzesekLeltarTermekAdatokB3,
      @NonNull Button aRaktarEllenorzesekLeltarTermekAdatokB4,
      @NonNull EditText aRaktarEllenorzesekLeltarTermekAdatokE1,
      @NonNull EditText aRaktarEllenorzesekLeltarTermekAdatokE2,
      @NonNull EditText aRaktarEllenorzesekLeltarTermekAdatokE3,
      @NonNull EditText aRaktarEllenorzesekLeltarTermekAdatokE4,
      @NonNull EditText aRaktarEllenorzesekLeltarTermekAdatokE5,
      @NonNull EditText aRaktarEllenorzesekLeltarTermekAdatokE6,
      @NonNull Spinner aRaktarEllenorzesekLeltarTermekAdatokS1,
      @NonNull Spinner aRaktarEllenorzesekLeltarTermekAdatokS2,
      @NonNull Spinner aRaktarEllenorzesekLeltarTermekAdatokS3,
      @NonNull TextView aRaktarEllenorzesekLeltarTermekAdatokT1,
      @NonNull EditText aRaktarEllenorzesekLeltarTermekAdatokT2,
      @NonNull TextView aRaktarEllenorzesekLeltarTermekAdatokT3,
      @NonNull TextView aRaktarEllenorzesekLeltarTermekAdatokT4,
      @NonNull TextView aRaktarEllenorzesekLeltarTermekAdatokT5,
      @NonNull TextView aRaktarEllenorzesekLeltarTermekAdatokT6) {
    this.rootView = rootView;
    this.aRaktarEllenorzesekLeltarTermekAdatokB1 = aRaktarEllenorzesekLeltarTermekAdatokB1;
    this.aRaktarEllenorzesekLeltarTermekAdatokB2 = aRaktarEllenorzesekLeltarTermekAdatokB2;
    this.aRaktarEllenorzesekLeltarTermekAdatokB3 = aRaktarEllenorzesekLeltarTermekAdatokB3;
    this.aRaktarEllenorzesekLeltarTermekAdatokB4 = aRaktarEllenorzesekLeltarTermekAdatokB4;
    this.aRaktarEllenorzesekLeltarTermekAdatokE1 = aRaktarEllenorzesekLeltarTermekAdatokE1;
    this.aRaktarEllenorzesekLeltarTermekAdatokE2 = aRaktarEllenorzesekLeltarTermekAdatokE2;
    this.aRaktarEllenorzesekLeltarTermekAdatokE3 = aRaktarEllenorzesekLeltarTermekAdatokE3;
    this.aRaktarEllenorzesekLeltarTermekAdatokE4 = aRaktarEllenorzesekLeltarTermekAdatokE4;
    this.aRaktarEllenorzesekLeltarTermekAdatokE5 = aRaktarEllenorzesekLeltarTermekAdatokE5;
    this.aRaktarEllenorzesekLeltarTermekAdatokE6 = aRaktarEllenorzesekLeltarTermekAdatokE6;
    this.aRaktarEllenorzesekLeltarTermekAdatokS1 = aRaktarEllenorzesekLeltarTermekAdatokS1;
    this.aRaktarEllenorzesekLeltarTermekAdatokS2 = aRaktarEllenorzesekLeltarTermekAdatokS2;
    this.aRaktarEllenorzesekLeltarTermekAdatokS3 = aRaktarEllenorzesekLeltarTermekAdatokS3;
    this.aRaktarEllenorzesekLeltarTermekAdatokT1 = aRaktarEllenorzesekLeltarTermekAdatokT1;
    this.aRaktarEllenorzesekLeltarTermekAdatokT2 = aRaktarEllenorzesekLeltarTermekAdatokT2;
    this.aRaktarEllenorzesekLeltarTermekAdatokT3 = aRaktarEllenorzesekLeltarTermekAdatokT3;
    this.aRaktarEllenorzesekLeltarTermekAdatokT4 = aRaktarEllenorzesekLeltarTermekAdatokT4;
    this.aRaktarEllenorzesekLeltarTermekAdatokT5 = aRaktarEllenorzesekLeltarTermekAdatokT5;
    this.aRaktarEllenorzesekLeltarTermekAdatokT6 = aRaktarEllenorzesekLeltarTermekAdatokT6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarEllenorzesekLeltarTermekAdatokBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarEllenorzesekLeltarTermekAdatokBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater never attaches; parent is used only for layout
    // params, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.a_raktar_ellenorzesek_leltar_termek_adatok, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ARaktarEllenorzesekLeltarTermekAdatokBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order buttons, EditTexts, Spinners, then T views; only the first
      // missing id is reported, so after one absent view is restored, another may be reported on
      // the next run.
      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_b1;
      // The search covers the views below the root, not the root itself, so the root's own id can
      // never satisfy one of these lookups.
      Button aRaktarEllenorzesekLeltarTermekAdatokB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_b2;
      Button aRaktarEllenorzesekLeltarTermekAdatokB2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokB2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_b3;
      Button aRaktarEllenorzesekLeltarTermekAdatokB3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokB3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_b4;
      Button aRaktarEllenorzesekLeltarTermekAdatokB4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokB4 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_e1;
      EditText aRaktarEllenorzesekLeltarTermekAdatokE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokE1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_e2;
      EditText aRaktarEllenorzesekLeltarTermekAdatokE2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokE2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_e3;
      EditText aRaktarEllenorzesekLeltarTermekAdatokE3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokE3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_e4;
      EditText aRaktarEllenorzesekLeltarTermekAdatokE4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokE4 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_e5;
      EditText aRaktarEllenorzesekLeltarTermekAdatokE5 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokE5 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_e6;
      EditText aRaktarEllenorzesekLeltarTermekAdatokE6 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokE6 == null) {
        break missingId;
      }

      // The target type comes from the variable, so the class of each found view is checked by
      // this assignment as well as its presence by the null test.
      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_s1;
      Spinner aRaktarEllenorzesekLeltarTermekAdatokS1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokS1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_s2;
      Spinner aRaktarEllenorzesekLeltarTermekAdatokS2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokS2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_s3;
      Spinner aRaktarEllenorzesekLeltarTermekAdatokS3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokS3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_t1;
      TextView aRaktarEllenorzesekLeltarTermekAdatokT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokT1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_t2;
      // Typed EditText to match its field, unlike the TextView lookups around it.
      EditText aRaktarEllenorzesekLeltarTermekAdatokT2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokT2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_t3;
      TextView aRaktarEllenorzesekLeltarTermekAdatokT3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokT3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_t4;
      TextView aRaktarEllenorzesekLeltarTermekAdatokT4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokT4 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_t5;
      TextView aRaktarEllenorzesekLeltarTermekAdatokT5 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokT5 == null) {
        break missingId;
      }

      // The last lookup; when it succeeds, control falls through to the constructor call instead
      // of leaving the block.
      id = R.id.a_raktar_ellenorzesek_leltar_termek_adatok_t6;
      TextView aRaktarEllenorzesekLeltarTermekAdatokT6 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarTermekAdatokT6 == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameters one for one; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ARaktarEllenorzesekLeltarTermekAdatokBinding((LinearLayout) rootView,
          aRaktarEllenorzesekLeltarTermekAdatokB1, aRaktarEllenorzesekLeltarTermekAdatokB2,
          aRaktarEllenorzesekLeltarTermekAdatokB3, aRaktarEllenorzesekLeltarTermekAdatokB4,
          aRaktarEllenorzesekLeltarTermekAdatokE1, aRaktarEllenorzesekLeltarTermekAdatokE2,
          aRaktarEllenorzesekLeltarTermekAdatokE3, aRaktarEllenorzesekLeltarTermekAdatokE4,
          aRaktarEllenorzesekLeltarTermekAdatokE5, aRaktarEllenorzesekLeltarTermekAdatokE6,
          aRaktarEllenorzesekLeltarTermekAdatokS1, aRaktarEllenorzesekLeltarTermekAdatokS2,
          aRaktarEllenorzesekLeltarTermekAdatokS3, aRaktarEllenorzesekLeltarTermekAdatokT1,
          aRaktarEllenorzesekLeltarTermekAdatokT2, aRaktarEllenorzesekLeltarTermekAdatokT3,
          aRaktarEllenorzesekLeltarTermekAdatokT4, aRaktarEllenorzesekLeltarTermekAdatokT5,
          aRaktarEllenorzesekLeltarTermekAdatokT6);
    }
    // Example: if the four buttons and e1 to e4 are found but e5 is not, id holds e5's id, the
    // message names e5, and e6, the spinners and the T views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind from ever returning null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
