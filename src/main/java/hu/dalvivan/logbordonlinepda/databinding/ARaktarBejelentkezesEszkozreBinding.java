/*
 * Holds typed references to a button, a DataTable and an edit field inside one layout whose root
 * is a LinearLayout. The views are obtained either by inflating that layout through inflate, which
 * then calls bind, or by passing an already inflated root straight to bind. bind checks all three
 * children before the constructor runs, so a binding never exists with a null field.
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

public final class ARaktarBejelentkezesEszkozreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarBejelentkezesEszkozreB1;

  @NonNull
  public final DataTable aRaktarBejelentkezesEszkozreDg1;

  @NonNull
  public final EditText aRaktarBejelentkezesEszkozreE1;

  private ARaktarBejelentkezesEszkozreBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarBejelentkezesEszkozreB1,
      @NonNull DataTable aRaktarBejelentkezesEszkozreDg1,
      @NonNull EditText aRaktarBejelentkezesEszkozreE1) {
    this.rootView = rootView;
    this.aRaktarBejelentkezesEszkozreB1 = aRaktarBejelentkezesEszkozreB1;
    this.aRaktarBejelentkezesEszkozreDg1 = aRaktarBejelentkezesEszkozreDg1;
    this.aRaktarBejelentkezesEszkozreE1 = aRaktarBejelentkezesEszkozreE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarBejelentkezesEszkozreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarBejelentkezesEszkozreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching yet; attaching
    // happens only through addView, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.a_raktar_bejelentkezes_eszkozre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarBejelentkezesEszkozreBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order b1, dg1, e1, and id keeps the last id tried, so only the first
    // absent view is reported. For example, a layout that lacks both dg1 and e1 yields an
    // exception naming dg1, because the block is left before e1 is searched.
    missingId: {
      id = R.id.a_raktar_bejelentkezes_eszkozre_b1;
      Button aRaktarBejelentkezesEszkozreB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarBejelentkezesEszkozreB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_bejelentkezes_eszkozre_dg1;
      DataTable aRaktarBejelentkezesEszkozreDg1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarBejelentkezesEszkozreDg1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_bejelentkezes_eszkozre_e1;
      EditText aRaktarBejelentkezesEszkozreE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarBejelentkezesEszkozreE1 == null) {
        break missingId;
      }

      // Casting the root to LinearLayout matches the getRoot return type; a different root element
      // fails here.
      return new ARaktarBejelentkezesEszkozreBinding((LinearLayout) rootView,
          aRaktarBejelentkezesEszkozreB1, aRaktarBejelentkezesEszkozreDg1,
          aRaktarBejelentkezesEszkozreE1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
