/*
 * Wraps the bizonylat_kezeles layout, whose root is a LinearLayout, and exposes its two buttons as
 * final fields. Both inflate overloads end in bind, which returns an instance only when every
 * button is found, so no field is ever null.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

public final class BizonylatKezelesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bizonylatKezelesB1;

  @NonNull
  public final Button bizonylatKezelesB2;

  private BizonylatKezelesBinding(@NonNull LinearLayout rootView,
      @NonNull Button bizonylatKezelesB1, @NonNull Button bizonylatKezelesB2) {
    this.rootView = rootView;
    this.bizonylatKezelesB1 = bizonylatKezelesB1;
    this.bizonylatKezelesB2 = bizonylatKezelesB2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizonylatKezelesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizonylatKezelesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the root gets the parent's layout params, and it
    // is added below only on request; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bizonylat_kezeles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizonylatKezelesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when both buttons are absent the error names b1.
      id = R.id.bizonylat_kezeles_b1;
      Button bizonylatKezelesB1 = ViewBindings.findChildViewById(rootView, id);
      if (bizonylatKezelesB1 == null) {
        break missingId;
      }

      id = R.id.bizonylat_kezeles_b2;
      Button bizonylatKezelesB2 = ViewBindings.findChildViewById(rootView, id);
      if (bizonylatKezelesB2 == null) {
        break missingId;
      }

      return new BizonylatKezelesBinding((LinearLayout) rootView, bizonylatKezelesB1,
          bizonylatKezelesB2);
    }
    // Example: if only bizonylat_kezeles_b2 is absent, id still holds it at the break and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
