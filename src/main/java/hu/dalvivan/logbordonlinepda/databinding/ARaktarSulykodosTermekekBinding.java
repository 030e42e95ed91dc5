/*
 * Gives typed access to the views of layout a_raktar_sulykodos_termekek: two Buttons, a DataTable,
 * an EditText and five TextViews, all under a LinearLayout root. Each inflate overload builds the
 * view tree and passes its root to bind. bind searches for the nine children one after another and
 * stops at the first ID that cannot be found. Only when all nine are present does it call the
 * private constructor, so any instance that exists has every field filled.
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
import hu.dalvivan.vl_datatable_library.DataTable;

public final class ARaktarSulykodosTermekekBinding implements ViewBinding {
  /**
   * Same object bind was given; bind casts it, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarSulykodosTermekekB1;

  @NonNull
  public final Button aRaktarSulykodosTermekekB2;

  @NonNull
  public final DataTable aRaktarSulykodosTermekekDg1;

  @NonNull
  public final EditText aRaktarSulykodosTermekekE1;

  /**
   * T1 through T5 are searched for after B1, B2, Dg1 and E1, so a missing T view is reported only
   * when those four were all found.
   */
  @NonNull
  public final TextView aRaktarSulykodosTermekekT1;

  @NonNull
  public final TextView aRaktarSulykodosTermekekT2;

  @NonNull
  public final TextView aRaktarSulykodosTermekekT3;

  @NonNull
  public final TextView aRaktarSulykodosTermekekT4;

  @NonNull
  public final TextView aRaktarSulykodosTermekekT5;

  /**
   * Private, so bind is the only path that creates an instance, and it calls this only with nine
   * non-null views; the final fields never change afterwards.
   */
  private ARaktarSulykodosTermekekBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarSulykodosTermekekB1, @NonNull Button aRaktarSulykodosTermekekB2,
      @NonNull DataTable aRaktarSulykodosTermekekDg1, @NonNull EditText aRaktarSulykodosTermekekE1,
      @NonNull TextView aRaktarSulykodosTermekekT1, @NonNull TextView aRaktarSulykodosTermekekT2,
      @NonNull TextView aRaktarSulykodosTermekekT3, @NonNull TextView aRaktarSulykodosTermekekT4,
      @NonNull TextView aRaktarSulykodosTermekekT5) {
    this.rootView = rootView;
    this.aRaktarSulykodosTermekekB1 = aRaktarSulykodosTermekekB1;
    this.aRaktarSulykodosTermekekB2 = aRaktarSulykodosTermekekB2;
    this.aRaktarSulykodosTermekekDg1 = aRaktarSulykodosTermekekDg1;
    this.aRaktarSulykodosTermekekE1 = aRaktarSulykodosTermekekE1;
    this.aRaktarSulykodosTermekekT1 = aRaktarSulykodosTermekekT1;
    this.aRaktarSulykodosTermekekT2 = aRaktarSulykodosTermekekT2;
    this.aRaktarSulykodosTermekekT3 = aRaktarSulykodosTermekekT3;
    this.aRaktarSulykodosTermekekT4 = aRaktarSulykodosTermekekT4;
    this.aRaktarSulykodosTermekekT5 = aRaktarSulykodosTermekekT5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarSulykodosTermekekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarSulykodosTermekekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done separately below so that root stays the
    // layout's top view and not the parent.
    View root = inflater.inflate(R.layout.a_raktar_sulykodos_termekek, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. Because bind runs after addView, a
      // missing child throws with root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarSulykodosTermekekBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its ID can be reported.
    int id;
    // Every lookup assigns id first, so a break leaves id at the missing view's ID; with t3 and t5
    // both absent, the message names t3.
    missingId: {
      id = R.id.a_raktar_sulykodos_termekek_b1;
      Button aRaktarSulykodosTermekekB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarSulykodosTermekekB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_sulykodos_termekek_b2;
      Button aRaktarSulykodosTermekekB2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarSulykodosTermekekB2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_sulykodos_termekek_dg1;
      DataTable aRaktarSulykodosTermekekDg1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarSulykodosTermekekDg1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_sulykodos_termekek_e1;
      EditText aRaktarSulykodosTermekekE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarSulykodosTermekekE1 == null) {
        break missingId;
      }

      // Lookups of the five TextViews follow the same pattern; their order only decides which
      // missing ID is reported first.
      id = R.id.a_raktar_sulykodos_termekek_t1;
      TextView aRaktarSulykodosTermekekT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarSulykodosTermekekT1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_sulykodos_termekek_t2;
      TextView aRaktarSulykodosTermekekT2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarSulykodosTermekekT2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_sulykodos_termekek_t3;
      TextView aRaktarSulykodosTermekekT3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarSulykodosTermekekT3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_sulykodos_termekek_t4;
      TextView aRaktarSulykodosTermekekT4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarSulykodosTermekekT4 == null) {
        break missingId;
      }

      id = R.id.a_raktar_sulykodos_termekek_t5;
      TextView aRaktarSulykodosTermekekT5 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarSulykodosTermekekT5 == null) {
        break missingId;
      }

      // All nine lookups succeeded by this point; the root is cast here, not checked earlier.
      return new ARaktarSulykodosTermekekBinding((LinearLayout) rootView,
          aRaktarSulykodosTermekekB1, aRaktarSulykodosTermekekB2, aRaktarSulykodosTermekekDg1,
          aRaktarSulykodosTermekekE1, aRaktarSulykodosTermekekT1, aRaktarSulykodosTermekekT2,
          aRaktarSulykodosTermekekT3, aRaktarSulykodosTermekekT4, aRaktarSulykodosTermekekT5);
    }
    // Resolves the numeric ID to its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
