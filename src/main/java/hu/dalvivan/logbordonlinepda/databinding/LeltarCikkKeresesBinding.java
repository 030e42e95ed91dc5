/*
 * Binds the leltar_cikk_kereses layout, a LinearLayout holding a Button, a DataTable and an
 * EditText, to public final fields. inflate builds the tree and delegates to bind. bind finds the
 * three children in order and throws a NullPointerException naming the first missing id, so a
 * returned binding never has a null field.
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

public final class LeltarCikkKeresesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button leltarCikkKeresesB1;

  @NonNull
  public final DataTable leltarCikkKeresesDg1;

  @NonNull
  public final EditText leltarCikkKeresesE1;

  /**
   * Private; instances exist only once bind has found all three views.
   */
  private LeltarCikkKeresesBinding(@NonNull LinearLayout rootView,
      @NonNull Button leltarCikkKeresesB1, @NonNull DataTable leltarCikkKeresesDg1,
      @NonNull EditText leltarCikkKeresesE1) {
    this.rootView = rootView;
    this.leltarCikkKeresesB1 = leltarCikkKeresesB1;
    this.leltarCikkKeresesDg1 = leltarCikkKeresesDg1;
    this.leltarCikkKeresesE1 = leltarCikkKeresesE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeltarCikkKeresesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeltarCikkKeresesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while false defers attaching to the addView call below, so
    // bind gets this layout's root. A true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.leltar_cikk_kereses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeltarCikkKeresesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.leltar_cikk_kereses_b1;
      Button leltarCikkKeresesB1 = ViewBindings.findChildViewById(rootView, id);
      if (leltarCikkKeresesB1 == null) {
        break missingId;
      }

      id = R.id.leltar_cikk_kereses_dg1;
      // The DataTable type comes from the variable, so a different view class under this id throws
      // ClassCastException.
      DataTable leltarCikkKeresesDg1 = ViewBindings.findChildViewById(rootView, id);
      if (leltarCikkKeresesDg1 == null) {
        break missingId;
      }

      id = R.id.leltar_cikk_kereses_e1;
      EditText leltarCikkKeresesE1 = ViewBindings.findChildViewById(rootView, id);
      if (leltarCikkKeresesE1 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new LeltarCikkKeresesBinding((LinearLayout) rootView, leltarCikkKeresesB1,
          leltarCikkKeresesDg1, leltarCikkKeresesE1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
