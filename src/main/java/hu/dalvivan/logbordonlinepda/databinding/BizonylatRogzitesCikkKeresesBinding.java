/*
 * Wraps the bizonylat_rogzites_cikk_kereses layout under a LinearLayout root, exposing two
 * buttons, a DataTable from vl_datatable_library and an EditText. Inflating routes through bind,
 * which checks the four ids in a fixed order. It either returns an instance with every field set
 * or throws naming the first id not found. The fields are final, so one object stays tied to one
 * view tree.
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

public final class BizonylatRogzitesCikkKeresesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bizonylatRogzitesCikkKeresesB1;

  @NonNull
  public final Button bizonylatRogzitesCikkKeresesB2;

  /**
   * Typed as the library's DataTable, so a view of another class under this id fails in bind with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final DataTable bizonylatRogzitesCikkKeresesDg1;

  @NonNull
  public final EditText bizonylatRogzitesCikkKeresesE1;

  private BizonylatRogzitesCikkKeresesBinding(@NonNull LinearLayout rootView,
      @NonNull Button bizonylatRogzitesCikkKeresesB1, @NonNull Button bizonylatRogzitesCikkKeresesB2,
      @NonNull DataTable bizonylatRogzitesCikkKeresesDg1,
      @NonNull EditText bizonylatRogzitesCikkKeresesE1) {
    this.rootView = rootView;
    this.bizonylatRogzitesCikkKeresesB1 = bizonylatRogzitesCikkKeresesB1;
    this.bizonylatRogzitesCikkKeresesB2 = bizonylatRogzitesCikkKeresesB2;
    this.bizonylatRogzitesCikkKeresesDg1 = bizonylatRogzitesCikkKeresesDg1;
    this.bizonylatRogzitesCikkKeresesE1 = bizonylatRogzitesCikkKeresesE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizonylatRogzitesCikkKeresesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach, so the root's own layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizonylatRogzitesCikkKeresesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bizonylat_rogzites_cikk_kereses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizonylatRogzitesCikkKeresesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error message.
    int id;
    missingId: {
      id = R.id.bizonylat_rogzites_cikk_kereses_b1;
      Button bizonylatRogzitesCikkKeresesB1 = ViewBindings.findChildViewById(rootView, id);
      if (bizonylatRogzitesCikkKeresesB1 == null) {
        break missingId;
      }

      id = R.id.bizonylat_rogzites_cikk_kereses_b2;
      Button bizonylatRogzitesCikkKeresesB2 = ViewBindings.findChildViewById(rootView, id);
      if (bizonylatRogzitesCikkKeresesB2 == null) {
        break missingId;
      }

      // The DataTable is checked third, so a null here means b1 and b2 were both found.
      id = R.id.bizonylat_rogzites_cikk_kereses_dg1;
      DataTable bizonylatRogzitesCikkKeresesDg1 = ViewBindings.findChildViewById(rootView, id);
      if (bizonylatRogzitesCikkKeresesDg1 == null) {
        break missingId;
      }

      id = R.id.bizonylat_rogzites_cikk_kereses_e1;
      EditText bizonylatRogzitesCikkKeresesE1 = ViewBindings.findChildViewById(rootView, id);
      if (bizonylatRogzitesCikkKeresesE1 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is cast to LinearLayout only here,
      // so a root of another type still fails after the lookups.
      return new BizonylatRogzitesCikkKeresesBinding((LinearLayout) rootView,
          bizonylatRogzitesCikkKeresesB1, bizonylatRogzitesCikkKeresesB2,
          bizonylatRogzitesCikkKeresesDg1, bizonylatRogzitesCikkKeresesE1);
    }
    // Example: with e1 missing, id is R.id.bizonylat_rogzites_cikk_kereses_e1 when control leaves
    // the block, and getResourceName turns it into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
