/*
 * Binds the activity_anyag_leltar_rogzites layout to eighteen typed views under a LinearLayout
 * root: six Buttons, one EditText and eleven TextViews. The inflate overloads inflate the layout
 * and pass its root to bind, which can also be used on a view inflated elsewhere. bind looks up
 * each id in the same order the fields are declared, stops at the first one not found and throws
 * with its resource name, so every field of a constructed binding is non-null and the instance
 * does not change after construction.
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

public final class ActivityAnyagLeltarRogzitesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Buttons and TextViews are declared in lexicographic order of their names, so B22 follows B2
   * and T10 through T15 come before T2; bind and the constructor use this same order.
   */
  @NonNull
  public final Button anyagLeltarRogzitesB2;

  @NonNull
  public final Button anyagLeltarRogzitesB22;

  @NonNull
  public final Button anyagLeltarRogzitesB4;

  @NonNull
  public final Button anyagLeltarRogzitesB5;

  @NonNull
  public final Button anyagLeltarRogzitesB6;

  @NonNull
  public final Button anyagLeltarRogzitesB7;

  /**
   * The only editable view in this binding; every other bound view is a Button or a TextView.
   */
  @NonNull
  public final EditText anyagLeltarRogzitesE2;

  @NonNull
  public final TextView anyagLeltarRogzitesT10;

  @NonNull
  public final TextView anyagLeltarRogzitesT12;

  @NonNull
  public final TextView anyagLeltarRogzitesT13;

  @NonNull
  public final TextView anyagLeltarRogzitesT14;

  @NonNull
  public final TextView anyagLeltarRogzitesT15;

  @NonNull
  public final TextView anyagLeltarRogzitesT2;

  @NonNull
  public final TextView anyagLeltarRogzitesT3;

  @NonNull
  public final TextView anyagLeltarRogzitesT6;

  @NonNull
  public final TextView anyagLeltarRogzitesT7;

  @NonNull
  public final TextView anyagLeltarRogzitesT8;

  @NonNull
  public final TextView anyagLeltarRogzitesT9;

  /**
   * Takes its eighteen views positionally; eleven of them are TextViews, so swapping two TextView
   * arguments still compiles but stores each view in the other's field. Only bind calls it.
   */
  private ActivityAnyagLeltarRogzitesBinding(@NonNull LinearLayout rootView,
      @NonNull Button anyagLeltarRogzitesB2, @NonNull Button anyagLeltarRogzitesB22,
      @NonNull Button anyagLeltarRogzitesB4, @NonNull Button anyagLeltarRogzitesB5,
      @NonNull Button anyagLeltarRogzitesB6, @NonNull Button anyagLeltarRogzitesB7,
      @NonNull EditText anyagLeltarRogzitesE2, @NonNull TextView anyagLeltarRogzitesT10,
      @NonNull TextView anyagLeltarRogzitesT12, @NonNull TextView anyagLeltarRogzitesT13,
      @NonNull TextView anyagLeltarRogzitesT14, @NonNull TextView anyagLeltarRogzitesT15,
      @NonNull TextView anyagLeltarRogzitesT2, @NonNull TextView anyagLeltarRogzitesT3,
      @NonNull TextView anyagLeltarRogzitesT6, @NonNull TextView anyagLeltarRogzitesT7,
      @NonNull TextView anyagLeltarRogzitesT8, @NonNull TextView anyagLeltarRogzitesT9) {
    // rootView is kept only for getRoot; the views are public final fields, so callers read them
    // directly.
    this.rootView = rootView;
    this.anyagLeltarRogzitesB2 = anyagLeltarRogzitesB2;
    this.anyagLeltarRogzitesB22 = anyagLeltarRogzitesB22;
    this.anyagLeltarRogzitesB4 = anyagLeltarRogzitesB4;
    this.anyagLeltarRogzitesB5 = anyagLeltarRogzitesB5;
    this.anyagLeltarRogzitesB6 = anyagLeltarRogzitesB6;
    this.anyagLeltarRogzitesB7 = anyagLeltarRogzitesB7;
    this.anyagLeltarRogzitesE2 = anyagLeltarRogzitesE2;
    this.anyagLeltarRogzitesT10 = anyagLeltarRogzitesT10;
    this.anyagLeltarRogzitesT12 = anyagLeltarRogzitesT12;
    this.anyagLeltarRogzitesT13 = anyagLeltarRogzitesT13;
    this.anyagLeltarRogzitesT14 = anyagLeltarRogzitesT14;
    this.anyagLeltarRogzitesT15 = anyagLeltarRogzitesT15;
    this.anyagLeltarRogzitesT2 = anyagLeltarRogzitesT2;
    this.anyagLeltarRogzitesT3 = anyagLeltarRogzitesT3;
    this.anyagLeltarRogzitesT6 = anyagLeltarRogzitesT6;
    this.anyagLeltarRogzitesT7 = anyagLeltarRogzitesT7;
    this.anyagLeltarRogzitesT8 = anyagLeltarRogzitesT8;
    this.anyagLeltarRogzitesT9 = anyagLeltarRogzitesT9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind was given, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAnyagLeltarRogzitesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnyagLeltarRogzitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return root itself instead of parent, which bind needs; attaching
    // happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_anyag_leltar_rogzites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnyagLeltarRogzitesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All eighteen lookups share this block: a null result breaks out to the throw below with id
    // naming the missing view, and any later lookups are skipped.
    missingId: {
      id = R.id.anyagLeltarRogzitesB2;
      Button anyagLeltarRogzitesB2 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesB2 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarRogzitesB22;
      Button anyagLeltarRogzitesB22 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesB22 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarRogzitesB4;
      Button anyagLeltarRogzitesB4 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesB4 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarRogzitesB5;
      Button anyagLeltarRogzitesB5 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesB5 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarRogzitesB6;
      Button anyagLeltarRogzitesB6 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesB6 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarRogzitesB7;
      Button anyagLeltarRogzitesB7 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesB7 == null) {
        break missingId;
      }

      // If the view under this id is not an EditText, this assignment fails with
      // ClassCastException rather than reaching the missing-id path.
      id = R.id.anyagLeltarRogzitesE2;
      EditText anyagLeltarRogzitesE2 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesE2 == null) {
        break missingId;
      }

      // T10 is looked up before T2 because of the name ordering, so if both are absent the
      // exception names T10.
      id = R.id.anyagLeltarRogzitesT10;
      TextView anyagLeltarRogzitesT10 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesT10 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarRogzitesT12;
      TextView anyagLeltarRogzitesT12 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesT12 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarRogzitesT13;
      TextView anyagLeltarRogzitesT13 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesT13 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarRogzitesT14;
      TextView anyagLeltarRogzitesT14 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesT14 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarRogzitesT15;
      TextView anyagLeltarRogzitesT15 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesT15 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarRogzitesT2;
      TextView anyagLeltarRogzitesT2 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesT2 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarRogzitesT3;
      TextView anyagLeltarRogzitesT3 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesT3 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarRogzitesT6;
      TextView anyagLeltarRogzitesT6 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesT6 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarRogzitesT7;
      TextView anyagLeltarRogzitesT7 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesT7 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarRogzitesT8;
      TextView anyagLeltarRogzitesT8 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesT8 == null) {
        break missingId;
      }

      // T9 is the last lookup; a layout missing only this view still runs all seventeen earlier
      // searches before throwing.
      id = R.id.anyagLeltarRogzitesT9;
      TextView anyagLeltarRogzitesT9 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarRogzitesT9 == null) {
        break missingId;
      }

      // Reached only after all eighteen views were found; the cast throws ClassCastException when
      // rootView is not a LinearLayout.
      return new ActivityAnyagLeltarRogzitesBinding((LinearLayout) rootView, anyagLeltarRogzitesB2,
          anyagLeltarRogzitesB22, anyagLeltarRogzitesB4, anyagLeltarRogzitesB5,
          anyagLeltarRogzitesB6, anyagLeltarRogzitesB7, anyagLeltarRogzitesE2,
          anyagLeltarRogzitesT10, anyagLeltarRogzitesT12, anyagLeltarRogzitesT13,
          anyagLeltarRogzitesT14, anyagLeltarRogzitesT15, anyagLeltarRogzitesT2,
          anyagLeltarRogzitesT3, anyagLeltarRogzitesT6, anyagLeltarRogzitesT7,
          anyagLeltarRogzitesT8, anyagLeltarRogzitesT9);
    }
    // For example, with every Button and E2 present but T12 absent, id is
    // R.id.anyagLeltarRogzitesT12 here and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException for every missing view; the message, not the
    // type, identifies which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
