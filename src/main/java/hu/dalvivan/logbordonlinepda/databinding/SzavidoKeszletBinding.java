/*
 * Gives typed access to the views of the szavido_keszlet layout: four Buttons, a DataTable, one
 * EditText and five TextViews. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds all eleven views and alone calls the private constructor, so every public field is
 * non-null once an instance exists. The DataTable comes from a separate library but is bound
 * exactly like the platform widgets.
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
import hu.dalvivan.vl_datatable_library.DataTable;

public final class SzavidoKeszletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button szavidoKeszletB1;

  @NonNull
  public final Button szavidoKeszletB2;

  @NonNull
  public final Button szavidoKeszletB3;

  @NonNull
  public final Button szavidoKeszletB4;

  /**
   * Found through findChildViewById like the other fields, which requires DataTable to be a View
   * subclass; bind does nothing with it beyond finding it.
   */
  @NonNull
  public final DataTable szavidoKeszletDg1;

  @NonNull
  public final EditText szavidoKeszletE1;

  @NonNull
  public final TextView szavidoKeszletT1;

  @NonNull
  public final TextView szavidoKeszletT2;

  @NonNull
  public final TextView szavidoKeszletT3;

  @NonNull
  public final TextView szavidoKeszletT4;

  @NonNull
  public final TextView szavidoKeszletT5;

  private SzavidoKeszletBinding(@NonNull LinearLayout rootView, @NonNull Button szavidoKeszletB1,
      @NonNull Button szavidoKeszletB2, @NonNull Button szavidoKeszletB3,
      @NonNull Button szavidoKeszletB4, @NonNull DataTable szavidoKeszletDg1,
      @NonNull EditText szavidoKeszletE1, @NonNull TextView szavidoKeszletT1,
      @NonNull TextView szavidoKeszletT2, @NonNull TextView szavidoKeszletT3,
      @NonNull TextView szavidoKeszletT4, @NonNull TextView szavidoKeszletT5) {
    this.rootView = rootView;
    this.szavidoKeszletB1 = szavidoKeszletB1;
    this.szavidoKeszletB2 = szavidoKeszletB2;
    this.szavidoKeszletB3 = szavidoKeszletB3;
    this.szavidoKeszletB4 = szavidoKeszletB4;
    this.szavidoKeszletDg1 = szavidoKeszletDg1;
    this.szavidoKeszletE1 = szavidoKeszletE1;
    this.szavidoKeszletT1 = szavidoKeszletT1;
    this.szavidoKeszletT2 = szavidoKeszletT2;
    this.szavidoKeszletT3 = szavidoKeszletT3;
    this.szavidoKeszletT4 = szavidoKeszletT4;
    this.szavidoKeszletT5 = szavidoKeszletT5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root lacks parent layout params and is not attached
   * anywhere until the caller adds getRoot.
   */
  @NonNull
  public static SzavidoKeszletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SzavidoKeszletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater, so the returned view is the layout root; here
    // parent only lends it layout params.
    View root = inflater.inflate(R.layout.szavido_keszlet, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eleven ids in declaration order, with the DataTable between the Buttons and the
   * EditText; the first null breaks out of the labeled block.
   */
  @NonNull
  public static SzavidoKeszletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.szavido_keszlet_b1;
      Button szavidoKeszletB1 = ViewBindings.findChildViewById(rootView, id);
      if (szavidoKeszletB1 == null) {
        break missingId;
      }

      id = R.id.szavido_keszlet_b2;
      Button szavidoKeszletB2 = ViewBindings.findChildViewById(rootView, id);
      if (szavidoKeszletB2 == null) {
        break missingId;
      }

      id = R.id.szavido_keszlet_b3;
      Button szavidoKeszletB3 = ViewBindings.findChildViewById(rootView, id);
      if (szavidoKeszletB3 == null) {
        break missingId;
      }

      id = R.id.szavido_keszlet_b4;
      Button szavidoKeszletB4 = ViewBindings.findChildViewById(rootView, id);
      if (szavidoKeszletB4 == null) {
        break missingId;
      }

      id = R.id.szavido_keszlet_dg1;
      // If a view with this id exists but is not a DataTable, the assignment throws
      // ClassCastException rather than reaching the missing-view message.
      DataTable szavidoKeszletDg1 = ViewBindings.findChildViewById(rootView, id);
      if (szavidoKeszletDg1 == null) {
        break missingId;
      }

      id = R.id.szavido_keszlet_e1;
      EditText szavidoKeszletE1 = ViewBindings.findChildViewById(rootView, id);
      if (szavidoKeszletE1 == null) {
        break missingId;
      }

      id = R.id.szavido_keszlet_t1;
      TextView szavidoKeszletT1 = ViewBindings.findChildViewById(rootView, id);
      if (szavidoKeszletT1 == null) {
        break missingId;
      }

      id = R.id.szavido_keszlet_t2;
      TextView szavidoKeszletT2 = ViewBindings.findChildViewById(rootView, id);
      if (szavidoKeszletT2 == null) {
        break missingId;
      }

      id = R.id.szavido_keszlet_t3;
      TextView szavidoKeszletT3 = ViewBindings.findChildViewById(rootView, id);
      if (szavidoKeszletT3 == null) {
        break missingId;
      }

      id = R.id.szavido_keszlet_t4;
      TextView szavidoKeszletT4 = ViewBindings.findChildViewById(rootView, id);
      if (szavidoKeszletT4 == null) {
        break missingId;
      }

      id = R.id.szavido_keszlet_t5;
      TextView szavidoKeszletT5 = ViewBindings.findChildViewById(rootView, id);
      if (szavidoKeszletT5 == null) {
        break missingId;
      }

      // Runs only after all eleven views are found; a root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new SzavidoKeszletBinding((LinearLayout) rootView, szavidoKeszletB1, szavidoKeszletB2,
          szavidoKeszletB3, szavidoKeszletB4, szavidoKeszletDg1, szavidoKeszletE1, szavidoKeszletT1,
          szavidoKeszletT2, szavidoKeszletT3, szavidoKeszletT4, szavidoKeszletT5);
    }
    // id names the first lookup that failed: with the four Buttons present but dg1 absent, the
    // message names the dg1 resource, and e1 and t1 to t5 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
