/*
 * Binds the raktar_cikk_ellenorzes layout to typed references for three buttons, a DataTable, an
 * EditText and two TextViews. Both inflate overloads inflate the layout and pass its root to bind,
 * which can also be called on a view inflated elsewhere. bind resolves every child by id and only
 * then calls the private constructor, so the lookups run once per instance and the fields never
 * change afterwards.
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

public final class RaktarCikkEllenorzesBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because bind casts the root, a root that is not a LinearLayout throws
   * ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarCikkEllenorzesB1;

  @NonNull
  public final Button raktarCikkEllenorzesB2;

  @NonNull
  public final Button raktarCikkEllenorzesB3;

  /**
   * Like every public field, this is never null in a constructed instance, since bind reaches the
   * constructor only after each lookup has returned a view.
   */
  @NonNull
  public final DataTable raktarCikkEllenorzesDg1;

  @NonNull
  public final EditText raktarCikkEllenorzesE1;

  @NonNull
  public final TextView raktarCikkEllenorzesT1;

  @NonNull
  public final TextView raktarCikkEllenorzesT2;

  private RaktarCikkEllenorzesBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarCikkEllenorzesB1, @NonNull Button raktarCikkEllenorzesB2,
      @NonNull Button raktarCikkEllenorzesB3, @NonNull DataTable raktarCikkEllenorzesDg1,
      @NonNull EditText raktarCikkEllenorzesE1, @NonNull TextView raktarCikkEllenorzesT1,
      @NonNull TextView raktarCikkEllenorzesT2) {
    this.rootView = rootView;
    this.raktarCikkEllenorzesB1 = raktarCikkEllenorzesB1;
    this.raktarCikkEllenorzesB2 = raktarCikkEllenorzesB2;
    this.raktarCikkEllenorzesB3 = raktarCikkEllenorzesB3;
    this.raktarCikkEllenorzesDg1 = raktarCikkEllenorzesDg1;
    this.raktarCikkEllenorzesE1 = raktarCikkEllenorzesE1;
    this.raktarCikkEllenorzesT1 = raktarCikkEllenorzesT1;
    this.raktarCikkEllenorzesT2 = raktarCikkEllenorzesT2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarCikkEllenorzesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarCikkEllenorzesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, and the root
    // is what bind must receive; attaching is done separately. Calling with attachToParent true
    // and a null parent fails at addView.
    View root = inflater.inflate(R.layout.raktar_cikk_ellenorzes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarCikkEllenorzesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is stored before each lookup so that, after a break, it still names the view that
      // was not found; checking stops at the first absent one.
      id = R.id.raktar_cikk_ellenorzes_b1;
      Button raktarCikkEllenorzesB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkEllenorzesB1 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_ellenorzes_b2;
      Button raktarCikkEllenorzesB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkEllenorzesB2 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_ellenorzes_b3;
      Button raktarCikkEllenorzesB3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkEllenorzesB3 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_ellenorzes_dg1;
      DataTable raktarCikkEllenorzesDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkEllenorzesDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_ellenorzes_e1;
      EditText raktarCikkEllenorzesE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkEllenorzesE1 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_ellenorzes_t1;
      TextView raktarCikkEllenorzesT1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkEllenorzesT1 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_ellenorzes_t2;
      TextView raktarCikkEllenorzesT2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkEllenorzesT2 == null) {
        break missingId;
      }

      return new RaktarCikkEllenorzesBinding((LinearLayout) rootView, raktarCikkEllenorzesB1,
          raktarCikkEllenorzesB2, raktarCikkEllenorzesB3, raktarCikkEllenorzesDg1,
          raktarCikkEllenorzesE1, raktarCikkEllenorzesT1, raktarCikkEllenorzesT2);
    }
    // Only reached through a break. Example: if b1 and b2 are found but b3 is not, id holds
    // R.id.raktar_cikk_ellenorzes_b3, and the message ends with that id's resource name, of the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
