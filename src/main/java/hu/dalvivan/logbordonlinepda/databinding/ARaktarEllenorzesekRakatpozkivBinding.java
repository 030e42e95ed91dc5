/*
 * Wraps the a_raktar_ellenorzesek_rakatpozkiv layout in a typed holder for its LinearLayout root
 * and nine descendants: two Buttons, a DataTable, a nested LinearLayout, three CheckBoxes and two
 * TextViews. inflate builds the view tree and passes it to bind, and bind may also be called on a
 * tree that already exists. bind resolves every descendant by id in a fixed order and constructs
 * the holder only if all nine are found, so no public field is null after construction.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

/**
 * Binding class layout/a_raktar_ellenorzesek_rakatpozkiv.xml
 */
public final class ARaktarEllenorzesekRakatpozkivBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as LinearLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarEllenorzesekRakatpozkivB1;

  @NonNull
  public final Button aRaktarEllenorzesekRakatpozkivB2;

  @NonNull
  public final DataTable aRaktarEllenorzesekRakatpozkivDg1;

  @NonNull
  public final LinearLayout aRaktarEllenorzesekRakatpozkivHb2;

  @NonNull
  public final CheckBox aRaktarEllenorzesekRakatpozkivRb1;

  @NonNull
  public final CheckBox aRaktarEllenorzesekRakatpozkivRb2;

  @NonNull
  public final CheckBox aRaktarEllenorzesekRakatpozkivRb3;

  @NonNull
  public final TextView aRaktarEllenorzesekRakatpozkivT1;

  @NonNull
  public final TextView aRaktarEllenorzesekRakatpozkivT2;

  /**
   * Private, so the only way to get an instance is through bind, after all nine lookups have
   * returned views.
   */
  private ARaktarEllenorzesekRakatpozkivBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarEllenorzesekRakatpozkivB1,
      @NonNull Button aRaktarEllenorzesekRakatpozkivB2,
      @NonNull DataTable aRaktarEllenorzesekRakatpozkivDg1,
      @NonNull LinearLayout aRaktarEllenorzesekRakatpozkivHb2,
      @NonNull CheckBox aRaktarEllenorzesekRakatpozkivRb1,
      @NonNull CheckBox aRaktarEllenorzesekRakatpozkivRb2,
      @NonNull CheckBox aRaktarEllenorzesekRakatpozkivRb3,
      @NonNull TextView aRaktarEllenorzesekRakatpozkivT1,
      @NonNull TextView aRaktarEllenorzesekRakatpozkivT2) {
    this.rootView = rootView;
    this.aRaktarEllenorzesekRakatpozkivB1 = aRaktarEllenorzesekRakatpozkivB1;
    this.aRaktarEllenorzesekRakatpozkivB2 = aRaktarEllenorzesekRakatpozkivB2;
    this.aRaktarEllenorzesekRakatpozkivDg1 = aRaktarEllenorzesekRakatpozkivDg1;
    this.aRaktarEllenorzesekRakatpozkivHb2 = aRaktarEllenorzesekRakatpozkivHb2;
    this.aRaktarEllenorzesekRakatpozkivRb1 = aRaktarEllenorzesekRakatpozkivRb1;
    this.aRaktarEllenorzesekRakatpozkivRb2 = aRaktarEllenorzesekRakatpozkivRb2;
    this.aRaktarEllenorzesekRakatpozkivRb3 = aRaktarEllenorzesekRakatpozkivRb3;
    this.aRaktarEllenorzesekRakatpozkivT1 = aRaktarEllenorzesekRakatpozkivT1;
    this.aRaktarEllenorzesekRakatpozkivT2 = aRaktarEllenorzesekRakatpozkivT2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarEllenorzesekRakatpozkivBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarEllenorzesekRakatpozkivBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root instead of parent,
    // while a non-null parent still supplies layout parameters; attaching happens next.
    View root = inflater.inflate(R.layout.a_raktar_ellenorzesek_rakatpozkiv, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the subtrees of rootView's
   * children. A rootView that is not a ViewGroup makes the first lookup return null, so the
   * failure names the b1 id rather than reaching the cast.
   */
  @NonNull
  public static ARaktarEllenorzesekRakatpozkivBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the return to the code after this block, with id left at the id
    // that failed. A found view lets the next assignment overwrite id.
    missingId: {
      id = R.id.a_raktar_ellenorzesek_rakatpozkiv_b1;
      Button aRaktarEllenorzesekRakatpozkivB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekRakatpozkivB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_rakatpozkiv_b2;
      Button aRaktarEllenorzesekRakatpozkivB2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekRakatpozkivB2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_rakatpozkiv_dg1;
      DataTable aRaktarEllenorzesekRakatpozkivDg1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekRakatpozkivDg1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_rakatpozkiv_hb2;
      LinearLayout aRaktarEllenorzesekRakatpozkivHb2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekRakatpozkivHb2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_rakatpozkiv_rb1;
      CheckBox aRaktarEllenorzesekRakatpozkivRb1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekRakatpozkivRb1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_rakatpozkiv_rb2;
      CheckBox aRaktarEllenorzesekRakatpozkivRb2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekRakatpozkivRb2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_rakatpozkiv_rb3;
      CheckBox aRaktarEllenorzesekRakatpozkivRb3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekRakatpozkivRb3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_rakatpozkiv_t1;
      TextView aRaktarEllenorzesekRakatpozkivT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekRakatpozkivT1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_rakatpozkiv_t2;
      TextView aRaktarEllenorzesekRakatpozkivT2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekRakatpozkivT2 == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded. The arguments follow the constructor's
      // parameter order, which matters because several parameters share a type and swapped ones
      // would still compile.
      return new ARaktarEllenorzesekRakatpozkivBinding((LinearLayout) rootView,
          aRaktarEllenorzesekRakatpozkivB1, aRaktarEllenorzesekRakatpozkivB2,
          aRaktarEllenorzesekRakatpozkivDg1, aRaktarEllenorzesekRakatpozkivHb2,
          aRaktarEllenorzesekRakatpozkivRb1, aRaktarEllenorzesekRakatpozkivRb2,
          aRaktarEllenorzesekRakatpozkivRb3, aRaktarEllenorzesekRakatpozkivT1,
          aRaktarEllenorzesekRakatpozkivT2);
    }
    // For example, if b1 through rb2 are found but rb3 is not, id holds
    // R.id.a_raktar_ellenorzesek_rakatpozkiv_rb3 here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
