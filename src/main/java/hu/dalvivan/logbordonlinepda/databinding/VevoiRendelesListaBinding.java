/*
 * Finds the button, DataTable and edit text of the vevoi_rendeles_lista layout and keeps them in
 * final fields next to the root LinearLayout. Both inflate methods build the view tree and hand it
 * to bind. bind checks each required child in turn and either builds the holder or throws, so any
 * holder has all three views set.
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

public final class VevoiRendelesListaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button vevoiRendelesListaB1;

  @NonNull
  public final DataTable vevoiRendelesListaDg1;

  @NonNull
  public final EditText vevoiRendelesListaE1;

  private VevoiRendelesListaBinding(@NonNull LinearLayout rootView,
      @NonNull Button vevoiRendelesListaB1, @NonNull DataTable vevoiRendelesListaDg1,
      @NonNull EditText vevoiRendelesListaE1) {
    this.rootView = rootView;
    this.vevoiRendelesListaB1 = vevoiRendelesListaB1;
    this.vevoiRendelesListaDg1 = vevoiRendelesListaDg1;
    this.vevoiRendelesListaE1 = vevoiRendelesListaE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VevoiRendelesListaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VevoiRendelesListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below lets the parent supply layout parameters while this method
    // decides on attachment; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.vevoi_rendeles_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VevoiRendelesListaBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing child view for the error message.
    int id;
    missingId: {
      id = R.id.vevoi_rendeles_lista_b1;
      Button vevoiRendelesListaB1 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesListaB1 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_lista_dg1;
      DataTable vevoiRendelesListaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesListaDg1 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_lista_e1;
      EditText vevoiRendelesListaE1 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesListaE1 == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast needs the layout's root to be a
      // LinearLayout, and any other root type throws ClassCastException here.
      return new VevoiRendelesListaBinding((LinearLayout) rootView, vevoiRendelesListaB1,
          vevoiRendelesListaDg1, vevoiRendelesListaE1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
