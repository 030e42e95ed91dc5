/*
 * Connects the raktar_kitarolas_javit_lista layout to typed fields. inflate builds the view tree
 * and passes its root to bind, which finds two Button views, a DataTable and an EditText by id and
 * stores them, with the root, in final fields. Both inflate overloads end in bind, and bind can
 * also be called on its own, so a layout lacking any of the four ids fails the same way on every
 * route.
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

public final class RaktarKitarolasJavitListaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarKitarolasJavitListaB1;

  @NonNull
  public final Button raktarKitarolasJavitListaB2;

  @NonNull
  public final DataTable raktarKitarolasJavitListaDg1;

  @NonNull
  public final EditText raktarKitarolasJavitListaE1;

  /**
   * Only bind calls this, and only after all four lookups returned non-null, so no field set here
   * is ever null.
   */
  private RaktarKitarolasJavitListaBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarKitarolasJavitListaB1, @NonNull Button raktarKitarolasJavitListaB2,
      @NonNull DataTable raktarKitarolasJavitListaDg1,
      @NonNull EditText raktarKitarolasJavitListaE1) {
    this.rootView = rootView;
    this.raktarKitarolasJavitListaB1 = raktarKitarolasJavitListaB1;
    this.raktarKitarolasJavitListaB2 = raktarKitarolasJavitListaB2;
    this.raktarKitarolasJavitListaDg1 = raktarKitarolasJavitListaDg1;
    this.raktarKitarolasJavitListaE1 = raktarKitarolasJavitListaE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarKitarolasJavitListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so parent only shapes the root's layout
   * parameters. The addView call below does the attaching, and parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static RaktarKitarolasJavitListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raktar_kitarolas_javit_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarKitarolasJavitListaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.raktar_kitarolas_javit_lista_b1;
      Button raktarKitarolasJavitListaB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasJavitListaB1 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_javit_lista_b2;
      Button raktarKitarolasJavitListaB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasJavitListaB2 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_javit_lista_dg1;
      DataTable raktarKitarolasJavitListaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasJavitListaDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_javit_lista_e1;
      EditText raktarKitarolasJavitListaE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasJavitListaE1 == null) {
        break missingId;
      }

      return new RaktarKitarolasJavitListaBinding((LinearLayout) rootView, raktarKitarolasJavitListaB1,
          raktarKitarolasJavitListaB2, raktarKitarolasJavitListaDg1, raktarKitarolasJavitListaE1);
    }
    // After a break, id still holds the id just looked up. If the DataTable is the first absent
    // view, both buttons were found, id equals R.id.raktar_kitarolas_javit_lista_dg1, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
