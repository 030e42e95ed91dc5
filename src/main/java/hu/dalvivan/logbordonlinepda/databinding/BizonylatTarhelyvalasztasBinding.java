/*
 * Wraps the bizonylat_tarhelyvalasztas layout under a LinearLayout root, exposing three buttons,
 * four EditTexts and one TextView as final fields. inflate creates the view tree and hands it to
 * bind. bind looks up the eight ids one by one in field order and constructs the binding only when
 * all are present. Callers then read the widgets straight from the fields, and getRoot returns the
 * root that was passed to bind.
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

public final class BizonylatTarhelyvalasztasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bizonylatTarhelyvalasztasB1;

  @NonNull
  public final Button bizonylatTarhelyvalasztasB2;

  @NonNull
  public final Button bizonylatTarhelyvalasztasB3;

  @NonNull
  public final EditText bizonylatTarhelyvalasztasE1;

  @NonNull
  public final EditText bizonylatTarhelyvalasztasE2;

  @NonNull
  public final EditText bizonylatTarhelyvalasztasE3;

  @NonNull
  public final EditText bizonylatTarhelyvalasztasE4;

  /**
   * The single TextView; the constructor takes it last, matching the lookup order in bind.
   */
  @NonNull
  public final TextView bizonylatTarhelyvalasztasT1;

  /**
   * Private so that only bind, after its null checks, can create an instance; arguments are stored
   * as given.
   */
  private BizonylatTarhelyvalasztasBinding(@NonNull LinearLayout rootView,
      @NonNull Button bizonylatTarhelyvalasztasB1, @NonNull Button bizonylatTarhelyvalasztasB2,
      @NonNull Button bizonylatTarhelyvalasztasB3, @NonNull EditText bizonylatTarhelyvalasztasE1,
      @NonNull EditText bizonylatTarhelyvalasztasE2, @NonNull EditText bizonylatTarhelyvalasztasE3,
      @NonNull EditText bizonylatTarhelyvalasztasE4, @NonNull TextView bizonylatTarhelyvalasztasT1) {
    this.rootView = rootView;
    this.bizonylatTarhelyvalasztasB1 = bizonylatTarhelyvalasztasB1;
    this.bizonylatTarhelyvalasztasB2 = bizonylatTarhelyvalasztasB2;
    this.bizonylatTarhelyvalasztasB3 = bizonylatTarhelyvalasztasB3;
    this.bizonylatTarhelyvalasztasE1 = bizonylatTarhelyvalasztasE1;
    this.bizonylatTarhelyvalasztasE2 = bizonylatTarhelyvalasztasE2;
    this.bizonylatTarhelyvalasztasE3 = bizonylatTarhelyvalasztasE3;
    this.bizonylatTarhelyvalasztasE4 = bizonylatTarhelyvalasztasE4;
    this.bizonylatTarhelyvalasztasT1 = bizonylatTarhelyvalasztasT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizonylatTarhelyvalasztasBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is unattached and the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizonylatTarhelyvalasztasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bizonylat_tarhelyvalasztas, parent, false);
    // Checked after inflating with attach false so the view is added exactly once; with a null
    // parent this branch must not be taken.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizonylatTarhelyvalasztasBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error message.
    int id;
    missingId: {
      // Buttons are checked first (b1 to b3), then e1 to e4, then t1; the first null ends the
      // search.
      id = R.id.bizonylat_tarhelyvalasztas_b1;
      Button bizonylatTarhelyvalasztasB1 = ViewBindings.findChildViewById(rootView, id);
      if (bizonylatTarhelyvalasztasB1 == null) {
        break missingId;
      }

      id = R.id.bizonylat_tarhelyvalasztas_b2;
      Button bizonylatTarhelyvalasztasB2 = ViewBindings.findChildViewById(rootView, id);
      if (bizonylatTarhelyvalasztasB2 == null) {
        break missingId;
      }

      id = R.id.bizonylat_tarhelyvalasztas_b3;
      Button bizonylatTarhelyvalasztasB3 = ViewBindings.findChildViewById(rootView, id);
      if (bizonylatTarhelyvalasztasB3 == null) {
        break missingId;
      }

      id = R.id.bizonylat_tarhelyvalasztas_e1;
      EditText bizonylatTarhelyvalasztasE1 = ViewBindings.findChildViewById(rootView, id);
      if (bizonylatTarhelyvalasztasE1 == null) {
        break missingId;
      }

      id = R.id.bizonylat_tarhelyvalasztas_e2;
      EditText bizonylatTarhelyvalasztasE2 = ViewBindings.findChildViewById(rootView, id);
      if (bizonylatTarhelyvalasztasE2 == null) {
        break missingId;
      }

      id = R.id.bizonylat_tarhelyvalasztas_e3;
      EditText bizonylatTarhelyvalasztasE3 = ViewBindings.findChildViewById(rootView, id);
      if (bizonylatTarhelyvalasztasE3 == null) {
        break missingId;
      }

      // If e4 is missing, b1 to b3 and e1 to e3 were already found, and the later t1 is never
      // looked up.
      id = R.id.bizonylat_tarhelyvalasztas_e4;
      EditText bizonylatTarhelyvalasztasE4 = ViewBindings.findChildViewById(rootView, id);
      if (bizonylatTarhelyvalasztasE4 == null) {
        break missingId;
      }

      id = R.id.bizonylat_tarhelyvalasztas_t1;
      TextView bizonylatTarhelyvalasztasT1 = ViewBindings.findChildViewById(rootView, id);
      if (bizonylatTarhelyvalasztasT1 == null) {
        break missingId;
      }

      // All eight lookups passed; because of the cast, a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new BizonylatTarhelyvalasztasBinding((LinearLayout) rootView,
          bizonylatTarhelyvalasztasB1, bizonylatTarhelyvalasztasB2, bizonylatTarhelyvalasztasB3,
          bizonylatTarhelyvalasztasE1, bizonylatTarhelyvalasztasE2, bizonylatTarhelyvalasztasE3,
          bizonylatTarhelyvalasztasE4, bizonylatTarhelyvalasztasT1);
    }
    // Example: a layout without bizonylat_tarhelyvalasztas_t1 leaves id at that value, and the
    // exception message names it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
