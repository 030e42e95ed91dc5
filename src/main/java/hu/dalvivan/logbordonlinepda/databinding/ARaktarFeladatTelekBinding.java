/*
 * Wraps the a_raktar_feladat_telek layout in a typed holder for its LinearLayout root, a DataTable
 * and an EditText. inflate builds the tree and passes it to bind, which finds both views by id and
 * throws a NullPointerException naming the first one missing.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

/**
 * Binding class layout/a_raktar_feladat_telek.xml
 */
public final class ARaktarFeladatTelekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DataTable aRaktarFeladatTelekDg1;

  @NonNull
  public final EditText aRaktarFeladatTelekE1;

  private ARaktarFeladatTelekBinding(@NonNull LinearLayout rootView,
      @NonNull DataTable aRaktarFeladatTelekDg1, @NonNull EditText aRaktarFeladatTelekE1) {
    this.rootView = rootView;
    this.aRaktarFeladatTelekDg1 = aRaktarFeladatTelekDg1;
    this.aRaktarFeladatTelekE1 = aRaktarFeladatTelekE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARaktarFeladatTelekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarFeladatTelekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.a_raktar_feladat_telek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarFeladatTelekBinding bind(@NonNull View rootView) {
    int id;
    // The DataTable is looked up first, so when both views are absent the message names dg1. id is
    // updated before each lookup, so at a break it holds the one that failed.
    missingId: {
      id = R.id.a_raktar_feladat_telek_dg1;
      DataTable aRaktarFeladatTelekDg1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarFeladatTelekDg1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_feladat_telek_e1;
      EditText aRaktarFeladatTelekE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarFeladatTelekE1 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new ARaktarFeladatTelekBinding((LinearLayout) rootView, aRaktarFeladatTelekDg1,
          aRaktarFeladatTelekE1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
