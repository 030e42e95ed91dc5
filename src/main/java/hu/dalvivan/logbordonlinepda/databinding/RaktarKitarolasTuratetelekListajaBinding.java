/*
 * Connects the raktar_kitarolas_turatetelek_listaja layout to fourteen typed fields: six Button
 * views, a DataTable, an EditText, three Spinner views and three TextView views, with the
 * LinearLayout root kept separately. The one-argument inflate calls the three-argument form, which
 * inflates the layout and passes its root to bind. bind can also be called on an existing tree. It
 * looks the views up in a fixed order (buttons, then the table, the edit field, the spinners and
 * the text views) and returns a binding only when all fourteen are found.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

public final class RaktarKitarolasTuratetelekListajaBinding implements ViewBinding {
  /**
   * The root is kept apart from the looked-up views. bind casts it to LinearLayout only when
   * building the binding, after all fourteen lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarKitarolasTuratetelekListajaB1;

  @NonNull
  public final Button raktarKitarolasTuratetelekListajaB2;

  @NonNull
  public final Button raktarKitarolasTuratetelekListajaB3;

  @NonNull
  public final Button raktarKitarolasTuratetelekListajaB4;

  @NonNull
  public final Button raktarKitarolasTuratetelekListajaB5;

  @NonNull
  public final Button raktarKitarolasTuratetelekListajaB6;

  /**
   * This field is typed as the DataTable class from hu.dalvivan.vl_datatable_library. The generic
   * lookup result is cast on assignment in bind, so a view with this id of another class fails
   * there with ClassCastException.
   */
  @NonNull
  public final DataTable raktarKitarolasTuratetelekListajaDg1;

  @NonNull
  public final EditText raktarKitarolasTuratetelekListajaE1;

  @NonNull
  public final Spinner raktarKitarolasTuratetelekListajaS1;

  @NonNull
  public final Spinner raktarKitarolasTuratetelekListajaS2;

  @NonNull
  public final Spinner raktarKitarolasTuratetelekListajaS3;

  @NonNull
  public final TextView raktarKitarolasTuratetelekListajaT1;

  @NonNull
  public final TextView raktarKitarolasTuratetelekListajaT2;

  @NonNull
  public final TextView raktarKitarolasTuratetelekListajaT3;

  /**
   * The constructor is private and reached only from bind, so the root and each of the fourteen
   * view fields are non-null once an instance exists. The parameter order matches the call in
   * bind, which passes them in declaration order.
   */
  private RaktarKitarolasTuratetelekListajaBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarKitarolasTuratetelekListajaB1,
      @NonNull Button raktarKitarolasTuratetelekListajaB2,
      @NonNull Button raktarKitarolasTuratetelekListajaB3,
      @NonNull Button raktarKitarolasTuratetelekListajaB4,
      @NonNull Button raktarKitarolasTuratetelekListajaB5,
      @NonNull Button raktarKitarolasTuratetelekListajaB6,
      @NonNull DataTable raktarKitarolasTuratetelekListajaDg1,
      @NonNull EditText raktarKitarolasTuratetelekListajaE1,
      @NonNull Spinner raktarKitarolasTuratetelekListajaS1,
      @NonNull Spinner raktarKitarolasTuratetelekListajaS2,
      @NonNull Spinner raktarKitarolasTuratetelekListajaS3,
      @NonNull TextView raktarKitarolasTuratetelekListajaT1,
      @NonNull TextView raktarKitarolasTuratetelekListajaT2,
      @NonNull TextView raktarKitarolasTuratetelekListajaT3) {
    this.rootView = rootView;
    this.raktarKitarolasTuratetelekListajaB1 = raktarKitarolasTuratetelekListajaB1;
    this.raktarKitarolasTuratetelekListajaB2 = raktarKitarolasTuratetelekListajaB2;
    this.raktarKitarolasTuratetelekListajaB3 = raktarKitarolasTuratetelekListajaB3;
    this.raktarKitarolasTuratetelekListajaB4 = raktarKitarolasTuratetelekListajaB4;
    this.raktarKitarolasTuratetelekListajaB5 = raktarKitarolasTuratetelekListajaB5;
    this.raktarKitarolasTuratetelekListajaB6 = raktarKitarolasTuratetelekListajaB6;
    this.raktarKitarolasTuratetelekListajaDg1 = raktarKitarolasTuratetelekListajaDg1;
    this.raktarKitarolasTuratetelekListajaE1 = raktarKitarolasTuratetelekListajaE1;
    this.raktarKitarolasTuratetelekListajaS1 = raktarKitarolasTuratetelekListajaS1;
    this.raktarKitarolasTuratetelekListajaS2 = raktarKitarolasTuratetelekListajaS2;
    this.raktarKitarolasTuratetelekListajaS3 = raktarKitarolasTuratetelekListajaS3;
    this.raktarKitarolasTuratetelekListajaT1 = raktarKitarolasTuratetelekListajaT1;
    this.raktarKitarolasTuratetelekListajaT2 = raktarKitarolasTuratetelekListajaT2;
    this.raktarKitarolasTuratetelekListajaT3 = raktarKitarolasTuratetelekListajaT3;
  }

  /**
   * Returns the same object bind was given, typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no layout parameters are generated from a container and the
   * root is left unattached for the caller to place.
   */
  @NonNull
  public static RaktarKitarolasTuratetelekListajaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarKitarolasTuratetelekListajaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because attachToRoot is false. addView does the attaching
    // before bind runs, so if bind then throws over a missing view, the root is already in parent.
    // A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.raktar_kitarolas_turatetelek_listaja, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarKitarolasTuratetelekListajaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this block to the throw below. The locals declared inside
    // are read only by the return, so a break never reaches code that uses an unassigned one.
    missingId: {
      id = R.id.raktar_kitarolas_turatetelek_listaja_b1;
      Button raktarKitarolasTuratetelekListajaB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuratetelekListajaB1 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turatetelek_listaja_b2;
      Button raktarKitarolasTuratetelekListajaB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuratetelekListajaB2 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turatetelek_listaja_b3;
      Button raktarKitarolasTuratetelekListajaB3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuratetelekListajaB3 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turatetelek_listaja_b4;
      Button raktarKitarolasTuratetelekListajaB4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuratetelekListajaB4 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turatetelek_listaja_b5;
      Button raktarKitarolasTuratetelekListajaB5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuratetelekListajaB5 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turatetelek_listaja_b6;
      Button raktarKitarolasTuratetelekListajaB6 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuratetelekListajaB6 == null) {
        break missingId;
      }

      // The DataTable is checked only after all six buttons, so when a button and the table are
      // both missing, the exception names the button.
      id = R.id.raktar_kitarolas_turatetelek_listaja_dg1;
      DataTable raktarKitarolasTuratetelekListajaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuratetelekListajaDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turatetelek_listaja_e1;
      EditText raktarKitarolasTuratetelekListajaE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuratetelekListajaE1 == null) {
        break missingId;
      }

      // Spinners come after the EditText in the lookup order. With s2 and t1 both absent, the
      // break at s2 stops the checks and t1 is never looked up.
      id = R.id.raktar_kitarolas_turatetelek_listaja_s1;
      Spinner raktarKitarolasTuratetelekListajaS1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuratetelekListajaS1 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turatetelek_listaja_s2;
      Spinner raktarKitarolasTuratetelekListajaS2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuratetelekListajaS2 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turatetelek_listaja_s3;
      Spinner raktarKitarolasTuratetelekListajaS3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuratetelekListajaS3 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turatetelek_listaja_t1;
      TextView raktarKitarolasTuratetelekListajaT1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuratetelekListajaT1 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turatetelek_listaja_t2;
      TextView raktarKitarolasTuratetelekListajaT2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuratetelekListajaT2 == null) {
        break missingId;
      }

      id = R.id.raktar_kitarolas_turatetelek_listaja_t3;
      TextView raktarKitarolasTuratetelekListajaT3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarKitarolasTuratetelekListajaT3 == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so a non-LinearLayout root with all fourteen
      // children present fails with ClassCastException rather than the NullPointerException below.
      return new RaktarKitarolasTuratetelekListajaBinding((LinearLayout) rootView,
          raktarKitarolasTuratetelekListajaB1, raktarKitarolasTuratetelekListajaB2,
          raktarKitarolasTuratetelekListajaB3, raktarKitarolasTuratetelekListajaB4,
          raktarKitarolasTuratetelekListajaB5, raktarKitarolasTuratetelekListajaB6,
          raktarKitarolasTuratetelekListajaDg1, raktarKitarolasTuratetelekListajaE1,
          raktarKitarolasTuratetelekListajaS1, raktarKitarolasTuratetelekListajaS2,
          raktarKitarolasTuratetelekListajaS3, raktarKitarolasTuratetelekListajaT1,
          raktarKitarolasTuratetelekListajaT2, raktarKitarolasTuratetelekListajaT3);
    }
    // id holds the id assigned just before the break. If t3 is the only absent view, thirteen
    // lookups pass, id equals R.id.raktar_kitarolas_turatetelek_listaja_t3, and getResourceName
    // gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
