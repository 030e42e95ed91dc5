/*
 * Wraps the a_raktar_feladat_fejadatok layout in a typed holder for its LinearLayout root and
 * twelve descendants: four Buttons, one EditText and seven TextViews. inflate builds the tree and
 * hands it to bind. bind looks up each descendant by id in the order b1–b4, e1, t1–t7, and calls
 * the private constructor only when all twelve exist. The first missing id stops the lookups and
 * is reported in a NullPointerException, so a partly filled holder is never produced.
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

/**
 * Binding class layout/a_raktar_feladat_fejadatok.xml
 */
public final class ARaktarFeladatFejadatokBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind supplies it by casting the bound view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarFeladatFejadatokB1;

  @NonNull
  public final Button aRaktarFeladatFejadatokB2;

  @NonNull
  public final Button aRaktarFeladatFejadatokB3;

  @NonNull
  public final Button aRaktarFeladatFejadatokB4;

  @NonNull
  public final EditText aRaktarFeladatFejadatokE1;

  @NonNull
  public final TextView aRaktarFeladatFejadatokT1;

  @NonNull
  public final TextView aRaktarFeladatFejadatokT2;

  @NonNull
  public final TextView aRaktarFeladatFejadatokT3;

  @NonNull
  public final TextView aRaktarFeladatFejadatokT4;

  @NonNull
  public final TextView aRaktarFeladatFejadatokT5;

  @NonNull
  public final TextView aRaktarFeladatFejadatokT6;

  @NonNull
  public final TextView aRaktarFeladatFejadatokT7;

  /**
   * Private; bind is the sole caller, and it passes only views it has already checked for null.
   */
  private ARaktarFeladatFejadatokBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarFeladatFejadatokB1, @NonNull Button aRaktarFeladatFejadatokB2,
      @NonNull Button aRaktarFeladatFejadatokB3, @NonNull Button aRaktarFeladatFejadatokB4,
      @NonNull EditText aRaktarFeladatFejadatokE1, @NonNull TextView aRaktarFeladatFejadatokT1,
      @NonNull TextView aRaktarFeladatFejadatokT2, @NonNull TextView aRaktarFeladatFejadatokT3,
      @NonNull TextView aRaktarFeladatFejadatokT4, @NonNull TextView aRaktarFeladatFejadatokT5,
      @NonNull TextView aRaktarFeladatFejadatokT6, @NonNull TextView aRaktarFeladatFejadatokT7) {
    this.rootView = rootView;
    this.aRaktarFeladatFejadatokB1 = aRaktarFeladatFejadatokB1;
    this.aRaktarFeladatFejadatokB2 = aRaktarFeladatFejadatokB2;
    this.aRaktarFeladatFejadatokB3 = aRaktarFeladatFejadatokB3;
    this.aRaktarFeladatFejadatokB4 = aRaktarFeladatFejadatokB4;
    this.aRaktarFeladatFejadatokE1 = aRaktarFeladatFejadatokE1;
    this.aRaktarFeladatFejadatokT1 = aRaktarFeladatFejadatokT1;
    this.aRaktarFeladatFejadatokT2 = aRaktarFeladatFejadatokT2;
    this.aRaktarFeladatFejadatokT3 = aRaktarFeladatFejadatokT3;
    this.aRaktarFeladatFejadatokT4 = aRaktarFeladatFejadatokT4;
    this.aRaktarFeladatFejadatokT5 = aRaktarFeladatFejadatokT5;
    this.aRaktarFeladatFejadatokT6 = aRaktarFeladatFejadatokT6;
    this.aRaktarFeladatFejadatokT7 = aRaktarFeladatFejadatokT7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree by forwarding to the three-argument inflate with a null parent and
   * attachToParent false.
   */
  @NonNull
  public static ARaktarFeladatFejadatokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarFeladatFejadatokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the call returns the layout root, not parent; with a non-null
    // parent the root still gets layout parameters from it.
    View root = inflater.inflate(R.layout.a_raktar_feladat_fejadatok, parent, false);
    // Attaching by hand needs a non-null parent; a null parent with attachToParent true throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first view not found beneath rootView. findChildViewById only searches below
   * rootView, so an id carried by rootView itself does not count.
   */
  @NonNull
  public static ARaktarFeladatFejadatokBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching. Breaking out of this labeled block skips the return
    // and lands on the error path with id naming the lookup that failed.
    missingId: {
      id = R.id.a_raktar_feladat_fejadatok_b1;
      Button aRaktarFeladatFejadatokB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarFeladatFejadatokB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_feladat_fejadatok_b2;
      Button aRaktarFeladatFejadatokB2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarFeladatFejadatokB2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_feladat_fejadatok_b3;
      Button aRaktarFeladatFejadatokB3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarFeladatFejadatokB3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_feladat_fejadatok_b4;
      Button aRaktarFeladatFejadatokB4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarFeladatFejadatokB4 == null) {
        break missingId;
      }

      id = R.id.a_raktar_feladat_fejadatok_e1;
      EditText aRaktarFeladatFejadatokE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarFeladatFejadatokE1 == null) {
        break missingId;
      }

      // Seven TextView lookups follow. For example, with the buttons, e1, t1, t2 and t3 present
      // but t4 absent, the block exits with id equal to R.id.a_raktar_feladat_fejadatok_t4.
      id = R.id.a_raktar_feladat_fejadatok_t1;
      TextView aRaktarFeladatFejadatokT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarFeladatFejadatokT1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_feladat_fejadatok_t2;
      TextView aRaktarFeladatFejadatokT2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarFeladatFejadatokT2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_feladat_fejadatok_t3;
      TextView aRaktarFeladatFejadatokT3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarFeladatFejadatokT3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_feladat_fejadatok_t4;
      TextView aRaktarFeladatFejadatokT4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarFeladatFejadatokT4 == null) {
        break missingId;
      }

      id = R.id.a_raktar_feladat_fejadatok_t5;
      TextView aRaktarFeladatFejadatokT5 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarFeladatFejadatokT5 == null) {
        break missingId;
      }

      id = R.id.a_raktar_feladat_fejadatok_t6;
      TextView aRaktarFeladatFejadatokT6 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarFeladatFejadatokT6 == null) {
        break missingId;
      }

      id = R.id.a_raktar_feladat_fejadatok_t7;
      TextView aRaktarFeladatFejadatokT7 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarFeladatFejadatokT7 == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. The seven TextViews share a type, as do
      // the four Buttons, so a swap would compile yet bind the wrong view to a field.
      return new ARaktarFeladatFejadatokBinding((LinearLayout) rootView, aRaktarFeladatFejadatokB1,
          aRaktarFeladatFejadatokB2, aRaktarFeladatFejadatokB3, aRaktarFeladatFejadatokB4,
          aRaktarFeladatFejadatokE1, aRaktarFeladatFejadatokT1, aRaktarFeladatFejadatokT2,
          aRaktarFeladatFejadatokT3, aRaktarFeladatFejadatokT4, aRaktarFeladatFejadatokT5,
          aRaktarFeladatFejadatokT6, aRaktarFeladatFejadatokT7);
    }
    // Converts the failing id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
