/*
 * Connects the views of the kassza_cikk_kereses layout to typed fields on an instance whose root
 * must be a LinearLayout. Both inflate overloads inflate that layout and hand its root to bind,
 * and bind can also be called on a root inflated elsewhere. bind looks up all four child views by
 * ID and builds an instance only when every one is found, so no public field is ever null;
 * otherwise it throws NullPointerException naming the missing ID.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

public final class KasszaCikkKeresesBinding implements ViewBinding {
  /**
   * Root of the bound layout; bind casts the given view to LinearLayout, so any other root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button kasszaCikkKeresesB1;

  @NonNull
  public final Button kasszaCikkKeresesB2;

  @NonNull
  public final DataTable kasszaCikkKeresesDg1;

  @NonNull
  public final EditText kasszaCikkKeresesE1;

  private KasszaCikkKeresesBinding(@NonNull LinearLayout rootView, @NonNull Button kasszaCikkKeresesB1,
      @NonNull Button kasszaCikkKeresesB2, @NonNull DataTable kasszaCikkKeresesDg1,
      @NonNull EditText kasszaCikkKeresesE1) {
    this.rootView = rootView;
    this.kasszaCikkKeresesB1 = kasszaCikkKeresesB1;
    this.kasszaCikkKeresesB2 = kasszaCikkKeresesB2;
    this.kasszaCikkKeresesDg1 = kasszaCikkKeresesDg1;
    this.kasszaCikkKeresesE1 = kasszaCikkKeresesE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KasszaCikkKeresesBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached instance: with no parent the root gets no layout parameters from one and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KasszaCikkKeresesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still shapes the
    // root's layout parameters; attaching is done below, and a null parent with attachToParent
    // true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.kassza_cikk_kereses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KasszaCikkKeresesBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.kassza_cikk_kereses_b1;
      Button kasszaCikkKeresesB1 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaCikkKeresesB1 == null) {
        break missingId;
      }

      id = R.id.kassza_cikk_kereses_b2;
      Button kasszaCikkKeresesB2 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaCikkKeresesB2 == null) {
        break missingId;
      }

      id = R.id.kassza_cikk_kereses_dg1;
      DataTable kasszaCikkKeresesDg1 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaCikkKeresesDg1 == null) {
        break missingId;
      }

      id = R.id.kassza_cikk_kereses_e1;
      EditText kasszaCikkKeresesE1 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaCikkKeresesE1 == null) {
        break missingId;
      }

      return new KasszaCikkKeresesBinding((LinearLayout) rootView, kasszaCikkKeresesB1,
          kasszaCikkKeresesB2, kasszaCikkKeresesDg1, kasszaCikkKeresesE1);
    }
    // Reached only by a break, so id still holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
