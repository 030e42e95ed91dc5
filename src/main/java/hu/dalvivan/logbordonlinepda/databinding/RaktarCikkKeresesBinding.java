/*
 * Binds the raktar_cikk_kereses layout, a LinearLayout holding two buttons, a DataTable and an
 * EditText, to final typed fields. The inflate overloads inflate the layout and delegate to bind,
 * which finds each child by id in a fixed order and builds the binding only if none is missing.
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

public final class RaktarCikkKeresesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarCikkKeresesB1;

  @NonNull
  public final Button raktarCikkKeresesB2;

  /**
   * The DataTable comes from a separate library; here it is only found by id and stored.
   */
  @NonNull
  public final DataTable raktarCikkKeresesDg1;

  @NonNull
  public final EditText raktarCikkKeresesE1;

  private RaktarCikkKeresesBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarCikkKeresesB1, @NonNull Button raktarCikkKeresesB2,
      @NonNull DataTable raktarCikkKeresesDg1, @NonNull EditText raktarCikkKeresesE1) {
    this.rootView = rootView;
    this.raktarCikkKeresesB1 = raktarCikkKeresesB1;
    this.raktarCikkKeresesB2 = raktarCikkKeresesB2;
    this.raktarCikkKeresesDg1 = raktarCikkKeresesDg1;
    this.raktarCikkKeresesE1 = raktarCikkKeresesE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarCikkKeresesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarCikkKeresesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root, so the returned view is the layout root even
    // when a parent is given. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.raktar_cikk_kereses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarCikkKeresesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any failed lookup breaks out past the return, leaving id set to the view that
    // was missing.
    missingId: {
      id = R.id.raktar_cikk_kereses_b1;
      Button raktarCikkKeresesB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkKeresesB1 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_kereses_b2;
      Button raktarCikkKeresesB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkKeresesB2 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_kereses_dg1;
      DataTable raktarCikkKeresesDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkKeresesDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_kereses_e1;
      EditText raktarCikkKeresesE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkKeresesE1 == null) {
        break missingId;
      }

      return new RaktarCikkKeresesBinding((LinearLayout) rootView, raktarCikkKeresesB1,
          raktarCikkKeresesB2, raktarCikkKeresesDg1, raktarCikkKeresesE1);
    }
    // For example, an absent EditText leaves id at R.id.raktar_cikk_kereses_e1, so the
    // NullPointerException message names that resource rather than giving a generic failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
