/*
 * Binds the leltar_datumvalaszto layout, a LinearLayout root with two Buttons and a Spinner, to
 * public final fields. Both inflate overloads create the tree and pass its root to bind, and bind
 * may also wrap a root inflated elsewhere. Lookups run b1, b2, s1 and stop at the first one that
 * finds nothing, so the binding is constructed only when all three are present.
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

public final class LeltarDatumvalasztoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button leltarDatumvalasztoB1;

  @NonNull
  public final Button leltarDatumvalasztoB2;

  @NonNull
  public final Spinner leltarDatumvalasztoS1;

  /**
   * Called only from bind, after each of the three views was found.
   */
  private LeltarDatumvalasztoBinding(@NonNull LinearLayout rootView,
      @NonNull Button leltarDatumvalasztoB1, @NonNull Button leltarDatumvalasztoB2,
      @NonNull Spinner leltarDatumvalasztoS1) {
    this.rootView = rootView;
    this.leltarDatumvalasztoB1 = leltarDatumvalasztoB1;
    this.leltarDatumvalasztoB2 = leltarDatumvalasztoB2;
    this.leltarDatumvalasztoS1 = leltarDatumvalasztoS1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeltarDatumvalasztoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeltarDatumvalasztoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result as the layout root instead of parent. Attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.leltar_datumvalaszto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeltarDatumvalasztoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.leltar_datumvalaszto_b1;
      Button leltarDatumvalasztoB1 = ViewBindings.findChildViewById(rootView, id);
      if (leltarDatumvalasztoB1 == null) {
        break missingId;
      }

      id = R.id.leltar_datumvalaszto_b2;
      Button leltarDatumvalasztoB2 = ViewBindings.findChildViewById(rootView, id);
      if (leltarDatumvalasztoB2 == null) {
        break missingId;
      }

      id = R.id.leltar_datumvalaszto_s1;
      // The Spinner type is inferred from this variable, so a different view class under this id
      // throws ClassCastException.
      Spinner leltarDatumvalasztoS1 = ViewBindings.findChildViewById(rootView, id);
      if (leltarDatumvalasztoS1 == null) {
        break missingId;
      }

      return new LeltarDatumvalasztoBinding((LinearLayout) rootView, leltarDatumvalasztoB1,
          leltarDatumvalasztoB2, leltarDatumvalasztoS1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g.
    // "hu.dalvivan.logbordonlinepda:id/leltar_datumvalaszto_s1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
