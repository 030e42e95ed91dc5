/*
 * Holds typed references to the views of the teszt_bc_scan layout under a ConstraintLayout root:
 * three buttons, four check boxes, a spinner, a scroll view, a linear layout and six text views.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up each required
 * child by id and fails on the first one it cannot find. Only when every lookup succeeds does it
 * call the private constructor, so a returned binding never holds a null view.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

/**
 * Implementing ViewBinding lets callers reach the root through getRoot without knowing this
 * layout's field set.
 */
public final class TesztBcScanBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonScan;

  /**
   * buttonScan and buttonScan1 are separate views: buttonScan comes from id buttonScan and
   * buttonScan1 from id button_scan. Both ids would map to the same field name, so the second one
   * gets a numeric suffix.
   */
  @NonNull
  public final Button buttonScan1;

  /**
   * The four check boxes are looked up one after another in bind, in the same order as they are
   * declared here.
   */
  @NonNull
  public final CheckBox checkBoxCode128;

  @NonNull
  public final CheckBox checkBoxCode39;

  @NonNull
  public final CheckBox checkBoxEAN13;

  @NonNull
  public final CheckBox checkBoxEAN8;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ScrollView scrollViewData;

  @NonNull
  public final Spinner spinnerScannerDevices;

  @NonNull
  public final TextView textViewD;

  @NonNull
  public final TextView textViewData;

  @NonNull
  public final TextView textViewS;

  @NonNull
  public final TextView textViewSD;

  @NonNull
  public final TextView textViewSS;

  @NonNull
  public final TextView textViewStatus;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null. All six TextView parameters share a type, so swapping two arguments in the
   * call would still compile but would put views in the wrong fields.
   */
  private TesztBcScanBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Button buttonScan, @NonNull Button buttonScan1, @NonNull CheckBox checkBoxCode128,
      @NonNull CheckBox checkBoxCode39, @NonNull CheckBox checkBoxEAN13,
      @NonNull CheckBox checkBoxEAN8, @NonNull LinearLayout linearLayout,
      @NonNull ScrollView scrollViewData, @NonNull Spinner spinnerScannerDevices,
      @NonNull TextView textViewD, @NonNull TextView textViewData, @NonNull TextView textViewS,
      @NonNull TextView textViewSD, @NonNull TextView textViewSS, @NonNull TextView textViewStatus) {
    this.rootView = rootView;
    this.button = button;
    this.buttonScan = buttonScan;
    this.buttonScan1 = buttonScan1;
    this.checkBoxCode128 = checkBoxCode128;
    this.checkBoxCode39 = checkBoxCode39;
    this.checkBoxEAN13 = checkBoxEAN13;
    this.checkBoxEAN8 = checkBoxEAN8;
    this.linearLayout = linearLayout;
    this.scrollViewData = scrollViewData;
    this.spinnerScannerDevices = spinnerScannerDevices;
    this.textViewD = textViewD;
    this.textViewData = textViewData;
    this.textViewS = textViewS;
    this.textViewSD = textViewSD;
    this.textViewSS = textViewSS;
    this.textViewStatus = textViewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the result unattached, so the root's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static TesztBcScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TesztBcScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still lets the inflater build layout params for the root. Attaching is
    // always left to the check below, so bind runs on the same tree either way.
    View root = inflater.inflate(R.layout.teszt_bc_scan, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries all sixteen ids, not only one produced by inflate.
   */
  @NonNull
  public static TesztBcScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so a break out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonScan;
      Button buttonScan = ViewBindings.findChildViewById(rootView, id);
      if (buttonScan == null) {
        break missingId;
      }

      id = R.id.button_scan;
      Button buttonScan1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonScan1 == null) {
        break missingId;
      }

      id = R.id.checkBoxCode128;
      CheckBox checkBoxCode128 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCode128 == null) {
        break missingId;
      }

      id = R.id.checkBoxCode39;
      CheckBox checkBoxCode39 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCode39 == null) {
        break missingId;
      }

      id = R.id.checkBoxEAN13;
      CheckBox checkBoxEAN13 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEAN13 == null) {
        break missingId;
      }

      id = R.id.checkBoxEAN8;
      CheckBox checkBoxEAN8 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEAN8 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.scrollViewData;
      ScrollView scrollViewData = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewData == null) {
        break missingId;
      }

      id = R.id.spinnerScannerDevices;
      Spinner spinnerScannerDevices = ViewBindings.findChildViewById(rootView, id);
      if (spinnerScannerDevices == null) {
        break missingId;
      }

      id = R.id.textViewD;
      TextView textViewD = ViewBindings.findChildViewById(rootView, id);
      if (textViewD == null) {
        break missingId;
      }

      id = R.id.textViewData;
      TextView textViewData = ViewBindings.findChildViewById(rootView, id);
      if (textViewData == null) {
        break missingId;
      }

      id = R.id.textViewS;
      TextView textViewS = ViewBindings.findChildViewById(rootView, id);
      if (textViewS == null) {
        break missingId;
      }

      id = R.id.textViewSD;
      TextView textViewSD = ViewBindings.findChildViewById(rootView, id);
      if (textViewSD == null) {
        break missingId;
      }

      id = R.id.textViewSS;
      TextView textViewSS = ViewBindings.findChildViewById(rootView, id);
      if (textViewSS == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a ConstraintLayout gives
      // a ClassCastException here, not the missing-view error below.
      return new TesztBcScanBinding((ConstraintLayout) rootView, button, buttonScan, buttonScan1,
          checkBoxCode128, checkBoxCode39, checkBoxEAN13, checkBoxEAN8, linearLayout,
          scrollViewData, spinnerScannerDevices, textViewD, textViewData, textViewS, textViewSD,
          textViewSS, textViewStatus);
    }
    // Example: if the first six lookups succeed and checkBoxEAN8 is absent, id is still
    // R.id.checkBoxEAN8, and the message ends in id/checkBoxEAN8. Any later missing views go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
