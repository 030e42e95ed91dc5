/*
 * Binds the arellenorzes layout, a LinearLayout root containing two buttons, a DataTable, an edit
 * text and seven text views, into one holder with a public final field for each. inflate produces
 * the tree without letting the inflater attach it, optionally adds it to a parent, and calls bind.
 * bind resolves the eleven ids in a fixed sequence: buttons first, then the DataTable, the edit
 * text, and text views t1 to t7. It then either passes all of them with the root to the private
 * constructor, or throws for the first one it could not find.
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

public final class ArellenorzesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button arellenorzesB1;

  @NonNull
  public final Button arellenorzesB2;

  /**
   * The view behind arellenorzes_dg1 must be a DataTable; the lookup result is assigned to this
   * type, so a view of another class there causes a ClassCastException in bind.
   */
  @NonNull
  public final DataTable arellenorzesDg1;

  @NonNull
  public final EditText arellenorzesE1;

  @NonNull
  public final TextView arellenorzesT1;

  @NonNull
  public final TextView arellenorzesT2;

  @NonNull
  public final TextView arellenorzesT3;

  @NonNull
  public final TextView arellenorzesT4;

  @NonNull
  public final TextView arellenorzesT5;

  @NonNull
  public final TextView arellenorzesT6;

  @NonNull
  public final TextView arellenorzesT7;

  /**
   * Argument order must match the call in bind; several parameters share a type, so swapping two
   * of a kind, such as two text views, would compile but bind the wrong view.
   */
  private ArellenorzesBinding(@NonNull LinearLayout rootView, @NonNull Button arellenorzesB1,
      @NonNull Button arellenorzesB2, @NonNull DataTable arellenorzesDg1,
      @NonNull EditText arellenorzesE1, @NonNull TextView arellenorzesT1,
      @NonNull TextView arellenorzesT2, @NonNull TextView arellenorzesT3,
      @NonNull TextView arellenorzesT4, @NonNull TextView arellenorzesT5,
      @NonNull TextView arellenorzesT6, @NonNull TextView arellenorzesT7) {
    this.rootView = rootView;
    this.arellenorzesB1 = arellenorzesB1;
    this.arellenorzesB2 = arellenorzesB2;
    this.arellenorzesDg1 = arellenorzesDg1;
    this.arellenorzesE1 = arellenorzesE1;
    this.arellenorzesT1 = arellenorzesT1;
    this.arellenorzesT2 = arellenorzesT2;
    this.arellenorzesT3 = arellenorzesT3;
    this.arellenorzesT4 = arellenorzesT4;
    this.arellenorzesT5 = arellenorzesT5;
    this.arellenorzesT6 = arellenorzesT6;
    this.arellenorzesT7 = arellenorzesT7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArellenorzesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArellenorzesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.arellenorzes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArellenorzesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this labelled block on null, skipping the return, so control
    // reaches the throw below with id set to the failing view.
    missingId: {
      id = R.id.arellenorzes_b1;
      Button arellenorzesB1 = ViewBindings.findChildViewById(rootView, id);
      if (arellenorzesB1 == null) {
        break missingId;
      }

      id = R.id.arellenorzes_b2;
      Button arellenorzesB2 = ViewBindings.findChildViewById(rootView, id);
      if (arellenorzesB2 == null) {
        break missingId;
      }

      id = R.id.arellenorzes_dg1;
      DataTable arellenorzesDg1 = ViewBindings.findChildViewById(rootView, id);
      if (arellenorzesDg1 == null) {
        break missingId;
      }

      id = R.id.arellenorzes_e1;
      EditText arellenorzesE1 = ViewBindings.findChildViewById(rootView, id);
      if (arellenorzesE1 == null) {
        break missingId;
      }

      id = R.id.arellenorzes_t1;
      TextView arellenorzesT1 = ViewBindings.findChildViewById(rootView, id);
      if (arellenorzesT1 == null) {
        break missingId;
      }

      id = R.id.arellenorzes_t2;
      TextView arellenorzesT2 = ViewBindings.findChildViewById(rootView, id);
      if (arellenorzesT2 == null) {
        break missingId;
      }

      id = R.id.arellenorzes_t3;
      TextView arellenorzesT3 = ViewBindings.findChildViewById(rootView, id);
      if (arellenorzesT3 == null) {
        break missingId;
      }

      id = R.id.arellenorzes_t4;
      TextView arellenorzesT4 = ViewBindings.findChildViewById(rootView, id);
      if (arellenorzesT4 == null) {
        break missingId;
      }

      id = R.id.arellenorzes_t5;
      TextView arellenorzesT5 = ViewBindings.findChildViewById(rootView, id);
      if (arellenorzesT5 == null) {
        break missingId;
      }

      id = R.id.arellenorzes_t6;
      TextView arellenorzesT6 = ViewBindings.findChildViewById(rootView, id);
      if (arellenorzesT6 == null) {
        break missingId;
      }

      id = R.id.arellenorzes_t7;
      TextView arellenorzesT7 = ViewBindings.findChildViewById(rootView, id);
      if (arellenorzesT7 == null) {
        break missingId;
      }

      return new ArellenorzesBinding((LinearLayout) rootView, arellenorzesB1, arellenorzesB2,
          arellenorzesDg1, arellenorzesE1, arellenorzesT1, arellenorzesT2, arellenorzesT3,
          arellenorzesT4, arellenorzesT5, arellenorzesT6, arellenorzesT7);
    }
    // Example: with t5 absent, lookups for b1, b2, dg1, e1 and t1 to t4 succeed, the break happens
    // with id equal to R.id.arellenorzes_t5, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
