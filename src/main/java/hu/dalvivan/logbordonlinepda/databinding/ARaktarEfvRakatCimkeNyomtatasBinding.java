/*
 * Binds a layout whose root is a LinearLayout to two typed fields, a button and a text view, so
 * callers can use them directly. inflate builds the tree and hands it to bind. bind searches for
 * both ids and either returns a fully filled binding or throws naming the first view it could not
 * find.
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

public final class ARaktarEfvRakatCimkeNyomtatasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarEfvRakatCimkeNyomtatasB1;

  @NonNull
  public final TextView aRaktarEfvRakatCimkeNyomtatasT1;

  private ARaktarEfvRakatCimkeNyomtatasBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarEfvRakatCimkeNyomtatasB1,
      @NonNull TextView aRaktarEfvRakatCimkeNyomtatasT1) {
    this.rootView = rootView;
    this.aRaktarEfvRakatCimkeNyomtatasB1 = aRaktarEfvRakatCimkeNyomtatasB1;
    this.aRaktarEfvRakatCimkeNyomtatasT1 = aRaktarEfvRakatCimkeNyomtatasT1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarEfvRakatCimkeNyomtatasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarEfvRakatCimkeNyomtatasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and addView below attaches it only when asked; parent may
    // be null only if attachToParent is false.
    View root = inflater.inflate(R.layout.a_raktar_efv_rakat_cimke_nyomtatas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarEfvRakatCimkeNyomtatasBinding bind(@NonNull View rootView) {
    int id;
    // b1 is searched before t1, and id is updated before each search. If b1 is missing, the block
    // exits at once and the message names b1 even if t1 is also absent.
    missingId: {
      id = R.id.a_raktar_efv_rakat_cimke_nyomtatas_b1;
      Button aRaktarEfvRakatCimkeNyomtatasB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatCimkeNyomtatasB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_rakat_cimke_nyomtatas_t1;
      TextView aRaktarEfvRakatCimkeNyomtatasT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvRakatCimkeNyomtatasT1 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root element in the layout.
      return new ARaktarEfvRakatCimkeNyomtatasBinding((LinearLayout) rootView,
          aRaktarEfvRakatCimkeNyomtatasB1, aRaktarEfvRakatCimkeNyomtatasT1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
