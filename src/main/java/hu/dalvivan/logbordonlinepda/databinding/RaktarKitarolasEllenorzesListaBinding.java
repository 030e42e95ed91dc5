/*
 * Binds the raktar_kitarolas_ellenorzes_lista layout to one button, a DataTable and an EditText.
 * inflate builds the view tree and defers to bind, which looks up all three children by id before
 * constructing the binding.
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

public final class RaktarKitarolasEllenorzesListaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarKitarolasEllenorzesListaB1;

  /**
   * Declared with the library's DataTable type, so a different view class under this id would fail
   * the implicit cast in bind.
   */
  @NonNull
  public final DataTable raktarKitarolasEllenorzesListaDg1;

  @NonNull
  public final EditText raktarKitarolasEllenorzesListaE1;

  private RaktarKitarolasEllenorzesListaBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarKitarolasEllenorzesListaB1,
      @NonNull DataTable raktarKitarolasEllenorzesListaDg1,
      @NonNull EditText raktarKitarolasEllenorzesListaE1) {
    this.rootView = rootView;
    this.raktarKitarolasEllenorzesListaB1 = raktarKitarolasEllenorzesListaB1;
    this.raktarKitarolasEllenorzesListaDg1 = raktarKitarolasEllenorzesListaDg1;
    this.raktarKitarolasEllenorzesListaE1 = raktarKitarolasEllenorzesListaE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarKitarolasEllenorzesListaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; equivalent to the three-argument overload with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarKitarolasEllenorzesListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view stays the layout root. A caller passing
    // attachToParent true must supply a parent.
    View root = inflater.inflate(R.layout.raktar_kitarolas_ellenorzes_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarKitarolasEllenorzesListaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order button, DataTable, EditText decides which id is reported when more than one view
    // is missing: the first one checked.
    missingId: {
      id = R.id.raktar_kitarolas_ellenorzes_lista_b1;
      Button raktarKitarolasEllenorzesListaB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasEllenorzesListaB1 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_ellenorzes_lista_dg1;
      DataTable raktarKitarolasEllenorzesListaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasEllenorzesListaDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_ellenorzes_lista_e1;
      EditText raktarKitarolasEllenorzesListaE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasEllenorzesListaE1 == null) {
        break missingId;
      }

      return new RaktarKitarolasEllenorzesListaBinding((LinearLayout) rootView,
          raktarKitarolasEllenorzesListaB1, raktarKitarolasEllenorzesListaDg1,
          raktarKitarolasEllenorzesListaE1);
    }
    // Example: a layout lacking both the DataTable and the EditText breaks at dg1. id is then
    // R.id.raktar_kitarolas_ellenorzes_lista_dg1, and the message carries that resource name, not
    // e1's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
