/*
 * Gives screen code typed, final references to four child views of one layout whose root is a
 * LinearLayout, so it needs no lookups of its own. Both inflate overloads build the view tree and
 * pass it to bind. bind finds each required child by id and throws if any is absent. The private
 * constructor runs only after every lookup has succeeded, so each field is non-null for the whole
 * life of the binding.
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

public final class ARaktarAtvetRakatHeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarAtvetRakatHeightB1;

  @NonNull
  public final DataTable aRaktarAtvetRakatHeightDg1;

  @NonNull
  public final EditText aRaktarAtvetRakatHeightE1;

  @NonNull
  public final TextView aRaktarAtvetRakatHeightT1;

  private ARaktarAtvetRakatHeightBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarAtvetRakatHeightB1, @NonNull DataTable aRaktarAtvetRakatHeightDg1,
      @NonNull EditText aRaktarAtvetRakatHeightE1, @NonNull TextView aRaktarAtvetRakatHeightT1) {
    this.rootView = rootView;
    this.aRaktarAtvetRakatHeightB1 = aRaktarAtvetRakatHeightB1;
    this.aRaktarAtvetRakatHeightDg1 = aRaktarAtvetRakatHeightDg1;
    this.aRaktarAtvetRakatHeightE1 = aRaktarAtvetRakatHeightE1;
    this.aRaktarAtvetRakatHeightT1 = aRaktarAtvetRakatHeightT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarAtvetRakatHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a parent and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarAtvetRakatHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent's layout
    // params still apply while the addView below does the attaching. A true attachToParent with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.a_raktar_atvet_rakat_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarAtvetRakatHeightBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a check breaks out of this block, id holds
    // the first missing view in the order b1, dg1, e1, t1. For example, if b1 exists but dg1 does
    // not, the message ends with the resource name of a_raktar_atvet_rakat_height_dg1.
    missingId: {
      id = R.id.a_raktar_atvet_rakat_height_b1;
      Button aRaktarAtvetRakatHeightB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarAtvetRakatHeightB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_atvet_rakat_height_dg1;
      DataTable aRaktarAtvetRakatHeightDg1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarAtvetRakatHeightDg1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_atvet_rakat_height_e1;
      EditText aRaktarAtvetRakatHeightE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarAtvetRakatHeightE1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_atvet_rakat_height_t1;
      TextView aRaktarAtvetRakatHeightT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarAtvetRakatHeightT1 == null) {
        break missingId;
      }

      // Assumes the layout's root element is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ARaktarAtvetRakatHeightBinding((LinearLayout) rootView, aRaktarAtvetRakatHeightB1,
          aRaktarAtvetRakatHeightDg1, aRaktarAtvetRakatHeightE1, aRaktarAtvetRakatHeightT1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
