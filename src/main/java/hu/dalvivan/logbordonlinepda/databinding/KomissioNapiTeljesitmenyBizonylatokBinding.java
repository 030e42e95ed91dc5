/*
 * Binds the komissio_napi_teljesitmeny_bizonylatok layout, whose LinearLayout root holds a button,
 * a DataTable and a TextView. The inflate overloads inflate the layout, optionally add it to a
 * parent and pass the root to bind; bind can also take a root inflated elsewhere. bind looks up
 * the three views in order and builds an instance only when all are found, so no public field is
 * null; otherwise it throws NullPointerException naming the first missing ID.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

public final class KomissioNapiTeljesitmenyBizonylatokBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button komissioNapiTeljesitmenyBizonylatokB1;

  @NonNull
  public final DataTable komissioNapiTeljesitmenyBizonylatokDg1;

  /**
   * Typed as TextView: the view found under this ID is cast to TextView, so any TextView subclass
   * is accepted and a view of another type fails with ClassCastException.
   */
  @NonNull
  public final TextView komissioNapiTeljesitmenyBizonylatokE1;

  private KomissioNapiTeljesitmenyBizonylatokBinding(@NonNull LinearLayout rootView,
      @NonNull Button komissioNapiTeljesitmenyBizonylatokB1,
      @NonNull DataTable komissioNapiTeljesitmenyBizonylatokDg1,
      @NonNull TextView komissioNapiTeljesitmenyBizonylatokE1) {
    this.rootView = rootView;
    this.komissioNapiTeljesitmenyBizonylatokB1 = komissioNapiTeljesitmenyBizonylatokB1;
    this.komissioNapiTeljesitmenyBizonylatokDg1 = komissioNapiTeljesitmenyBizonylatokDg1;
    this.komissioNapiTeljesitmenyBizonylatokE1 = komissioNapiTeljesitmenyBizonylatokE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KomissioNapiTeljesitmenyBizonylatokBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KomissioNapiTeljesitmenyBizonylatokBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is done afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.komissio_napi_teljesitmeny_bizonylatok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KomissioNapiTeljesitmenyBizonylatokBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.komissio_napi_teljesitmeny_bizonylatok_b1;
      Button komissioNapiTeljesitmenyBizonylatokB1 = ViewBindings.findChildViewById(rootView, id);
      if (komissioNapiTeljesitmenyBizonylatokB1 == null) {
        break missingId;
      }

      id = R.id.komissio_napi_teljesitmeny_bizonylatok_dg1;
      DataTable komissioNapiTeljesitmenyBizonylatokDg1 = ViewBindings.findChildViewById(rootView, id);
      if (komissioNapiTeljesitmenyBizonylatokDg1 == null) {
        break missingId;
      }

      id = R.id.komissio_napi_teljesitmeny_bizonylatok_e1;
      // The lookup result is assigned to a TextView variable, so a view of another type under this
      // ID throws ClassCastException here instead of being reported as missing.
      TextView komissioNapiTeljesitmenyBizonylatokE1 = ViewBindings.findChildViewById(rootView, id);
      if (komissioNapiTeljesitmenyBizonylatokE1 == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout is reported only after all
      // three views were found.
      return new KomissioNapiTeljesitmenyBizonylatokBinding((LinearLayout) rootView,
          komissioNapiTeljesitmenyBizonylatokB1, komissioNapiTeljesitmenyBizonylatokDg1,
          komissioNapiTeljesitmenyBizonylatokE1);
    }
    // Only reached by a break, so id names the view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
