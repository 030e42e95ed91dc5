/*
 * Gives typed access to the views of layout a_raktar_rendeles_lista: two Buttons, a DataTable and
 * an EditText under a LinearLayout root. Both inflate overloads build the tree from that layout
 * and pass its root to bind. bind looks up each child by ID and hands the results to the private
 * constructor. A binding object exists only when all four children were found; otherwise bind
 * throws before any instance is created.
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

public final class ARaktarRendelesListaBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; a root of any other type fails in bind with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarRendelesListaB1;

  @NonNull
  public final Button aRaktarRendelesListaB2;

  @NonNull
  public final DataTable aRaktarRendelesListaDg1;

  @NonNull
  public final EditText aRaktarRendelesListaE1;

  private ARaktarRendelesListaBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarRendelesListaB1, @NonNull Button aRaktarRendelesListaB2,
      @NonNull DataTable aRaktarRendelesListaDg1, @NonNull EditText aRaktarRendelesListaE1) {
    this.rootView = rootView;
    this.aRaktarRendelesListaB1 = aRaktarRendelesListaB1;
    this.aRaktarRendelesListaB2 = aRaktarRendelesListaB2;
    this.aRaktarRendelesListaDg1 = aRaktarRendelesListaDg1;
    this.aRaktarRendelesListaE1 = aRaktarRendelesListaE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarRendelesListaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached, and the root's layout_* attributes have no parent
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarRendelesListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own top view rather than the
    // parent; the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.a_raktar_rendeles_lista, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarRendelesListaBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its ID can be reported.
    int id;
    // id holds the last ID tried, so after a break it names the absent view; if both b2 and e1
    // were missing, only b2 is reported because the lookups run in this order.
    missingId: {
      id = R.id.a_raktar_rendeles_lista_b1;
      Button aRaktarRendelesListaB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRendelesListaB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rendeles_lista_b2;
      Button aRaktarRendelesListaB2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRendelesListaB2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rendeles_lista_dg1;
      DataTable aRaktarRendelesListaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRendelesListaDg1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rendeles_lista_e1;
      EditText aRaktarRendelesListaE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRendelesListaE1 == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, so each constructor argument is
      // non-null.
      return new ARaktarRendelesListaBinding((LinearLayout) rootView, aRaktarRendelesListaB1,
          aRaktarRendelesListaB2, aRaktarRendelesListaDg1, aRaktarRendelesListaE1);
    }
    // Turns the int ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
