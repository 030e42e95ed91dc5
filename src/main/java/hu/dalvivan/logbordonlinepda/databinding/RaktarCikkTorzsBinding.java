/*
 * Binds the raktar_cikk_torzs layout, with two buttons, four EditTexts and six TextViews, each
 * held in a final field. Instances come only through inflate or bind: inflate creates the view
 * tree and calls bind, and bind resolves all twelve children by id before invoking the private
 * constructor. A layout missing any one of them yields no binding at all, only a
 * NullPointerException naming the first absent id in lookup order.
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

public final class RaktarCikkTorzsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout because bind
   * cast it to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarCikkTorzsB1;

  @NonNull
  public final Button raktarCikkTorzsB2;

  /**
   * The four EditText fields and six TextView fields below follow the same rule as the buttons:
   * each is assigned once in the constructor and is non-null there.
   */
  @NonNull
  public final EditText raktarCikkTorzsE1;

  @NonNull
  public final EditText raktarCikkTorzsE2;

  @NonNull
  public final EditText raktarCikkTorzsE3;

  @NonNull
  public final EditText raktarCikkTorzsE4;

  @NonNull
  public final TextView raktarCikkTorzsT1;

  @NonNull
  public final TextView raktarCikkTorzsT2;

  @NonNull
  public final TextView raktarCikkTorzsT3;

  @NonNull
  public final TextView raktarCikkTorzsT4;

  @NonNull
  public final TextView raktarCikkTorzsT5;

  @NonNull
  public final TextView raktarCikkTorzsT6;

  /**
   * The argument order must match the call at the end of bind. Because the EditText parameters
   * share one type and the TextView parameters share another, a swapped pair would still compile
   * and would bind the wrong views.
   */
  private RaktarCikkTorzsBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarCikkTorzsB1, @NonNull Button raktarCikkTorzsB2,
      @NonNull EditText raktarCikkTorzsE1, @NonNull EditText raktarCikkTorzsE2,
      @NonNull EditText raktarCikkTorzsE3, @NonNull EditText raktarCikkTorzsE4,
      @NonNull TextView raktarCikkTorzsT1, @NonNull TextView raktarCikkTorzsT2,
      @NonNull TextView raktarCikkTorzsT3, @NonNull TextView raktarCikkTorzsT4,
      @NonNull TextView raktarCikkTorzsT5, @NonNull TextView raktarCikkTorzsT6) {
    this.rootView = rootView;
    this.raktarCikkTorzsB1 = raktarCikkTorzsB1;
    this.raktarCikkTorzsB2 = raktarCikkTorzsB2;
    this.raktarCikkTorzsE1 = raktarCikkTorzsE1;
    this.raktarCikkTorzsE2 = raktarCikkTorzsE2;
    this.raktarCikkTorzsE3 = raktarCikkTorzsE3;
    this.raktarCikkTorzsE4 = raktarCikkTorzsE4;
    this.raktarCikkTorzsT1 = raktarCikkTorzsT1;
    this.raktarCikkTorzsT2 = raktarCikkTorzsT2;
    this.raktarCikkTorzsT3 = raktarCikkTorzsT3;
    this.raktarCikkTorzsT4 = raktarCikkTorzsT4;
    this.raktarCikkTorzsT5 = raktarCikkTorzsT5;
    this.raktarCikkTorzsT6 = raktarCikkTorzsT6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarCikkTorzsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment; the caller adds getRoot to a
    // container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarCikkTorzsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attaching happens in the next step, so the
    // inflater returns the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.raktar_cikk_torzs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarCikkTorzsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups go buttons first, then EditTexts, then TextViews, each in number order. The id is
      // assigned first so the failure path can report it.
      id = R.id.raktar_cikk_torzs_b1;
      Button raktarCikkTorzsB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkTorzsB1 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_torzs_b2;
      Button raktarCikkTorzsB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkTorzsB2 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_torzs_e1;
      EditText raktarCikkTorzsE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkTorzsE1 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_torzs_e2;
      EditText raktarCikkTorzsE2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkTorzsE2 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_torzs_e3;
      EditText raktarCikkTorzsE3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkTorzsE3 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_torzs_e4;
      EditText raktarCikkTorzsE4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkTorzsE4 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_torzs_t1;
      TextView raktarCikkTorzsT1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkTorzsT1 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_torzs_t2;
      TextView raktarCikkTorzsT2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkTorzsT2 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_torzs_t3;
      TextView raktarCikkTorzsT3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkTorzsT3 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_torzs_t4;
      TextView raktarCikkTorzsT4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkTorzsT4 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_torzs_t5;
      TextView raktarCikkTorzsT5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkTorzsT5 == null) {
        break missingId;
      }

      id = R.id.raktar_cikk_torzs_t6;
      TextView raktarCikkTorzsT6 = ViewBindings.findChildViewById(rootView, id);
      if (raktarCikkTorzsT6 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view, so each constructor argument
      // satisfies its NonNull annotation.
      return new RaktarCikkTorzsBinding((LinearLayout) rootView, raktarCikkTorzsB1,
          raktarCikkTorzsB2, raktarCikkTorzsE1, raktarCikkTorzsE2, raktarCikkTorzsE3,
          raktarCikkTorzsE4, raktarCikkTorzsT1, raktarCikkTorzsT2, raktarCikkTorzsT3,
          raktarCikkTorzsT4, raktarCikkTorzsT5, raktarCikkTorzsT6);
    }
    // Example: with e1 through e3 present and e4 missing, the block breaks at the fourth EditText.
    // id then equals R.id.raktar_cikk_torzs_e4, and getResourceName turns it into the readable
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
