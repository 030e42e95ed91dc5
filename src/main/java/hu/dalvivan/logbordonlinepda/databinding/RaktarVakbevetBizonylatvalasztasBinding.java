/*
 * Gives typed access to two buttons, a DataTable and two text fields of the
 * raktar_vakbevet_bizonylatvalasztas layout, under a LinearLayout root. Callers either inflate a
 * new copy of the layout, which is handed to bind, or call bind on a view that already contains
 * it. bind resolves all five ids beneath the root in declaration order. Only when each one is
 * found does it build the binding through the private constructor, so every public field is
 * non-null from then on. A missing id stops the lookups at once with a NullPointerException that
 * names it.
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

public final class RaktarVakbevetBizonylatvalasztasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the private constructor, after bind has confirmed each view exists. Being final,
   * these fields keep pointing at the same views even if the layout is changed later.
   */
  @NonNull
  public final Button raktarVakbevetBizonylatvalasztasB1;

  @NonNull
  public final Button raktarVakbevetBizonylatvalasztasB2;

  @NonNull
  public final DataTable raktarVakbevetBizonylatvalasztasDg1;

  @NonNull
  public final EditText raktarVakbevetBizonylatvalasztasE1;

  @NonNull
  public final EditText raktarVakbevetBizonylatvalasztasE2;

  private RaktarVakbevetBizonylatvalasztasBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarVakbevetBizonylatvalasztasB1,
      @NonNull Button raktarVakbevetBizonylatvalasztasB2,
      @NonNull DataTable raktarVakbevetBizonylatvalasztasDg1,
      @NonNull EditText raktarVakbevetBizonylatvalasztasE1,
      @NonNull EditText raktarVakbevetBizonylatvalasztasE2) {
    this.rootView = rootView;
    this.raktarVakbevetBizonylatvalasztasB1 = raktarVakbevetBizonylatvalasztasB1;
    this.raktarVakbevetBizonylatvalasztasB2 = raktarVakbevetBizonylatvalasztasB2;
    this.raktarVakbevetBizonylatvalasztasDg1 = raktarVakbevetBizonylatvalasztasDg1;
    this.raktarVakbevetBizonylatvalasztasE1 = raktarVakbevetBizonylatvalasztasE1;
    this.raktarVakbevetBizonylatvalasztasE2 = raktarVakbevetBizonylatvalasztasE2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarVakbevetBizonylatvalasztasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout_ params are not applied
    // until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarVakbevetBizonylatvalasztasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that the returned view is the layout root, not the parent,
    // before bind receives it.
    View root = inflater.inflate(R.layout.raktar_vakbevet_bizonylatvalasztas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarVakbevetBizonylatvalasztasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both e1 and e2 are missing, the message names only e1, because the lookups stop at the
    // first null.
    missingId: {
      id = R.id.raktar_vakbevet_bizonylatvalasztas_b1;
      Button raktarVakbevetBizonylatvalasztasB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetBizonylatvalasztasB1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_bizonylatvalasztas_b2;
      Button raktarVakbevetBizonylatvalasztasB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetBizonylatvalasztasB2 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_bizonylatvalasztas_dg1;
      DataTable raktarVakbevetBizonylatvalasztasDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetBizonylatvalasztasDg1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_bizonylatvalasztas_e1;
      EditText raktarVakbevetBizonylatvalasztasE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetBizonylatvalasztasE1 == null) {
        break missingId;
      }

      id = R.id.raktar_vakbevet_bizonylatvalasztas_e2;
      EditText raktarVakbevetBizonylatvalasztasE2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarVakbevetBizonylatvalasztasE2 == null) {
        break missingId;
      }

      return new RaktarVakbevetBizonylatvalasztasBinding((LinearLayout) rootView,
          raktarVakbevetBizonylatvalasztasB1, raktarVakbevetBizonylatvalasztasB2,
          raktarVakbevetBizonylatvalasztasDg1, raktarVakbevetBizonylatvalasztasE1,
          raktarVakbevetBizonylatvalasztasE2);
    }
    // id still holds the lookup that failed, so getResourceName turns it into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
