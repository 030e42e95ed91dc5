/*
 * Provides typed references to the views of the bevetelezes_szallitoi_rendeles_cikklista layout: a
 * Button, a DataTable and an EditText inside a LinearLayout root. Callers either inflate the
 * layout, optionally attaching it to a parent, or pass an existing tree to bind. Both paths end in
 * bind, which resolves the three children by id and builds the binding with final fields. A
 * missing child stops construction with a NullPointerException naming that child's resource, so no
 * binding is returned with an absent view.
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

public final class BevetelezesSzallitoiRendelesCikklistaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bevetelezesSzallitoiRendelesCikklistaB1;

  @NonNull
  public final DataTable bevetelezesSzallitoiRendelesCikklistaDg1;

  @NonNull
  public final EditText bevetelezesSzallitoiRendelesCikklistaE1;

  private BevetelezesSzallitoiRendelesCikklistaBinding(@NonNull LinearLayout rootView,
      @NonNull Button bevetelezesSzallitoiRendelesCikklistaB1,
      @NonNull DataTable bevetelezesSzallitoiRendelesCikklistaDg1,
      @NonNull EditText bevetelezesSzallitoiRendelesCikklistaE1) {
    this.rootView = rootView;
    this.bevetelezesSzallitoiRendelesCikklistaB1 = bevetelezesSzallitoiRendelesCikklistaB1;
    this.bevetelezesSzallitoiRendelesCikklistaDg1 = bevetelezesSzallitoiRendelesCikklistaDg1;
    this.bevetelezesSzallitoiRendelesCikklistaE1 = bevetelezesSzallitoiRendelesCikklistaE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BevetelezesSzallitoiRendelesCikklistaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BevetelezesSzallitoiRendelesCikklistaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here so the parent only contributes layout parameters. The
    // tree is joined to the parent through addView, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.bevetelezes_szallitoi_rendeles_cikklista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BevetelezesSzallitoiRendelesCikklistaBinding bind(@NonNull View rootView) {
    // On a missing child view, the id of that view is reported by its resource name.
    int id;
    // The labeled block turns each failed lookup into a jump to the error path, with id holding
    // the last id tried. With three lookups, a missing table leaves id at the dg1 id, and the
    // EditText is not looked up at all.
    missingId: {
      id = R.id.bevetelezes_szallitoi_rendeles_cikklista_b1;
      Button bevetelezesSzallitoiRendelesCikklistaB1 = ViewBindings.findChildViewById(rootView, id);
      if (bevetelezesSzallitoiRendelesCikklistaB1 == null) {
        break missingId;
      }

      id = R.id.bevetelezes_szallitoi_rendeles_cikklista_dg1;
      DataTable bevetelezesSzallitoiRendelesCikklistaDg1 = ViewBindings.findChildViewById(rootView, id);
      if (bevetelezesSzallitoiRendelesCikklistaDg1 == null) {
        break missingId;
      }

      id = R.id.bevetelezes_szallitoi_rendeles_cikklista_e1;
      EditText bevetelezesSzallitoiRendelesCikklistaE1 = ViewBindings.findChildViewById(rootView, id);
      if (bevetelezesSzallitoiRendelesCikklistaE1 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new BevetelezesSzallitoiRendelesCikklistaBinding((LinearLayout) rootView,
          bevetelezesSzallitoiRendelesCikklistaB1, bevetelezesSzallitoiRendelesCikklistaDg1,
          bevetelezesSzallitoiRendelesCikklistaE1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
