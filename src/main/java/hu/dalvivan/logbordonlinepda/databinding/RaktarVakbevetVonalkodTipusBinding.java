/*
 * Gives typed access to the views of the raktar_vakbevet_vonalkod_tipus layout: four Buttons, two
 * EditTexts, one Spinner and six TextViews. Either inflate overload inflates the layout and hands
 * its root to bind. bind finds all thirteen views and is the only path to the private constructor,
 * so every public field is non-null and fixed for the life of the binding. Callers that already
 * hold an inflated root can call bind directly. The binding keeps no state besides the view
 * references.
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
 * One instance belongs to one inflated root; binding the same root again yields a new object that
 * points at the same views.
 */
public final class RaktarVakbevetVonalkodTipusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four Buttons are looked up in order B1 to B4, ahead of the text fields, so a missing
   * Button is reported before any missing EditText.
   */
  @NonNull
  public final Button raktarVakbevetVonalkodTipusB1;

  @NonNull
  public final Button raktarVakbevetVonalkodTipusB2;

  @NonNull
  public final Button raktarVakbevetVonalkodTipusB3;

  @NonNull
  public final Button raktarVakbevetVonalkodTipusB4;

  @NonNull
  public final EditText raktarVakbevetVonalkodTipusE1;

  @NonNull
  public final EditText raktarVakbevetVonalkodTipusE2;

  /**
   * Bound the same way as the other views; bind sets no adapter or selection, so its contents are
   * left to the caller.
   */
  @NonNull
  public final Spinner raktarVakbevetVonalkodTipusS1;

  @NonNull
  public final TextView raktarVakbevetVonalkodTipusT1;

  @NonNull
  public final TextView raktarVakbevetVonalkodTipusT2;

  @NonNull
  public final TextView raktarVakbevetVonalkodTipusT3;

  @NonNull
  public final TextView raktarVakbevetVonalkodTipusT4;

  @NonNull
  public final TextView raktarVakbevetVonalkodTipusT5;

  @NonNull
  public final TextView raktarVakbevetVonalkodTipusT6;

  private RaktarVakbevetVonalkodTipusBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarVakbevetVonalkodTipusB1, @NonNull Button raktarVakbevetVonalkodTipusB2,
      @NonNull Button raktarVakbevetVonalkodTipusB3, @NonNull Button raktarVakbevetVonalkodTipusB4,
      @NonNull EditText raktarVakbevetVonalkodTipusE1,
      @NonNull EditText raktarVakbevetVonalkodTipusE2,
      @NonNull Spinner raktarVakbevetVonalkodTipusS1, @NonNull TextView raktarVakbevetVonalkodTipusT1,
      @NonNull TextView raktarVakbevetVonalkodTipusT2, @NonNull TextView raktarVakbevetVonalkodTipusT3,
      @NonNull TextView raktarVakbevetVonalkodTipusT4, @NonNull TextView raktarVakbevetVonalkodTipusT5,
      @NonNull TextView raktarVakbevetVonalkodTipusT6) {
    this.rootView = rootView;
    this.raktarVakbevetVonalkodTipusB1 = raktarVakbevetVonalkodTipusB1;
    this.raktarVakbevetVonalkodTipusB2 = raktarVakbevetVonalkodTipusB2;
    this.raktarVakbevetVonalkodTipusB3 = raktarVakbevetVonalkodTipusB3;
    this.raktarVakbevetVonalkodTipusB4 = raktarVakbevetVonalkodTipusB4;
    this.raktarVakbevetVonalkodTipusE1 = raktarVakbevetVonalkodTipusE1;
    this.raktarVakbevetVonalkodTipusE2 = raktarVakbevetVonalkodTipusE2;
    this.raktarVakbevetVonalkodTipusS1 = raktarVakbevetVonalkodTipusS1;
    this.raktarVakbevetVonalkodTipusT1 = raktarVakbevetVonalkodTipusT1;
    this.raktarVakbevetVonalkodTipusT2 = raktarVakbevetVonalkodTipusT2;
    this.raktarVakbevetVonalkodTipusT3 = raktarVakbevetVonalkodTipusT3;
    this.raktarVakbevetVonalkodTipusT4 = raktarVakbevetVonalkodTipusT4;
    this.raktarVakbevetVonalkodTipusT5 = raktarVakbevetVonalkodTipusT5;
    this.raktarVakbevetVonalkodTipusT6 = raktarVakbevetVonalkodTipusT6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root has no parent layout params and must be attached by
   * the caller through getRoot.
   */
  @NonNull
  public static RaktarVakbevetVonalkodTipusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarVakbevetVonalkodTipusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's root view, not parent; at
    // this step parent, if given, only shapes that root's layout params.
    View root = inflater.inflate(R.layout.raktar_vakbevet_vonalkod_tipus, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root containing the thirteen ids, for example one inflated elsewhere. The lookups
   * run in the order the fields are declared, and the first null exits the labeled block.
   */
  @NonNull
  public static RaktarVakbevetVonalkodTipusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.raktar_vakbevet_vonalkod_tipus_b1;
      Button raktarVakbevetVonalkodTipusB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetVonalkodTipusB1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_vonalkod_tipus_b2;
      Button raktarVakbevetVonalkodTipusB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetVonalkodTipusB2 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_vonalkod_tipus_b3;
      Button raktarVakbevetVonalkodTipusB3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetVonalkodTipusB3 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_vonalkod_tipus_b4;
      Button raktarVakbevetVonalkodTipusB4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetVonalkodTipusB4 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_vonalkod_tipus_e1;
      EditText raktarVakbevetVonalkodTipusE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetVonalkodTipusE1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_vonalkod_tipus_e2;
      EditText raktarVakbevetVonalkodTipusE2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetVonalkodTipusE2 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_vonalkod_tipus_s1;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, not with the missing-view message below; the same holds for every lookup.
      Spinner raktarVakbevetVonalkodTipusS1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetVonalkodTipusS1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_vonalkod_tipus_t1;
      TextView raktarVakbevetVonalkodTipusT1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetVonalkodTipusT1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_vonalkod_tipus_t2;
      TextView raktarVakbevetVonalkodTipusT2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetVonalkodTipusT2 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_vonalkod_tipus_t3;
      TextView raktarVakbevetVonalkodTipusT3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetVonalkodTipusT3 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_vonalkod_tipus_t4;
      TextView raktarVakbevetVonalkodTipusT4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetVonalkodTipusT4 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_vonalkod_tipus_t5;
      TextView raktarVakbevetVonalkodTipusT5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetVonalkodTipusT5 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_vonalkod_tipus_t6;
      TextView raktarVakbevetVonalkodTipusT6 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetVonalkodTipusT6 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the root itself must also be a
      // LinearLayout or the cast throws ClassCastException.
      return new RaktarVakbevetVonalkodTipusBinding((LinearLayout) rootView,
          raktarVakbevetVonalkodTipusB1, raktarVakbevetVonalkodTipusB2,
          raktarVakbevetVonalkodTipusB3, raktarVakbevetVonalkodTipusB4,
          raktarVakbevetVonalkodTipusE1, raktarVakbevetVonalkodTipusE2,
          raktarVakbevetVonalkodTipusS1, raktarVakbevetVonalkodTipusT1,
          raktarVakbevetVonalkodTipusT2, raktarVakbevetVonalkodTipusT3,
          raktarVakbevetVonalkodTipusT4, raktarVakbevetVonalkodTipusT5,
          raktarVakbevetVonalkodTipusT6);
    }
    // Only the first missing view is reported: with b1 through b4 present and e1 absent, id holds
    // the e1 resource and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch it find the resource name in the
    // message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
