/*
 * Binds the vevoi_rendeles_termek_fifo layout: a button, a DataTable, an edit text and a spinner
 * under a root LinearLayout. inflate builds the tree and passes it to bind. bind looks the four
 * children up in the order b1, dg1, e1, s1 and throws at the first one that is absent, so a holder
 * exists only when all four are present.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

public final class VevoiRendelesTermekFifoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button vevoiRendelesTermekFifoB1;

  @NonNull
  public final DataTable vevoiRendelesTermekFifoDg1;

  @NonNull
  public final EditText vevoiRendelesTermekFifoE1;

  @NonNull
  public final Spinner vevoiRendelesTermekFifoS1;

  private VevoiRendelesTermekFifoBinding(@NonNull LinearLayout rootView,
      @NonNull Button vevoiRendelesTermekFifoB1, @NonNull DataTable vevoiRendelesTermekFifoDg1,
      @NonNull EditText vevoiRendelesTermekFifoE1, @NonNull Spinner vevoiRendelesTermekFifoS1) {
    this.rootView = rootView;
    this.vevoiRendelesTermekFifoB1 = vevoiRendelesTermekFifoB1;
    this.vevoiRendelesTermekFifoDg1 = vevoiRendelesTermekFifoDg1;
    this.vevoiRendelesTermekFifoE1 = vevoiRendelesTermekFifoE1;
    this.vevoiRendelesTermekFifoS1 = vevoiRendelesTermekFifoS1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VevoiRendelesTermekFifoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VevoiRendelesTermekFifoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vevoi_rendeles_termek_fifo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after an attach, the root view stays inside parent.
    return bind(root);
  }

  @NonNull
  public static VevoiRendelesTermekFifoBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing child view for the error message.
    int id;
    missingId: {
      id = R.id.vevoi_rendeles_termek_fifo_b1;
      Button vevoiRendelesTermekFifoB1 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekFifoB1 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_fifo_dg1;
      // The lookup matches by id and then casts; a view of another class under this id makes the
      // assignment throw ClassCastException instead of taking the missing-view branch.
      DataTable vevoiRendelesTermekFifoDg1 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekFifoDg1 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_fifo_e1;
      EditText vevoiRendelesTermekFifoE1 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekFifoE1 == null) {
        break missingId;
      }

      id = R.id.vevoi_rendeles_termek_fifo_s1;
      Spinner vevoiRendelesTermekFifoS1 = ViewBindings.findChildViewById(rootView, id);
      if (vevoiRendelesTermekFifoS1 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new VevoiRendelesTermekFifoBinding((LinearLayout) rootView, vevoiRendelesTermekFifoB1,
          vevoiRendelesTermekFifoDg1, vevoiRendelesTermekFifoE1, vevoiRendelesTermekFifoS1);
    }
    // Example message: Missing required view with ID:
    // hu.dalvivan.logbordonlinepda:id/vevoi_rendeles_termek_fifo_s1.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the resource name of the first absent child, and no
    // partial holder is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
