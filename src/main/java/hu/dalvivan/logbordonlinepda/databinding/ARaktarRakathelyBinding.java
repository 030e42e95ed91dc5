/*
 * Gives typed access to the a_raktar_rakathely layout: a LinearLayout root with one Button and
 * four TextViews, all required. inflate builds the tree and passes it to bind. bind looks up b1
 * and then t1 to t4, and calls the private constructor only when all five were found. If any is
 * absent, binding stops with a NullPointerException carrying that view's resource name.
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
public final class ARaktarRakathelyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarRakathelyB1;

  @NonNull
  public final TextView aRaktarRakathelyT1;

  @NonNull
  public final TextView aRaktarRakathelyT2;

  @NonNull
  public final TextView aRaktarRakathelyT3;

  @NonNull
  public final TextView aRaktarRakathelyT4;

  /**
   * The four TextView parameters share a type, so their order must match the call in bind or the
   * fields would point at the wrong views.
   */
  private ARaktarRakathelyBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarRakathelyB1, @NonNull TextView aRaktarRakathelyT1,
      @NonNull TextView aRaktarRakathelyT2, @NonNull TextView aRaktarRakathelyT3,
      @NonNull TextView aRaktarRakathelyT4) {
    this.rootView = rootView;
    this.aRaktarRakathelyB1 = aRaktarRakathelyB1;
    this.aRaktarRakathelyT1 = aRaktarRakathelyT1;
    this.aRaktarRakathelyT2 = aRaktarRakathelyT2;
    this.aRaktarRakathelyT3 = aRaktarRakathelyT3;
    this.aRaktarRakathelyT4 = aRaktarRakathelyT4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarRakathelyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container layout parameters are applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarRakathelyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_raktar_rakathely, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarRakathelyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.a_raktar_rakathely_b1;
      Button aRaktarRakathelyB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakathelyB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rakathely_t1;
      TextView aRaktarRakathelyT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakathelyT1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rakathely_t2;
      TextView aRaktarRakathelyT2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakathelyT2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rakathely_t3;
      TextView aRaktarRakathelyT3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakathelyT3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_rakathely_t4;
      // Checked last; if t1 to t3 are found and t4 is not, id holds the t4 ID and the exception
      // names it.
      TextView aRaktarRakathelyT4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarRakathelyT4 == null) {
        break missingId;
      }

      return new ARaktarRakathelyBinding((LinearLayout) rootView, aRaktarRakathelyB1,
          aRaktarRakathelyT1, aRaktarRakathelyT2, aRaktarRakathelyT3, aRaktarRakathelyT4);
    }
    // Builds the message from the resource name, not the raw integer, so the failing view is
    // readable in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
