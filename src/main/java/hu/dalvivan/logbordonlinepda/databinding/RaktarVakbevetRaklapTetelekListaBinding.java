/*
 * Gives typed access to a button, a DataTable, a text field and a text view of the
 * raktar_vakbevet_raklap_tetelek_lista layout, whose root is a LinearLayout. inflate builds the
 * layout unattached, optionally adds it to a parent, and passes the layout root to bind. bind
 * checks the four ids below that root in the order they are declared. It either returns a fully
 * populated binding or throws NullPointerException naming the first id it did not find.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

public final class RaktarVakbevetRaklapTetelekListaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarVakbevetRaklapTetelekListaB1;

  @NonNull
  public final DataTable raktarVakbevetRaklapTetelekListaDg1;

  @NonNull
  public final EditText raktarVakbevetRaklapTetelekListaE1;

  @NonNull
  public final TextView raktarVakbevetRaklapTetelekListaT1;

  private RaktarVakbevetRaklapTetelekListaBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarVakbevetRaklapTetelekListaB1,
      @NonNull DataTable raktarVakbevetRaklapTetelekListaDg1,
      @NonNull EditText raktarVakbevetRaklapTetelekListaE1,
      @NonNull TextView raktarVakbevetRaklapTetelekListaT1) {
    this.rootView = rootView;
    this.raktarVakbevetRaklapTetelekListaB1 = raktarVakbevetRaklapTetelekListaB1;
    this.raktarVakbevetRaklapTetelekListaDg1 = raktarVakbevetRaklapTetelekListaDg1;
    this.raktarVakbevetRaklapTetelekListaE1 = raktarVakbevetRaklapTetelekListaE1;
    this.raktarVakbevetRaklapTetelekListaT1 = raktarVakbevetRaklapTetelekListaT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarVakbevetRaklapTetelekListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarVakbevetRaklapTetelekListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the new layout root. Adding it to the parent
    // afterwards gives the same placement, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.raktar_vakbevet_raklap_tetelek_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarVakbevetRaklapTetelekListaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.raktar_vakbevet_raklap_tetelek_lista_b1;
      // findChildViewById searches the children of rootView, not rootView itself, so an id placed
      // on the root LinearLayout is reported as missing.
      Button raktarVakbevetRaklapTetelekListaB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapTetelekListaB1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_raklap_tetelek_lista_dg1;
      DataTable raktarVakbevetRaklapTetelekListaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapTetelekListaDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_raklap_tetelek_lista_e1;
      EditText raktarVakbevetRaklapTetelekListaE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapTetelekListaE1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_raklap_tetelek_lista_t1;
      TextView raktarVakbevetRaklapTetelekListaT1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetRaklapTetelekListaT1 == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. The cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new RaktarVakbevetRaklapTetelekListaBinding((LinearLayout) rootView,
          raktarVakbevetRaklapTetelekListaB1, raktarVakbevetRaklapTetelekListaDg1,
          raktarVakbevetRaklapTetelekListaE1, raktarVakbevetRaklapTetelekListaT1);
    }
    // For example, if only t1 is absent, the three earlier lookups succeed and the message ends
    // with id/raktar_vakbevet_raklap_tetelek_lista_t1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
