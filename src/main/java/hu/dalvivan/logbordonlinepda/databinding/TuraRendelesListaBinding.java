/*
 * Exposes the tura_rendeles_lista layout's root LinearLayout and its Button, DataTable and
 * EditText as typed fields. The inflate overloads and bind converge on bind, which resolves each
 * child by id in turn. It either returns a fully populated binding or throws a
 * NullPointerException naming the absent view.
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

public final class TuraRendelesListaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button turaRendelesListaB1;

  @NonNull
  public final DataTable turaRendelesListaDg1;

  @NonNull
  public final EditText turaRendelesListaE1;

  private TuraRendelesListaBinding(@NonNull LinearLayout rootView,
      @NonNull Button turaRendelesListaB1, @NonNull DataTable turaRendelesListaDg1,
      @NonNull EditText turaRendelesListaE1) {
    this.rootView = rootView;
    this.turaRendelesListaB1 = turaRendelesListaB1;
    this.turaRendelesListaDg1 = turaRendelesListaDg1;
    this.turaRendelesListaE1 = turaRendelesListaE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuraRendelesListaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container shapes the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuraRendelesListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that attaching remains a separate, optional step; the
    // parent must be supplied when attachToParent is true.
    View root = inflater.inflate(R.layout.tura_rendeles_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuraRendelesListaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break reports whichever of b1, dg1 or e1
    // was missing first.
    missingId: {
      id = R.id.tura_rendeles_lista_b1;
      Button turaRendelesListaB1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesListaB1 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_lista_dg1;
      DataTable turaRendelesListaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesListaDg1 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_lista_e1;
      EditText turaRendelesListaE1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesListaE1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after the three lookups have
      // succeeded.
      return new TuraRendelesListaBinding((LinearLayout) rootView, turaRendelesListaB1,
          turaRendelesListaDg1, turaRendelesListaE1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown only when the labelled block was left by a break, never after a successful
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
