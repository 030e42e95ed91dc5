/*
 * Wraps the bizonylat_tarhelyvalaszto layout under a LinearLayout root, exposing a DataTable, two
 * buttons and an EditText. bind resolves them in order, DataTable first, and builds the binding
 * only if all four exist. Otherwise it throws with the name of the first id not found. Three of
 * the ids carry the leltar_tarhelyvalaszto prefix, and the field names follow the ids, not the
 * class name.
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

public final class BizonylatTarhelyvalasztoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DataTable bizonylatTarhelyvalasztoDg1;

  /**
   * Bound from id leltar_tarhelyvalaszto_b1, which the layout must contain along with the other
   * three ids.
   */
  @NonNull
  public final Button leltarTarhelyvalasztoB1;

  @NonNull
  public final Button leltarTarhelyvalasztoB2;

  @NonNull
  public final EditText leltarTarhelyvalasztoE1;

  private BizonylatTarhelyvalasztoBinding(@NonNull LinearLayout rootView,
      @NonNull DataTable bizonylatTarhelyvalasztoDg1, @NonNull Button leltarTarhelyvalasztoB1,
      @NonNull Button leltarTarhelyvalasztoB2, @NonNull EditText leltarTarhelyvalasztoE1) {
    this.rootView = rootView;
    this.bizonylatTarhelyvalasztoDg1 = bizonylatTarhelyvalasztoDg1;
    this.leltarTarhelyvalasztoB1 = leltarTarhelyvalasztoB1;
    this.leltarTarhelyvalasztoB2 = leltarTarhelyvalasztoB2;
    this.leltarTarhelyvalasztoE1 = leltarTarhelyvalasztoE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizonylatTarhelyvalasztoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizonylatTarhelyvalasztoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching, so the addView call below is the only place
    // the root joins parent.
    View root = inflater.inflate(R.layout.bizonylat_tarhelyvalaszto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizonylatTarhelyvalasztoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error message.
    int id;
    missingId: {
      // The DataTable is looked up first, so a layout missing every view reports
      // bizonylat_tarhelyvalaszto_dg1.
      id = R.id.bizonylat_tarhelyvalaszto_dg1;
      DataTable bizonylatTarhelyvalasztoDg1 = ViewBindings.findChildViewById(rootView, id);
      if (bizonylatTarhelyvalasztoDg1 == null) {
        break missingId;
      }

      id = R.id.leltar_tarhelyvalaszto_b1;
      Button leltarTarhelyvalasztoB1 = ViewBindings.findChildViewById(rootView, id);
      if (leltarTarhelyvalasztoB1 == null) {
        break missingId;
      }

      id = R.id.leltar_tarhelyvalaszto_b2;
      Button leltarTarhelyvalasztoB2 = ViewBindings.findChildViewById(rootView, id);
      if (leltarTarhelyvalasztoB2 == null) {
        break missingId;
      }

      id = R.id.leltar_tarhelyvalaszto_e1;
      EditText leltarTarhelyvalasztoE1 = ViewBindings.findChildViewById(rootView, id);
      if (leltarTarhelyvalasztoE1 == null) {
        break missingId;
      }

      // Only reached when all four views were found; the argument order matches the constructor,
      // with the DataTable before the buttons.
      return new BizonylatTarhelyvalasztoBinding((LinearLayout) rootView,
          bizonylatTarhelyvalasztoDg1, leltarTarhelyvalasztoB1, leltarTarhelyvalasztoB2,
          leltarTarhelyvalasztoE1);
    }
    // Example: with dg1 present but leltar_tarhelyvalaszto_e1 absent, id holds that id and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
