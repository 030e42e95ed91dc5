/*
 * Binds the a_raktar_rakat_atvet_poz_kivalasztas layout: a LinearLayout root with a DataTable, an
 * EditText and a TextView, all of which must be present. The inflate overloads create the view
 * tree and pass it to bind. bind finds the three views in declaration order and builds the
 * instance only if none is missing; otherwise it throws naming the first absent ID.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

/**
 * A presentation class abstracting access to the layout's views
 */
public final class ARaktarRakatAtvetPozKivalasztasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * DataTable comes from the vl_datatable_library package; bind only locates it by ID, and nothing
   * in this class configures it.
   */
  @NonNull
  public final DataTable aRaktarRakatAtvetPozKivalasztasDg1;

  @NonNull
  public final EditText aRaktarRakatAtvetPozKivalasztasE1;

  @NonNull
  public final TextView aRaktarRakatAtvetPozKivalasztasT1;

  /**
   * Private, so a caller gets an instance only through bind, after every reference passed here has
   * been checked against null.
   */
  private ARaktarRakatAtvetPozKivalasztasBinding(@NonNull LinearLayout rootView,
      @NonNull DataTable aRaktarRakatAtvetPozKivalasztasDg1,
      @NonNull EditText aRaktarRakatAtvetPozKivalasztasE1,
      @NonNull TextView aRaktarRakatAtvetPozKivalasztasT1) {
    this.rootView = rootView;
    this.aRaktarRakatAtvetPozKivalasztasDg1 = aRaktarRakatAtvetPozKivalasztasDg1;
    this.aRaktarRakatAtvetPozKivalasztasE1 = aRaktarRakatAtvetPozKivalasztasE1;
    this.aRaktarRakatAtvetPozKivalasztasT1 = aRaktarRakatAtvetPozKivalasztasT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarRakatAtvetPozKivalasztasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarRakatAtvetPozKivalasztasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the view is added to parent afterwards only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.a_raktar_rakat_atvet_poz_kivalasztas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarRakatAtvetPozKivalasztasBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.a_raktar_rakat_atvet_poz_kivalasztas_dg1;
      // The lookup result is cast to the variable's type on assignment, so a view with this ID of
      // an unrelated class fails with a ClassCastException rather than yielding null.
      DataTable aRaktarRakatAtvetPozKivalasztasDg1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatAtvetPozKivalasztasDg1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rakat_atvet_poz_kivalasztas_e1;
      EditText aRaktarRakatAtvetPozKivalasztasE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatAtvetPozKivalasztasE1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rakat_atvet_poz_kivalasztas_t1;
      TextView aRaktarRakatAtvetPozKivalasztasT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatAtvetPozKivalasztasT1 == null) {
        break missingId;
      }

      return new ARaktarRakatAtvetPozKivalasztasBinding((LinearLayout) rootView,
          aRaktarRakatAtvetPozKivalasztasDg1, aRaktarRakatAtvetPozKivalasztasE1,
          aRaktarRakatAtvetPozKivalasztasT1);
    }
    // Reached only via break; id still holds the ID tried last, for example the e1 ID when dg1 was
    // found but e1 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
