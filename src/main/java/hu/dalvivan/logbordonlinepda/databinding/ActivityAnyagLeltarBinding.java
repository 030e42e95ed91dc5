/*
 * Binds the activity_anyag_leltar layout to six typed views under a LinearLayout root: two
 * Buttons, a Spinner, an EditText and two TextViews. The inflate overloads inflate the layout and
 * hand its root to bind, and bind can also take a view inflated elsewhere. Lookups run in field
 * order and stop at the first missing id, throwing with that id's resource name, so a returned
 * binding never holds a null view.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

public final class ActivityAnyagLeltarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button anyagLeltarB2;

  @NonNull
  public final Button anyagLeltarB3;

  @NonNull
  public final Spinner anyagLeltarS1;

  /**
   * Typed as EditText, unlike anyagLeltarS1, which is a Spinner, although both are bound from ids
   * ending in s plus a digit.
   */
  @NonNull
  public final EditText anyagLeltarS2;

  @NonNull
  public final TextView anyagLeltarT2;

  /**
   * Bound from R.id.anyag_leltart1; the field follows that id's spelling, with no capital letter
   * before t1.
   */
  @NonNull
  public final TextView anyagLeltart1;

  private ActivityAnyagLeltarBinding(@NonNull LinearLayout rootView, @NonNull Button anyagLeltarB2,
      @NonNull Button anyagLeltarB3, @NonNull Spinner anyagLeltarS1,
      @NonNull EditText anyagLeltarS2, @NonNull TextView anyagLeltarT2,
      @NonNull TextView anyagLeltart1) {
    this.rootView = rootView;
    this.anyagLeltarB2 = anyagLeltarB2;
    this.anyagLeltarB3 = anyagLeltarB3;
    this.anyagLeltarS1 = anyagLeltarS1;
    this.anyagLeltarS2 = anyagLeltarS2;
    this.anyagLeltarT2 = anyagLeltarT2;
    this.anyagLeltart1 = anyagLeltart1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnyagLeltarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnyagLeltarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return root itself, which bind needs; parent only supplies layout
    // params, and a true attachToParent requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_anyag_leltar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnyagLeltarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The layout ids are snake_case, e.g. anyag_leltar_b2 feeds field anyagLeltarB2, so renaming
      // an id in the layout changes the R.id constant each lookup here refers to.
      id = R.id.anyag_leltar_b2;
      Button anyagLeltarB2 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarB2 == null) {
        break missingId;
      }

      id = R.id.anyag_leltar_b3;
      Button anyagLeltarB3 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarB3 == null) {
        break missingId;
      }

      id = R.id.anyag_leltar_s1;
      Spinner anyagLeltarS1 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarS1 == null) {
        break missingId;
      }

      id = R.id.anyag_leltar_s2;
      EditText anyagLeltarS2 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarS2 == null) {
        break missingId;
      }

      id = R.id.anyag_leltar_t2;
      TextView anyagLeltarT2 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarT2 == null) {
        break missingId;
      }

      id = R.id.anyag_leltart1;
      TextView anyagLeltart1 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltart1 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ActivityAnyagLeltarBinding((LinearLayout) rootView, anyagLeltarB2, anyagLeltarB3,
          anyagLeltarS1, anyagLeltarS2, anyagLeltarT2, anyagLeltart1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
