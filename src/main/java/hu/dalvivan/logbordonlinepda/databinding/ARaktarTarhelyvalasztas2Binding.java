/*
 * Gives typed access to the views of layout a_raktar_tarhelyvalasztas_2: two Buttons, four
 * EditTexts and four TextViews under a LinearLayout root. The inflate overloads build that layout
 * and forward its root to bind. bind resolves the ten children by ID in a fixed order and builds
 * the binding only if each one is found. If one is absent, it throws an exception naming the first
 * absent ID, and no instance is produced.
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

public final class ARaktarTarhelyvalasztas2Binding implements ViewBinding {
  /**
   * Cast from the view passed to bind; getRoot returns this same object, so the root must be
   * declared as a LinearLayout in the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarTarhelyvalasztas2B1;

  @NonNull
  public final Button aRaktarTarhelyvalasztas2B2;

  /**
   * The four EditTexts E1 to E4 are each checked for non-null in bind before any binding exists.
   */
  @NonNull
  public final EditText aRaktarTarhelyvalasztas2E1;

  @NonNull
  public final EditText aRaktarTarhelyvalasztas2E2;

  @NonNull
  public final EditText aRaktarTarhelyvalasztas2E3;

  @NonNull
  public final EditText aRaktarTarhelyvalasztas2E4;

  @NonNull
  public final TextView aRaktarTarhelyvalasztas2T1;

  @NonNull
  public final TextView aRaktarTarhelyvalasztas2T2;

  @NonNull
  public final TextView aRaktarTarhelyvalasztas2T3;

  @NonNull
  public final TextView aRaktarTarhelyvalasztas2T4;

  /**
   * Only bind calls this constructor, and only after all ten lookups returned non-null views,
   * which keeps every public final field non-null.
   */
  private ARaktarTarhelyvalasztas2Binding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarTarhelyvalasztas2B1, @NonNull Button aRaktarTarhelyvalasztas2B2,
      @NonNull EditText aRaktarTarhelyvalasztas2E1, @NonNull EditText aRaktarTarhelyvalasztas2E2,
      @NonNull EditText aRaktarTarhelyvalasztas2E3, @NonNull EditText aRaktarTarhelyvalasztas2E4,
      @NonNull TextView aRaktarTarhelyvalasztas2T1, @NonNull TextView aRaktarTarhelyvalasztas2T2,
      @NonNull TextView aRaktarTarhelyvalasztas2T3, @NonNull TextView aRaktarTarhelyvalasztas2T4) {
    this.rootView = rootView;
    this.aRaktarTarhelyvalasztas2B1 = aRaktarTarhelyvalasztas2B1;
    this.aRaktarTarhelyvalasztas2B2 = aRaktarTarhelyvalasztas2B2;
    this.aRaktarTarhelyvalasztas2E1 = aRaktarTarhelyvalasztas2E1;
    this.aRaktarTarhelyvalasztas2E2 = aRaktarTarhelyvalasztas2E2;
    this.aRaktarTarhelyvalasztas2E3 = aRaktarTarhelyvalasztas2E3;
    this.aRaktarTarhelyvalasztas2E4 = aRaktarTarhelyvalasztas2E4;
    this.aRaktarTarhelyvalasztas2T1 = aRaktarTarhelyvalasztas2T1;
    this.aRaktarTarhelyvalasztas2T2 = aRaktarTarhelyvalasztas2T2;
    this.aRaktarTarhelyvalasztas2T3 = aRaktarTarhelyvalasztas2T3;
    this.aRaktarTarhelyvalasztas2T4 = aRaktarTarhelyvalasztas2T4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarTarhelyvalasztas2Binding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching is used, so layout_* attributes on the root are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarTarhelyvalasztas2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is always the layout's root, which
    // bind expects to be the LinearLayout.
    View root = inflater.inflate(R.layout.a_raktar_tarhelyvalasztas_2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; it is dereferenced here with no
      // check.
      parent.addView(root);
    }
    // Runs after the optional addView, so on a missing child the exception comes with root already
    // in parent.
    return bind(root);
  }

  @NonNull
  public static ARaktarTarhelyvalasztas2Binding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its ID can be reported.
    int id;
    // id is overwritten before each lookup and read after the block, so the reported ID is the
    // first one in this order that was not found, e.g. e2 when e2 and t4 are both absent.
    missingId: {
      id = R.id.a_raktar_tarhelyvalasztas_2_b1;
      Button aRaktarTarhelyvalasztas2B1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarTarhelyvalasztas2B1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_tarhelyvalasztas_2_b2;
      Button aRaktarTarhelyvalasztas2B2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarTarhelyvalasztas2B2 == null) {
        break missingId;
      }

      // The EditText lookups E1 to E4 run before the TextViews, so a missing EditText is reported
      // ahead of any missing TextView.
      id = R.id.a_raktar_tarhelyvalasztas_2_e1;
      EditText aRaktarTarhelyvalasztas2E1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarTarhelyvalasztas2E1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_tarhelyvalasztas_2_e2;
      EditText aRaktarTarhelyvalasztas2E2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarTarhelyvalasztas2E2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_tarhelyvalasztas_2_e3;
      EditText aRaktarTarhelyvalasztas2E3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarTarhelyvalasztas2E3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_tarhelyvalasztas_2_e4;
      EditText aRaktarTarhelyvalasztas2E4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarTarhelyvalasztas2E4 == null) {
        break missingId;
      }

      // TextView lookups T1 to T4 are checked last; a missing T view is named only when both
      // Buttons and all EditTexts were found.
      id = R.id.a_raktar_tarhelyvalasztas_2_t1;
      TextView aRaktarTarhelyvalasztas2T1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarTarhelyvalasztas2T1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_tarhelyvalasztas_2_t2;
      TextView aRaktarTarhelyvalasztas2T2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarTarhelyvalasztas2T2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_tarhelyvalasztas_2_t3;
      TextView aRaktarTarhelyvalasztas2T3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarTarhelyvalasztas2T3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_tarhelyvalasztas_2_t4;
      TextView aRaktarTarhelyvalasztas2T4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarTarhelyvalasztas2T4 == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast to LinearLayout is not checked before
      // this point.
      return new ARaktarTarhelyvalasztas2Binding((LinearLayout) rootView, aRaktarTarhelyvalasztas2B1,
          aRaktarTarhelyvalasztas2B2, aRaktarTarhelyvalasztas2E1, aRaktarTarhelyvalasztas2E2,
          aRaktarTarhelyvalasztas2E3, aRaktarTarhelyvalasztas2E4, aRaktarTarhelyvalasztas2T1,
          aRaktarTarhelyvalasztas2T2, aRaktarTarhelyvalasztas2T3, aRaktarTarhelyvalasztas2T4);
    }
    // getResourceName gives the ID's full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException stops binding outright; views found earlier in the block are
    // discarded with it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
