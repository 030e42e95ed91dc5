/*
 * Binds the beleptetes layout, a LinearLayout root with a button, a spinner and a text view, so
 * callers can reach them through public final fields. inflate creates the view tree and delegates
 * to bind. bind resolves the three ids in order and throws, naming the first one with no matching
 * view.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

public final class BeleptetesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button beleptetesB1;

  /**
   * Bound from beleptetes_s1; the lookup result is assigned as a Spinner, so that id must belong
   * to a Spinner in the layout.
   */
  @NonNull
  public final Spinner beleptetesS1;

  @NonNull
  public final TextView beleptetesT1;

  private BeleptetesBinding(@NonNull LinearLayout rootView, @NonNull Button beleptetesB1,
      @NonNull Spinner beleptetesS1, @NonNull TextView beleptetesT1) {
    this.rootView = rootView;
    this.beleptetesB1 = beleptetesB1;
    this.beleptetesS1 = beleptetesS1;
    this.beleptetesT1 = beleptetesT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeleptetesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeleptetesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the layout's LinearLayout root; attaching happens
    // in the next step when requested.
    View root = inflater.inflate(R.layout.beleptetes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeleptetesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.beleptetes_b1;
      Button beleptetesB1 = ViewBindings.findChildViewById(rootView, id);
      if (beleptetesB1 == null) {
        break missingId;
      }

      id = R.id.beleptetes_s1;
      Spinner beleptetesS1 = ViewBindings.findChildViewById(rootView, id);
      if (beleptetesS1 == null) {
        break missingId;
      }

      id = R.id.beleptetes_t1;
      TextView beleptetesT1 = ViewBindings.findChildViewById(rootView, id);
      if (beleptetesT1 == null) {
        break missingId;
      }

      return new BeleptetesBinding((LinearLayout) rootView, beleptetesB1, beleptetesS1, beleptetesT1);
    }
    // id is the last one assigned before the break, e.g. R.id.beleptetes_s1 when the button exists
    // but the spinner does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
