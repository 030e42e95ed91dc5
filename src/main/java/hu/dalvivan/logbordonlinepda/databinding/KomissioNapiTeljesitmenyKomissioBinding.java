/*
 * Binds the komissio_napi_teljesitmeny_komissio layout to typed fields: one Button, one DataTable
 * and one TextView under a LinearLayout root. Both inflate overloads end in bind, and bind can
 * also be called on a root that was inflated elsewhere. bind looks up the children in a fixed
 * order and builds the object only after every lookup has found a view, so a returned binding has
 * no null field. A missing view ends in a NullPointerException that names its id.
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

public final class KomissioNapiTeljesitmenyKomissioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button komissioNapiTeljesitmenyKomissioB1;

  @NonNull
  public final DataTable komissioNapiTeljesitmenyKomissioDg1;

  @NonNull
  public final TextView komissioNapiTeljesitmenyKomissioE1;

  /**
   * Private, so every instance comes from bind after all three views were found.
   */
  private KomissioNapiTeljesitmenyKomissioBinding(@NonNull LinearLayout rootView,
      @NonNull Button komissioNapiTeljesitmenyKomissioB1,
      @NonNull DataTable komissioNapiTeljesitmenyKomissioDg1,
      @NonNull TextView komissioNapiTeljesitmenyKomissioE1) {
    this.rootView = rootView;
    this.komissioNapiTeljesitmenyKomissioB1 = komissioNapiTeljesitmenyKomissioB1;
    this.komissioNapiTeljesitmenyKomissioDg1 = komissioNapiTeljesitmenyKomissioDg1;
    this.komissioNapiTeljesitmenyKomissioE1 = komissioNapiTeljesitmenyKomissioE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KomissioNapiTeljesitmenyKomissioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KomissioNapiTeljesitmenyKomissioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false stops it from
    // attaching, so the value handed to bind is the layout's own root and not the parent.
    // Attaching is done by addView below instead, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.komissio_napi_teljesitmeny_komissio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KomissioNapiTeljesitmenyKomissioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.komissio_napi_teljesitmeny_komissio_b1;
      Button komissioNapiTeljesitmenyKomissioB1 = ViewBindings.findChildViewById(rootView, id);
      if (komissioNapiTeljesitmenyKomissioB1 == null) {
        break missingId;
      }

      id = R.id.komissio_napi_teljesitmeny_komissio_dg1;
      DataTable komissioNapiTeljesitmenyKomissioDg1 = ViewBindings.findChildViewById(rootView, id);
      if (komissioNapiTeljesitmenyKomissioDg1 == null) {
        break missingId;
      }

      id = R.id.komissio_napi_teljesitmeny_komissio_e1;
      TextView komissioNapiTeljesitmenyKomissioE1 = ViewBindings.findChildViewById(rootView, id);
      if (komissioNapiTeljesitmenyKomissioE1 == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root throws ClassCastException
      // here.
      return new KomissioNapiTeljesitmenyKomissioBinding((LinearLayout) rootView,
          komissioNapiTeljesitmenyKomissioB1, komissioNapiTeljesitmenyKomissioDg1,
          komissioNapiTeljesitmenyKomissioE1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
