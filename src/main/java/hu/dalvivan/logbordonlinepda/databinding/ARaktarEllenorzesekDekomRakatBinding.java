/*
 * Binds the a_raktar_ellenorzesek_dekom_rakat layout: two buttons, a DataTable and two text views
 * under a LinearLayout root. inflate creates the tree from the layout resource and forwards it to
 * bind. bind finds each child by id, stops at the first one missing, and builds the binding only
 * when all five were found.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

public final class ARaktarEllenorzesekDekomRakatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarEllenorzesekDekomRakatB1;

  @NonNull
  public final Button aRaktarEllenorzesekDekomRakatB2;

  /**
   * Typed as DataTable, so the layout must declare that view class at this id. findChildViewById
   * returns the view under the requested type without a check of its own, so a different view
   * class at this id fails with ClassCastException in bind.
   */
  @NonNull
  public final DataTable aRaktarEllenorzesekDekomRakatDg1;

  @NonNull
  public final TextView aRaktarEllenorzesekDekomRakatT1;

  @NonNull
  public final TextView aRaktarEllenorzesekDekomRakatT2;

  /**
   * Private, so an instance only comes from bind, which has already confirmed that all five
   * children are non-null.
   */
  private ARaktarEllenorzesekDekomRakatBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarEllenorzesekDekomRakatB1,
      @NonNull Button aRaktarEllenorzesekDekomRakatB2,
      @NonNull DataTable aRaktarEllenorzesekDekomRakatDg1,
      @NonNull TextView aRaktarEllenorzesekDekomRakatT1,
      @NonNull TextView aRaktarEllenorzesekDekomRakatT2) {
    this.rootView = rootView;
    this.aRaktarEllenorzesekDekomRakatB1 = aRaktarEllenorzesekDekomRakatB1;
    this.aRaktarEllenorzesekDekomRakatB2 = aRaktarEllenorzesekDekomRakatB2;
    this.aRaktarEllenorzesekDekomRakatDg1 = aRaktarEllenorzesekDekomRakatDg1;
    this.aRaktarEllenorzesekDekomRakatT1 = aRaktarEllenorzesekDekomRakatT1;
    this.aRaktarEllenorzesekDekomRakatT2 = aRaktarEllenorzesekDekomRakatT2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarEllenorzesekDekomRakatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarEllenorzesekDekomRakatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call so that the root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.a_raktar_ellenorzesek_dekom_rakat, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarEllenorzesekDekomRakatBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a lookup returned null. id then holds that lookup's id, and
    // the failure code after the block uses it. The lookup order runs b1, b2, dg1, t1, t2.
    missingId: {
      id = R.id.a_raktar_ellenorzesek_dekom_rakat_b1;
      Button aRaktarEllenorzesekDekomRakatB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomRakatB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_rakat_b2;
      Button aRaktarEllenorzesekDekomRakatB2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomRakatB2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_rakat_dg1;
      DataTable aRaktarEllenorzesekDekomRakatDg1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomRakatDg1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_rakat_t1;
      TextView aRaktarEllenorzesekDekomRakatT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomRakatT1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_dekom_rakat_t2;
      TextView aRaktarEllenorzesekDekomRakatT2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekDekomRakatT2 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ARaktarEllenorzesekDekomRakatBinding((LinearLayout) rootView,
          aRaktarEllenorzesekDekomRakatB1, aRaktarEllenorzesekDekomRakatB2,
          aRaktarEllenorzesekDekomRakatDg1, aRaktarEllenorzesekDekomRakatT1,
          aRaktarEllenorzesekDekomRakatT2);
    }
    // Resolves the numeric id to its resource name so the exception names the missing view, for
    // example one ending in a_raktar_ellenorzesek_dekom_rakat_dg1 when both buttons were found but
    // the table was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
