/*
 * Binds the tura_rendeles_ellenorzo_lista layout, exposing its root LinearLayout together with one
 * Button, one DataTable and one EditText as final fields. Inflating through either overload, or
 * calling bind on an existing view, leads to the same id lookups. A missing child aborts with a
 * NullPointerException that names it, so a returned binding never holds a null view.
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

public final class TuraRendelesEllenorzoListaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button turaRendelesEllenorzoListaB1;

  @NonNull
  public final DataTable turaRendelesEllenorzoListaDg1;

  @NonNull
  public final EditText turaRendelesEllenorzoListaE1;

  /**
   * Reachable only through bind; all three views are stored exactly as found, with the root kept
   * separately for getRoot.
   */
  private TuraRendelesEllenorzoListaBinding(@NonNull LinearLayout rootView,
      @NonNull Button turaRendelesEllenorzoListaB1,
      @NonNull DataTable turaRendelesEllenorzoListaDg1,
      @NonNull EditText turaRendelesEllenorzoListaE1) {
    this.rootView = rootView;
    this.turaRendelesEllenorzoListaB1 = turaRendelesEllenorzoListaB1;
    this.turaRendelesEllenorzoListaDg1 = turaRendelesEllenorzoListaDg1;
    this.turaRendelesEllenorzoListaE1 = turaRendelesEllenorzoListaE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuraRendelesEllenorzoListaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuraRendelesEllenorzoListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; adding it to the
    // parent happens afterwards, and only if asked. A null parent combined with attachToParent set
    // to true fails on addView.
    View root = inflater.inflate(R.layout.tura_rendeles_ellenorzo_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuraRendelesEllenorzoListaBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early skips construction and falls through to the exception,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.tura_rendeles_ellenorzo_lista_b1;
      Button turaRendelesEllenorzoListaB1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoListaB1 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_lista_dg1;
      DataTable turaRendelesEllenorzoListaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoListaDg1 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_lista_e1;
      EditText turaRendelesEllenorzoListaE1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoListaE1 == null) {
        break missingId;
      }

      // Reached only after button, table and text field are all present; a non-LinearLayout root
      // fails on this cast.
      return new TuraRendelesEllenorzoListaBinding((LinearLayout) rootView,
          turaRendelesEllenorzoListaB1, turaRendelesEllenorzoListaDg1, turaRendelesEllenorzoListaE1);
    }
    // The resolved resource name, not the raw integer, is what ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
