/*
 * Gives typed access to the bevetelezes_cikklista layout: a Button, a DataTable and an EditText
 * under a LinearLayout root. Both inflate overloads create the view tree and delegate to bind, so
 * an instance built through them has all three children found. bind checks the children in a fixed
 * order and stops at the first missing one, naming it in the exception. The fields are final, so a
 * binding keeps referring to the views found when it was built.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

public final class BevetelezesCikklistaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bevetelezesCikklistaB1;

  @NonNull
  public final DataTable bevetelezesCikklistaDg1;

  @NonNull
  public final EditText bevetelezesCikklistaE1;

  private BevetelezesCikklistaBinding(@NonNull LinearLayout rootView,
      @NonNull Button bevetelezesCikklistaB1, @NonNull DataTable bevetelezesCikklistaDg1,
      @NonNull EditText bevetelezesCikklistaE1) {
    this.rootView = rootView;
    this.bevetelezesCikklistaB1 = bevetelezesCikklistaB1;
    this.bevetelezesCikklistaDg1 = bevetelezesCikklistaDg1;
    this.bevetelezesCikklistaE1 = bevetelezesCikklistaE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BevetelezesCikklistaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BevetelezesCikklistaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false, so its layout params apply without the tree
    // being attached. addView then attaches only when asked.
    View root = inflater.inflate(R.layout.bevetelezes_cikklista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BevetelezesCikklistaBinding bind(@NonNull View rootView) {
    // On a missing child view, the id of that view is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it holds the id that failed. For example, if
    // the button and table are found but the EditText is not, the message names
    // bevetelezes_cikklista_e1.
    missingId: {
      id = R.id.bevetelezes_cikklista_b1;
      Button bevetelezesCikklistaB1 = ViewBindings.findChildViewById(rootView, id);
      if (bevetelezesCikklistaB1 == null) {
        break missingId;
      }

      id = R.id.bevetelezes_cikklista_dg1;
      DataTable bevetelezesCikklistaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (bevetelezesCikklistaDg1 == null) {
        break missingId;
      }

      id = R.id.bevetelezes_cikklista_e1;
      EditText bevetelezesCikklistaE1 = ViewBindings.findChildViewById(rootView, id);
      if (bevetelezesCikklistaE1 == null) {
        break missingId;
      }

      return new BevetelezesCikklistaBinding((LinearLayout) rootView, bevetelezesCikklistaB1,
          bevetelezesCikklistaDg1, bevetelezesCikklistaE1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
