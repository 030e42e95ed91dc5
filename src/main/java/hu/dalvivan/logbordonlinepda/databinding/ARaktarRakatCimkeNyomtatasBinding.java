/*
 * Binds the a_raktar_rakat_cimke_nyomtatas layout, a LinearLayout root with one Button and one
 * TextView. bind finds both by ID, b1 first, and constructs the instance only when both exist;
 * otherwise it throws with the missing view's resource name. The inflate overloads just produce
 * the view tree for bind.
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

/**
 * A presentation class abstracting access to the layout's views
 */
public final class ARaktarRakatCimkeNyomtatasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both public views are final and set once, so a binding stays tied to the views of the root it
   * was built from.
   */
  @NonNull
  public final Button aRaktarRakatCimkeNyomtatasB1;

  @NonNull
  public final TextView aRaktarRakatCimkeNyomtatasT1;

  private ARaktarRakatCimkeNyomtatasBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarRakatCimkeNyomtatasB1,
      @NonNull TextView aRaktarRakatCimkeNyomtatasT1) {
    this.rootView = rootView;
    this.aRaktarRakatCimkeNyomtatasB1 = aRaktarRakatCimkeNyomtatasB1;
    this.aRaktarRakatCimkeNyomtatasT1 = aRaktarRakatCimkeNyomtatasT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarRakatCimkeNyomtatasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarRakatCimkeNyomtatasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching is done separately below when
    // requested.
    View root = inflater.inflate(R.layout.a_raktar_rakat_cimke_nyomtatas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarRakatCimkeNyomtatasBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.a_raktar_rakat_cimke_nyomtatas_b1;
      Button aRaktarRakatCimkeNyomtatasB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatCimkeNyomtatasB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rakat_cimke_nyomtatas_t1;
      // With b1 found and t1 missing, control leaves the block with id equal to the t1 ID and the
      // constructor is never called.
      TextView aRaktarRakatCimkeNyomtatasT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakatCimkeNyomtatasT1 == null) {
        break missingId;
      }

      return new ARaktarRakatCimkeNyomtatasBinding((LinearLayout) rootView,
          aRaktarRakatCimkeNyomtatasB1, aRaktarRakatCimkeNyomtatasT1);
    }
    // getResourceName yields the qualified package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
