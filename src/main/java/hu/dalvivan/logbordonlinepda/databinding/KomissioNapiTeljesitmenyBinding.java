/*
 * Binds the komissio_napi_teljesitmeny layout, whose LinearLayout root must hold three buttons and
 * six TextViews. Callers obtain an instance through one of the inflate overloads, which inflate
 * the layout, optionally add it to a parent and then call bind, or by calling bind on a root they
 * already have. bind looks up all nine views in a fixed order, buttons first and then TextViews,
 * and constructs the instance only when each is present, so every public field is non-null; the
 * first missing view ends bind with a NullPointerException carrying its resource name.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

public final class KomissioNapiTeljesitmenyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button komissioNapiTeljesitmenyB1;

  @NonNull
  public final Button komissioNapiTeljesitmenyB2;

  @NonNull
  public final Button komissioNapiTeljesitmenyB3;

  @NonNull
  public final TextView komissioNapiTeljesitmenyT1;

  @NonNull
  public final TextView komissioNapiTeljesitmenyT2;

  @NonNull
  public final TextView komissioNapiTeljesitmenyT3;

  @NonNull
  public final TextView komissioNapiTeljesitmenyT4;

  @NonNull
  public final TextView komissioNapiTeljesitmenyT5;

  @NonNull
  public final TextView komissioNapiTeljesitmenyT6;

  /**
   * Private, so only bind creates instances. Three Button and six TextView parameters share types,
   * so the argument order used in bind must follow this list; a swapped pair would compile and
   * silently bind fields to the wrong views.
   */
  private KomissioNapiTeljesitmenyBinding(@NonNull LinearLayout rootView,
      @NonNull Button komissioNapiTeljesitmenyB1, @NonNull Button komissioNapiTeljesitmenyB2,
      @NonNull Button komissioNapiTeljesitmenyB3, @NonNull TextView komissioNapiTeljesitmenyT1,
      @NonNull TextView komissioNapiTeljesitmenyT2, @NonNull TextView komissioNapiTeljesitmenyT3,
      @NonNull TextView komissioNapiTeljesitmenyT4, @NonNull TextView komissioNapiTeljesitmenyT5,
      @NonNull TextView komissioNapiTeljesitmenyT6) {
    this.rootView = rootView;
    this.komissioNapiTeljesitmenyB1 = komissioNapiTeljesitmenyB1;
    this.komissioNapiTeljesitmenyB2 = komissioNapiTeljesitmenyB2;
    this.komissioNapiTeljesitmenyB3 = komissioNapiTeljesitmenyB3;
    this.komissioNapiTeljesitmenyT1 = komissioNapiTeljesitmenyT1;
    this.komissioNapiTeljesitmenyT2 = komissioNapiTeljesitmenyT2;
    this.komissioNapiTeljesitmenyT3 = komissioNapiTeljesitmenyT3;
    this.komissioNapiTeljesitmenyT4 = komissioNapiTeljesitmenyT4;
    this.komissioNapiTeljesitmenyT5 = komissioNapiTeljesitmenyT5;
    this.komissioNapiTeljesitmenyT6 = komissioNapiTeljesitmenyT6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KomissioNapiTeljesitmenyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KomissioNapiTeljesitmenyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent still supplies layout parameters,
    // and the attaching happens in the next step only when asked for.
    View root = inflater.inflate(R.layout.komissio_napi_teljesitmeny, parent, false);
    // Requesting attachment with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root may already sit
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static KomissioNapiTeljesitmenyBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Buttons are checked before the TextViews, so if button b2 and TextView t4 are both
      // missing, the message names b2.
      id = R.id.komissio_napi_teljesitmeny_b1;
      Button komissioNapiTeljesitmenyB1 = ViewBindings.findChildViewById(rootView, id);
      if (komissioNapiTeljesitmenyB1 == null) {
        break missingId;
      }

      id = R.id.komissio_napi_teljesitmeny_b2;
      Button komissioNapiTeljesitmenyB2 = ViewBindings.findChildViewById(rootView, id);
      if (komissioNapiTeljesitmenyB2 == null) {
        break missingId;
      }

      id = R.id.komissio_napi_teljesitmeny_b3;
      Button komissioNapiTeljesitmenyB3 = ViewBindings.findChildViewById(rootView, id);
      if (komissioNapiTeljesitmenyB3 == null) {
        break missingId;
      }

      id = R.id.komissio_napi_teljesitmeny_t1;
      TextView komissioNapiTeljesitmenyT1 = ViewBindings.findChildViewById(rootView, id);
      if (komissioNapiTeljesitmenyT1 == null) {
        break missingId;
      }

      id = R.id.komissio_napi_teljesitmeny_t2;
      TextView komissioNapiTeljesitmenyT2 = ViewBindings.findChildViewById(rootView, id);
      if (komissioNapiTeljesitmenyT2 == null) {
        break missingId;
      }

      id = R.id.komissio_napi_teljesitmeny_t3;
      TextView komissioNapiTeljesitmenyT3 = ViewBindings.findChildViewById(rootView, id);
      if (komissioNapiTeljesitmenyT3 == null) {
        break missingId;
      }

      id = R.id.komissio_napi_teljesitmeny_t4;
      TextView komissioNapiTeljesitmenyT4 = ViewBindings.findChildViewById(rootView, id);
      if (komissioNapiTeljesitmenyT4 == null) {
        break missingId;
      }

      id = R.id.komissio_napi_teljesitmeny_t5;
      TextView komissioNapiTeljesitmenyT5 = ViewBindings.findChildViewById(rootView, id);
      if (komissioNapiTeljesitmenyT5 == null) {
        break missingId;
      }

      id = R.id.komissio_napi_teljesitmeny_t6;
      TextView komissioNapiTeljesitmenyT6 = ViewBindings.findChildViewById(rootView, id);
      if (komissioNapiTeljesitmenyT6 == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all nine lookups, so a root of another type is only
      // detected here, with ClassCastException.
      return new KomissioNapiTeljesitmenyBinding((LinearLayout) rootView, komissioNapiTeljesitmenyB1,
          komissioNapiTeljesitmenyB2, komissioNapiTeljesitmenyB3, komissioNapiTeljesitmenyT1,
          komissioNapiTeljesitmenyT2, komissioNapiTeljesitmenyT3, komissioNapiTeljesitmenyT4,
          komissioNapiTeljesitmenyT5, komissioNapiTeljesitmenyT6);
    }
    // id keeps the value set just before the failing lookup, which getResourceName turns into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
