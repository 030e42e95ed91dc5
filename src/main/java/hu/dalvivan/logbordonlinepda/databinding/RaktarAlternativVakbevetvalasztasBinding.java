/*
 * Binds one layout's button, DataTable and two edit texts to final fields of one object. The
 * inflate overloads build the tree and hand its root to bind. bind checks each of the four ids in
 * turn, and either constructs the binding or throws, naming the first id that is absent.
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

public final class RaktarAlternativVakbevetvalasztasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarAlternativVakbevetvalasztasB1;

  /**
   * bind only checks that a view of this type exists under its id; it reads nothing from the view.
   */
  @NonNull
  public final DataTable raktarAlternativVakbevetvalasztasDg1;

  @NonNull
  public final EditText raktarAlternativVakbevetvalasztasE1;

  @NonNull
  public final EditText raktarAlternativVakbevetvalasztasE2;

  private RaktarAlternativVakbevetvalasztasBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarAlternativVakbevetvalasztasB1,
      @NonNull DataTable raktarAlternativVakbevetvalasztasDg1,
      @NonNull EditText raktarAlternativVakbevetvalasztasE1,
      @NonNull EditText raktarAlternativVakbevetvalasztasE2) {
    this.rootView = rootView;
    this.raktarAlternativVakbevetvalasztasB1 = raktarAlternativVakbevetvalasztasB1;
    this.raktarAlternativVakbevetvalasztasDg1 = raktarAlternativVakbevetvalasztasDg1;
    this.raktarAlternativVakbevetvalasztasE1 = raktarAlternativVakbevetvalasztasE1;
    this.raktarAlternativVakbevetvalasztasE2 = raktarAlternativVakbevetvalasztasE2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarAlternativVakbevetvalasztasBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarAlternativVakbevetvalasztasBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the new view itself, not parent, and bind gets the
    // layout's own root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.raktar_alternativ_vakbevetvalasztas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarAlternativVakbevetvalasztasBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The order is b1, dg1, e1, e2. If dg1 and e2 are both missing, only dg1 is reported.
    missingId: {
      id = R.id.raktar_alternativ_vakbevetvalasztas_b1;
      Button raktarAlternativVakbevetvalasztasB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetvalasztasB1 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevetvalasztas_dg1;
      DataTable raktarAlternativVakbevetvalasztasDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetvalasztasDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevetvalasztas_e1;
      EditText raktarAlternativVakbevetvalasztasE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetvalasztasE1 == null) {
        break missingId;
      }

      id = R.id.raktar_alternativ_vakbevetvalasztas_e2;
      EditText raktarAlternativVakbevetvalasztasE2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarAlternativVakbevetvalasztasE2 == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after every lookup has passed, so a root of another type
      // fails here with ClassCastException.
      return new RaktarAlternativVakbevetvalasztasBinding((LinearLayout) rootView,
          raktarAlternativVakbevetvalasztasB1, raktarAlternativVakbevetvalasztasDg1,
          raktarAlternativVakbevetvalasztasE1, raktarAlternativVakbevetvalasztasE2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing e2 gives "Missing required view with ID:
    // hu.dalvivan.logbordonlinepda:id/raktar_alternativ_vakbevetvalasztas_e2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
