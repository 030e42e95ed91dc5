/*
 * Gives typed access to the views of layout a_raktar_tarhelyvalasztas_3: one Button, one EditText
 * and two TextViews under a LinearLayout root. Both inflate overloads build that layout and hand
 * its root to bind. bind finds each child by ID and constructs the binding only when all four are
 * present, so every field of an instance is non-null.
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

public final class ARaktarTarhelyvalasztas3Binding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout there, so a different root type fails in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarTarhelyvalasztas3B1;

  @NonNull
  public final EditText aRaktarTarhelyvalasztas3E1;

  @NonNull
  public final TextView aRaktarTarhelyvalasztas3T1;

  @NonNull
  public final TextView aRaktarTarhelyvalasztas3T2;

  /**
   * Private, so every instance comes through bind with four views already checked for null.
   */
  private ARaktarTarhelyvalasztas3Binding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarTarhelyvalasztas3B1, @NonNull EditText aRaktarTarhelyvalasztas3E1,
      @NonNull TextView aRaktarTarhelyvalasztas3T1, @NonNull TextView aRaktarTarhelyvalasztas3T2) {
    this.rootView = rootView;
    this.aRaktarTarhelyvalasztas3B1 = aRaktarTarhelyvalasztas3B1;
    this.aRaktarTarhelyvalasztas3E1 = aRaktarTarhelyvalasztas3E1;
    this.aRaktarTarhelyvalasztas3T1 = aRaktarTarhelyvalasztas3T1;
    this.aRaktarTarhelyvalasztas3T2 = aRaktarTarhelyvalasztas3T2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarTarhelyvalasztas3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarTarhelyvalasztas3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's top view; adding to the parent happens
    // separately.
    View root = inflater.inflate(R.layout.a_raktar_tarhelyvalasztas_3, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarTarhelyvalasztas3Binding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its ID can be reported.
    int id;
    // The block is left at the first null lookup with id still set to that view's ID; if t1 and t2
    // are both missing, only t1 is named.
    missingId: {
      id = R.id.a_raktar_tarhelyvalasztas_3_b1;
      Button aRaktarTarhelyvalasztas3B1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarTarhelyvalasztas3B1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_tarhelyvalasztas_3_e1;
      EditText aRaktarTarhelyvalasztas3E1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarTarhelyvalasztas3E1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_tarhelyvalasztas_3_t1;
      TextView aRaktarTarhelyvalasztas3T1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarTarhelyvalasztas3T1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_tarhelyvalasztas_3_t2;
      TextView aRaktarTarhelyvalasztas3T2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarTarhelyvalasztas3T2 == null) {
        break missingId;
      }

      // Executed only once B1, E1, T1 and T2 have all been found.
      return new ARaktarTarhelyvalasztas3Binding((LinearLayout) rootView, aRaktarTarhelyvalasztas3B1,
          aRaktarTarhelyvalasztas3E1, aRaktarTarhelyvalasztas3T1, aRaktarTarhelyvalasztas3T2);
    }
    // Converts the missing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
