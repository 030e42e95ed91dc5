/*
 * Binds the tura_rendeles_cikklista layout into typed fields: a LinearLayout root holding two
 * buttons, a DataTable from vl_datatable_library and an EditText. inflate creates the tree and
 * delegates to bind. bind resolves the four ids in turn and throws on the first one absent, so a
 * constructed binding has every field set.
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

public final class TuraRendelesCikklistaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button turaRendelesCikklistaB1;

  @NonNull
  public final Button turaRendelesCikklistaB2;

  /**
   * The lookup result is assigned to this DataTable type. A view with this id of some other class
   * would raise a ClassCastException at that assignment in bind.
   */
  @NonNull
  public final DataTable turaRendelesCikklistaDg1;

  @NonNull
  public final EditText turaRendelesCikklistaE1;

  private TuraRendelesCikklistaBinding(@NonNull LinearLayout rootView,
      @NonNull Button turaRendelesCikklistaB1, @NonNull Button turaRendelesCikklistaB2,
      @NonNull DataTable turaRendelesCikklistaDg1, @NonNull EditText turaRendelesCikklistaE1) {
    this.rootView = rootView;
    this.turaRendelesCikklistaB1 = turaRendelesCikklistaB1;
    this.turaRendelesCikklistaB2 = turaRendelesCikklistaB2;
    this.turaRendelesCikklistaDg1 = turaRendelesCikklistaDg1;
    this.turaRendelesCikklistaE1 = turaRendelesCikklistaE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuraRendelesCikklistaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuraRendelesCikklistaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching happens only through the explicit addView
    // below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.tura_rendeles_cikklista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuraRendelesCikklistaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order b1, b2, dg1, e1, and id tracks whichever one is current when a
    // break leaves the block.
    missingId: {
      id = R.id.tura_rendeles_cikklista_b1;
      Button turaRendelesCikklistaB1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesCikklistaB1 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_cikklista_b2;
      Button turaRendelesCikklistaB2 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesCikklistaB2 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_cikklista_dg1;
      DataTable turaRendelesCikklistaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesCikklistaDg1 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_cikklista_e1;
      EditText turaRendelesCikklistaE1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesCikklistaE1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children have been found.
      return new TuraRendelesCikklistaBinding((LinearLayout) rootView, turaRendelesCikklistaB1,
          turaRendelesCikklistaB2, turaRendelesCikklistaDg1, turaRendelesCikklistaE1);
    }
    // Example: with b1 present and b2 absent, id stays at R.id.tura_rendeles_cikklista_b2, and the
    // thrown message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
