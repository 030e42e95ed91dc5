/*
 * Collects nine child views of one layout whose root is a LinearLayout into typed final fields:
 * five buttons, a DataTable, an edit field, a nested LinearLayout and a text view. Callers either
 * inflate the layout through inflate or hand an existing root to bind. bind looks up every
 * required id in a fixed order and builds the binding only when all nine are found. Otherwise it
 * throws a NullPointerException naming the first missing one, so a returned binding never holds a
 * null field.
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

public final class ARaktarEfvRakatValasztasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarEfvRakatValasztasB1;

  @NonNull
  public final Button aRaktarEfvRakatValasztasB2;

  @NonNull
  public final Button aRaktarEfvRakatValasztasB3;

  @NonNull
  public final Button aRaktarEfvRakatValasztasB4;

  @NonNull
  public final Button aRaktarEfvRakatValasztasB5;

  @NonNull
  public final DataTable aRaktarEfvRakatValasztasDg1;

  @NonNull
  public final EditText aRaktarEfvRakatValasztasE1;

  /**
   * A nested container, separate from rootView, that bind requires to be present just like the
   * buttons.
   */
  @NonNull
  public final LinearLayout aRaktarEfvRakatValasztasHb1;

  @NonNull
  public final TextView aRaktarEfvRakatValasztasT1;

  private ARaktarEfvRakatValasztasBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarEfvRakatValasztasB1, @NonNull Button aRaktarEfvRakatValasztasB2,
      @NonNull Button aRaktarEfvRakatValasztasB3, @NonNull Button aRaktarEfvRakatValasztasB4,
      @NonNull Button aRaktarEfvRakatValasztasB5, @NonNull DataTable aRaktarEfvRakatValasztasDg1,
      @NonNull EditText aRaktarEfvRakatValasztasE1,
      @NonNull LinearLayout aRaktarEfvRakatValasztasHb1,
      @NonNull TextView aRaktarEfvRakatValasztasT1) {
    this.rootView = rootView;
    this.aRaktarEfvRakatValasztasB1 = aRaktarEfvRakatValasztasB1;
    this.aRaktarEfvRakatValasztasB2 = aRaktarEfvRakatValasztasB2;
    this.aRaktarEfvRakatValasztasB3 = aRaktarEfvRakatValasztasB3;
    this.aRaktarEfvRakatValasztasB4 = aRaktarEfvRakatValasztasB4;
    this.aRaktarEfvRakatValasztasB5 = aRaktarEfvRakatValasztasB5;
    this.aRaktarEfvRakatValasztasDg1 = aRaktarEfvRakatValasztasDg1;
    this.aRaktarEfvRakatValasztasE1 = aRaktarEfvRakatValasztasE1;
    this.aRaktarEfvRakatValasztasHb1 = aRaktarEfvRakatValasztasHb1;
    this.aRaktarEfvRakatValasztasT1 = aRaktarEfvRakatValasztasT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarEfvRakatValasztasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where getRoot's view is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarEfvRakatValasztasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here on purpose, so the later addView is the only place the view joins
    // parent. This avoids adding it twice, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.a_raktar_efv_rakat_valasztas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarEfvRakatValasztasBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in the order b1 to b5, dg1, e1, hb1, t1, and each one overwrites id
    // before it searches. A failed check breaks out of the block with id still set to that view.
    // For example, if all five buttons and dg1 are found but e1 is not, id holds
    // R.id.a_raktar_efv_rakat_valasztas_e1 and hb1 and t1 are never searched.
    missingId: {
      id = R.id.a_raktar_efv_rakat_valasztas_b1;
      Button aRaktarEfvRakatValasztasB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatValasztasB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_rakat_valasztas_b2;
      Button aRaktarEfvRakatValasztasB2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatValasztasB2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_rakat_valasztas_b3;
      Button aRaktarEfvRakatValasztasB3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatValasztasB3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_rakat_valasztas_b4;
      Button aRaktarEfvRakatValasztasB4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatValasztasB4 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_rakat_valasztas_b5;
      Button aRaktarEfvRakatValasztasB5 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatValasztasB5 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_rakat_valasztas_dg1;
      DataTable aRaktarEfvRakatValasztasDg1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatValasztasDg1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_rakat_valasztas_e1;
      EditText aRaktarEfvRakatValasztasE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatValasztasE1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_rakat_valasztas_hb1;
      LinearLayout aRaktarEfvRakatValasztasHb1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatValasztasHb1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_rakat_valasztas_t1;
      TextView aRaktarEfvRakatValasztasT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatValasztasT1 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast requires the layout's
      // top element to be a LinearLayout.
      return new ARaktarEfvRakatValasztasBinding((LinearLayout) rootView,
          aRaktarEfvRakatValasztasB1, aRaktarEfvRakatValasztasB2, aRaktarEfvRakatValasztasB3,
          aRaktarEfvRakatValasztasB4, aRaktarEfvRakatValasztasB5, aRaktarEfvRakatValasztasDg1,
          aRaktarEfvRakatValasztasE1, aRaktarEfvRakatValasztasHb1, aRaktarEfvRakatValasztasT1);
    }
    // getResourceName turns the stored numeric id into its package:type/entry name, so the message
    // identifies the missing view by its layout name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
