/*
 * Binds the LinearLayout-rooted layout raktar_betarolas_tarhelyvalaszto to typed fields for its
 * two Button views and its DataTable view. Both inflate methods end in bind. bind looks up each
 * child by id and fails on the first missing one; otherwise it passes all three views to the
 * private constructor, so a caller only ever gets an instance whose fields all hold views.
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
import hu.dalvivan.vl_datatable_library.DataTable;

public final class RaktarBetarolasTarhelyvalasztoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button raktarBetarolasTarhelyvalasztoB1;

  @NonNull
  public final Button raktarBetarolasTarhelyvalasztoB2;

  @NonNull
  public final DataTable raktarBetarolasTarhelyvalasztoDg1;

  private RaktarBetarolasTarhelyvalasztoBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarBetarolasTarhelyvalasztoB1, @NonNull Button raktarBetarolasTarhelyvalasztoB2,
      @NonNull DataTable raktarBetarolasTarhelyvalasztoDg1) {
    this.rootView = rootView;
    this.raktarBetarolasTarhelyvalasztoB1 = raktarBetarolasTarhelyvalasztoB1;
    this.raktarBetarolasTarhelyvalasztoB2 = raktarBetarolasTarhelyvalasztoB2;
    this.raktarBetarolasTarhelyvalasztoDg1 = raktarBetarolasTarhelyvalasztoDg1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaktarBetarolasTarhelyvalasztoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarBetarolasTarhelyvalasztoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent here only supplies layout parameters
    // for the root. Attaching is done by the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.raktar_betarolas_tarhelyvalaszto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarBetarolasTarhelyvalasztoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id holding the id that was not found and breaks to the shared
    // error code after this block.
    missingId: {
      id = R.id.raktar_betarolas_tarhelyvalaszto_b1;
      Button raktarBetarolasTarhelyvalasztoB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTarhelyvalasztoB1 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_tarhelyvalaszto_b2;
      Button raktarBetarolasTarhelyvalasztoB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTarhelyvalasztoB2 == null) {
        break missingId;
      }

      id = R.id.raktar_betarolas_tarhelyvalaszto_dg1;
      DataTable raktarBetarolasTarhelyvalasztoDg1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarBetarolasTarhelyvalasztoDg1 == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new RaktarBetarolasTarhelyvalasztoBinding((LinearLayout) rootView,
          raktarBetarolasTarhelyvalasztoB1, raktarBetarolasTarhelyvalasztoB2,
          raktarBetarolasTarhelyvalasztoDg1);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // view, e.g. one ending in raktar_betarolas_tarhelyvalaszto_dg1 when the table is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
