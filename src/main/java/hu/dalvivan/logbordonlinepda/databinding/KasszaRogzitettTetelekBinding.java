/*
 * Binds the kassza_rogzitett_tetelek layout, whose LinearLayout root holds two buttons and two
 * DataTables. The inflate overloads inflate that layout and end in bind, and bind can also be
 * applied to a root inflated elsewhere. bind checks all four views in order and builds the
 * instance only when each is present, so no public field is ever null; a missing view ends bind
 * with a NullPointerException naming its ID.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

public final class KasszaRogzitettTetelekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button kasszaRogzitettTetelekB1;

  @NonNull
  public final Button kasszaRogzitettTetelekB2;

  @NonNull
  public final DataTable kasszaRogzitettTetelekDg1;

  @NonNull
  public final DataTable kasszaRogzitettTetelekDg2;

  /**
   * Private and reached only from bind; the two DataTable parameters share a type, so swapping
   * them in the call from bind would compile yet bind each field to the other table.
   */
  private KasszaRogzitettTetelekBinding(@NonNull LinearLayout rootView,
      @NonNull Button kasszaRogzitettTetelekB1, @NonNull Button kasszaRogzitettTetelekB2,
      @NonNull DataTable kasszaRogzitettTetelekDg1, @NonNull DataTable kasszaRogzitettTetelekDg2) {
    this.rootView = rootView;
    this.kasszaRogzitettTetelekB1 = kasszaRogzitettTetelekB1;
    this.kasszaRogzitettTetelekB2 = kasszaRogzitettTetelekB2;
    this.kasszaRogzitettTetelekDg1 = kasszaRogzitettTetelekDg1;
    this.kasszaRogzitettTetelekDg2 = kasszaRogzitettTetelekDg2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KasszaRogzitettTetelekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KasszaRogzitettTetelekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout parameters only; attaching waits for the
    // attachToParent check, which requires a non-null parent.
    View root = inflater.inflate(R.layout.kassza_rogzitett_tetelek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KasszaRogzitettTetelekBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.kassza_rogzitett_tetelek_b1;
      Button kasszaRogzitettTetelekB1 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitettTetelekB1 == null) {
        break missingId;
      }

      id = R.id.kassza_rogzitett_tetelek_b2;
      Button kasszaRogzitettTetelekB2 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitettTetelekB2 == null) {
        break missingId;
      }

      // The tables are looked up in the order dg1 then dg2, so when both are missing the message
      // names dg1.
      id = R.id.kassza_rogzitett_tetelek_dg1;
      DataTable kasszaRogzitettTetelekDg1 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitettTetelekDg1 == null) {
        break missingId;
      }

      id = R.id.kassza_rogzitett_tetelek_dg2;
      DataTable kasszaRogzitettTetelekDg2 = ViewBindings.findChildViewById(rootView, id);
      if (kasszaRogzitettTetelekDg2 == null) {
        break missingId;
      }

      // Cast happens only after all four views were found; a root of another type fails here with
      // ClassCastException.
      return new KasszaRogzitettTetelekBinding((LinearLayout) rootView, kasszaRogzitettTetelekB1,
          kasszaRogzitettTetelekB2, kasszaRogzitettTetelekDg1, kasszaRogzitettTetelekDg2);
    }
    // Reached only by a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
