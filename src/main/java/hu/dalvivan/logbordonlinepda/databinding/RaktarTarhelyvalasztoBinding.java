/*
 * Gives typed access to two buttons, a DataTable and a text field of the raktar_tarhelyvalaszto
 * layout, whose root must be a LinearLayout. inflate builds the layout and passes its root to
 * bind. bind looks up the four ids below that root in declaration order and returns a binding only
 * when all of them are present. Otherwise it throws NullPointerException naming the first missing
 * id, such as id/raktar_tarhelyvalaszto_dg1 when only the table is absent.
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

public final class RaktarTarhelyvalasztoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarTarhelyvalasztoB1;

  @NonNull
  public final Button raktarTarhelyvalasztoB2;

  @NonNull
  public final DataTable raktarTarhelyvalasztoDg1;

  @NonNull
  public final EditText raktarTarhelyvalasztoE1;

  private RaktarTarhelyvalasztoBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarTarhelyvalasztoB1, @NonNull Button raktarTarhelyvalasztoB2,
      @NonNull DataTable raktarTarhelyvalasztoDg1, @NonNull EditText raktarTarhelyvalasztoE1) {
    this.rootView = rootView;
    this.raktarTarhelyvalasztoB1 = raktarTarhelyvalasztoB1;
    this.raktarTarhelyvalasztoB2 = raktarTarhelyvalasztoB2;
    this.raktarTarhelyvalasztoDg1 = raktarTarhelyvalasztoDg1;
    this.raktarTarhelyvalasztoE1 = raktarTarhelyvalasztoE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarTarhelyvalasztoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarTarhelyvalasztoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the layout root, which bind needs. The parent still
    // supplies the layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.raktar_tarhelyvalaszto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarTarhelyvalasztoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.raktar_tarhelyvalaszto_b1;
      Button raktarTarhelyvalasztoB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyvalasztoB1 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhelyvalaszto_b2;
      Button raktarTarhelyvalasztoB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyvalasztoB2 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhelyvalaszto_dg1;
      // The DataTable type comes from the local variable, so if this id belongs to a view of
      // another class the lookup fails with ClassCastException, not with the missing-view message.
      DataTable raktarTarhelyvalasztoDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyvalasztoDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhelyvalaszto_e1;
      EditText raktarTarhelyvalasztoE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyvalasztoE1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new RaktarTarhelyvalasztoBinding((LinearLayout) rootView, raktarTarhelyvalasztoB1,
          raktarTarhelyvalasztoB2, raktarTarhelyvalasztoDg1, raktarTarhelyvalasztoE1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
