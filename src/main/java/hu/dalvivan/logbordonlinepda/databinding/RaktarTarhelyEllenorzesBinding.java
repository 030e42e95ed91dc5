/*
 * Connects R.layout.raktar_tarhely_ellenorzes to typed fields for its four buttons, one data
 * table, one edit field and three text views under a LinearLayout root. inflate builds the tree
 * and delegates to bind. bind resolves the nine children by id in a fixed order and constructs the
 * binding only if every one is found; otherwise it throws with the name of the first missing id.
 * Because the fields are final, each binding stays tied to the tree it was built from, and a new
 * tree needs a new bind call.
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

public final class RaktarTarhelyEllenorzesBinding implements ViewBinding {
  /**
   * Returned by getRoot; its LinearLayout type depends on the cast in bind succeeding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarTarhelyEllenorzesB1;

  @NonNull
  public final Button raktarTarhelyEllenorzesB2;

  @NonNull
  public final Button raktarTarhelyEllenorzesB3;

  @NonNull
  public final Button raktarTarhelyEllenorzesB4;

  /**
   * Typed as the library's DataTable class, so the layout element with this id must be a DataTable
   * or a subclass; otherwise the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final DataTable raktarTarhelyEllenorzesDg1;

  @NonNull
  public final EditText raktarTarhelyEllenorzesE1;

  @NonNull
  public final TextView raktarTarhelyEllenorzesT1;

  @NonNull
  public final TextView raktarTarhelyEllenorzesT2;

  @NonNull
  public final TextView raktarTarhelyEllenorzesT3;

  /**
   * Called only from bind, after all nine views are found. The three TextView parameters and the
   * four Button parameters are positional, so a swapped pair would compile but point fields at the
   * wrong widgets.
   */
  private RaktarTarhelyEllenorzesBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarTarhelyEllenorzesB1, @NonNull Button raktarTarhelyEllenorzesB2,
      @NonNull Button raktarTarhelyEllenorzesB3, @NonNull Button raktarTarhelyEllenorzesB4,
      @NonNull DataTable raktarTarhelyEllenorzesDg1, @NonNull EditText raktarTarhelyEllenorzesE1,
      @NonNull TextView raktarTarhelyEllenorzesT1, @NonNull TextView raktarTarhelyEllenorzesT2,
      @NonNull TextView raktarTarhelyEllenorzesT3) {
    this.rootView = rootView;
    this.raktarTarhelyEllenorzesB1 = raktarTarhelyEllenorzesB1;
    this.raktarTarhelyEllenorzesB2 = raktarTarhelyEllenorzesB2;
    this.raktarTarhelyEllenorzesB3 = raktarTarhelyEllenorzesB3;
    this.raktarTarhelyEllenorzesB4 = raktarTarhelyEllenorzesB4;
    this.raktarTarhelyEllenorzesDg1 = raktarTarhelyEllenorzesDg1;
    this.raktarTarhelyEllenorzesE1 = raktarTarhelyEllenorzesE1;
    this.raktarTarhelyEllenorzesT1 = raktarTarhelyEllenorzesT1;
    this.raktarTarhelyEllenorzesT2 = raktarTarhelyEllenorzesT2;
    this.raktarTarhelyEllenorzesT3 = raktarTarhelyEllenorzesT3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarTarhelyEllenorzesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarTarhelyEllenorzesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because inflate would then return
    // the parent; the parent is passed only so the root gets matching layout params.
    View root = inflater.inflate(R.layout.raktar_tarhely_ellenorzes, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarTarhelyEllenorzesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order: buttons, then the data table, the edit field and the text views.
    // Because id is updated before each search, a break leaves it pointing at the first absent
    // child, so a layout missing both b3 and t1 reports b3.
    missingId: {
      id = R.id.raktar_tarhely_ellenorzes_b1;
      Button raktarTarhelyEllenorzesB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyEllenorzesB1 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_ellenorzes_b2;
      Button raktarTarhelyEllenorzesB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyEllenorzesB2 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_ellenorzes_b3;
      Button raktarTarhelyEllenorzesB3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyEllenorzesB3 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_ellenorzes_b4;
      Button raktarTarhelyEllenorzesB4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyEllenorzesB4 == null) {
        break missingId;
      }

      // The library DataTable is looked up like the standard widgets, and a missing id for it
      // takes the same break path.
      id = R.id.raktar_tarhely_ellenorzes_dg1;
      DataTable raktarTarhelyEllenorzesDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyEllenorzesDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_ellenorzes_e1;
      EditText raktarTarhelyEllenorzesE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyEllenorzesE1 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_ellenorzes_t1;
      TextView raktarTarhelyEllenorzesT1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyEllenorzesT1 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_ellenorzes_t2;
      TextView raktarTarhelyEllenorzesT2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyEllenorzesT2 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_ellenorzes_t3;
      TextView raktarTarhelyEllenorzesT3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyEllenorzesT3 == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; the view passed to bind, or the layout's
      // root after inflate, must match.
      return new RaktarTarhelyEllenorzesBinding((LinearLayout) rootView, raktarTarhelyEllenorzesB1,
          raktarTarhelyEllenorzesB2, raktarTarhelyEllenorzesB3, raktarTarhelyEllenorzesB4,
          raktarTarhelyEllenorzesDg1, raktarTarhelyEllenorzesE1, raktarTarhelyEllenorzesT1,
          raktarTarhelyEllenorzesT2, raktarTarhelyEllenorzesT3);
    }
    // Turns the id left by the break into its resource name, so the exception message names the
    // missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
