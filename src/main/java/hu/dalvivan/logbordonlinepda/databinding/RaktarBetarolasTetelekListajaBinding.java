/*
 * Binds the LinearLayout-rooted raktar_betarolas_tetelek_listaja layout to four Button fields, one
 * DataTable field and three EditText fields. Both inflate methods end in bind, which looks up the
 * eight views by id in declaration order. It either constructs the binding with all of them or
 * throws an exception naming the first id it could not find.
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

/**
 * Instances exist only through bind, and all eight view fields are final and non-null once built.
 */
public final class RaktarBetarolasTetelekListajaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarBetarolasTetelekListajaB1;

  @NonNull
  public final Button raktarBetarolasTetelekListajaB2;

  @NonNull
  public final Button raktarBetarolasTetelekListajaB3;

  @NonNull
  public final Button raktarBetarolasTetelekListajaB4;

  /**
   * Typed as DataTable; the lookup in bind casts to this type, so a view of another class under
   * dg1 fails with ClassCastException.
   */
  @NonNull
  public final DataTable raktarBetarolasTetelekListajaDg1;

  @NonNull
  public final EditText raktarBetarolasTetelekListajaE1;

  @NonNull
  public final EditText raktarBetarolasTetelekListajaE2;

  @NonNull
  public final EditText raktarBetarolasTetelekListajaE3;

  /**
   * Parameter order must match the call at the end of bind. The Button and EditText parameters
   * share types, so a swapped pair would compile and bind the wrong views.
   */
  private RaktarBetarolasTetelekListajaBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarBetarolasTetelekListajaB1, @NonNull Button raktarBetarolasTetelekListajaB2,
      @NonNull Button raktarBetarolasTetelekListajaB3, @NonNull Button raktarBetarolasTetelekListajaB4,
      @NonNull DataTable raktarBetarolasTetelekListajaDg1,
      @NonNull EditText raktarBetarolasTetelekListajaE1,
      @NonNull EditText raktarBetarolasTetelekListajaE2,
      @NonNull EditText raktarBetarolasTetelekListajaE3) {
    this.rootView = rootView;
    this.raktarBetarolasTetelekListajaB1 = raktarBetarolasTetelekListajaB1;
    this.raktarBetarolasTetelekListajaB2 = raktarBetarolasTetelekListajaB2;
    this.raktarBetarolasTetelekListajaB3 = raktarBetarolasTetelekListajaB3;
    this.raktarBetarolasTetelekListajaB4 = raktarBetarolasTetelekListajaB4;
    this.raktarBetarolasTetelekListajaDg1 = raktarBetarolasTetelekListajaDg1;
    this.raktarBetarolasTetelekListajaE1 = raktarBetarolasTetelekListajaE1;
    this.raktarBetarolasTetelekListajaE2 = raktarBetarolasTetelekListajaE2;
    this.raktarBetarolasTetelekListajaE3 = raktarBetarolasTetelekListajaE3;
  }

  /**
   * Returns the root as a LinearLayout, the same view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarBetarolasTetelekListajaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarBetarolasTetelekListajaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself; parent, if given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.raktar_betarolas_tetelek_listaja, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarBetarolasTetelekListajaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing id. Success
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.raktar_betarolas_tetelek_listaja_b1;
      Button raktarBetarolasTetelekListajaB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTetelekListajaB1 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_tetelek_listaja_b2;
      Button raktarBetarolasTetelekListajaB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTetelekListajaB2 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_tetelek_listaja_b3;
      Button raktarBetarolasTetelekListajaB3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTetelekListajaB3 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_tetelek_listaja_b4;
      Button raktarBetarolasTetelekListajaB4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTetelekListajaB4 == null) {
        break missingId;
      }

      // The table is checked after the four buttons: if b4 and dg1 were both missing, the message
      // would name b4.
      id = R.id.raktar_betarolas_tetelek_listaja_dg1;
      DataTable raktarBetarolasTetelekListajaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTetelekListajaDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_tetelek_listaja_e1;
      EditText raktarBetarolasTetelekListajaE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTetelekListajaE1 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_tetelek_listaja_e2;
      EditText raktarBetarolasTetelekListajaE2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTetelekListajaE2 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_tetelek_listaja_e3;
      EditText raktarBetarolasTetelekListajaE3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTetelekListajaE3 == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout.
      return new RaktarBetarolasTetelekListajaBinding((LinearLayout) rootView,
          raktarBetarolasTetelekListajaB1, raktarBetarolasTetelekListajaB2,
          raktarBetarolasTetelekListajaB3, raktarBetarolasTetelekListajaB4,
          raktarBetarolasTetelekListajaDg1, raktarBetarolasTetelekListajaE1,
          raktarBetarolasTetelekListajaE2, raktarBetarolasTetelekListajaE3);
    }
    // The id's full resource name goes into the NullPointerException message, e.g. one ending in
    // raktar_betarolas_tetelek_listaja_e2 when that field's view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
