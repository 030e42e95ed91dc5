/*
 * Binds the raktar_datumvalaszto layout to two buttons and a Spinner. inflate delegates to bind,
 * which looks up each view by id and throws a NullPointerException naming the first missing id
 * instead of returning a partial binding.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

public final class RaktarDatumvalasztoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarDatumvalasztoB1;

  @NonNull
  public final Button raktarDatumvalasztoB2;

  /**
   * The generic result of the lookup in bind is assigned to this type, so a view of another class
   * under this id fails there with ClassCastException.
   */
  @NonNull
  public final Spinner raktarDatumvalasztoS1;

  private RaktarDatumvalasztoBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarDatumvalasztoB1, @NonNull Button raktarDatumvalasztoB2,
      @NonNull Spinner raktarDatumvalasztoS1) {
    this.rootView = rootView;
    this.raktarDatumvalasztoB1 = raktarDatumvalasztoB1;
    this.raktarDatumvalasztoB2 = raktarDatumvalasztoB2;
    this.raktarDatumvalasztoS1 = raktarDatumvalasztoS1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarDatumvalasztoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarDatumvalasztoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, reaches bind.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.raktar_datumvalaszto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarDatumvalasztoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id still holds the id that was being looked up, which is why it is declared
    // outside the block.
    missingId: {
      id = R.id.raktar_datumvalaszto_b1;
      Button raktarDatumvalasztoB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarDatumvalasztoB1 == null) {
        break missingId;
      }

      id = R.id.raktar_datumvalaszto_b2;
      Button raktarDatumvalasztoB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarDatumvalasztoB2 == null) {
        break missingId;
      }

      id = R.id.raktar_datumvalaszto_s1;
      Spinner raktarDatumvalasztoS1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarDatumvalasztoS1 == null) {
        break missingId;
      }

      return new RaktarDatumvalasztoBinding((LinearLayout) rootView, raktarDatumvalasztoB1,
          raktarDatumvalasztoB2, raktarDatumvalasztoS1);
    }
    // For example, a missing Spinner leaves id at R.id.raktar_datumvalaszto_s1, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
