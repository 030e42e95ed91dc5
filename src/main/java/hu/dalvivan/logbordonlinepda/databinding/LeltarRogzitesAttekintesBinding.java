/*
 * Binds the leltar_rogzites_attekintes layout, a LinearLayout root with a DataTable and an
 * EditText, to public final fields. Both inflate overloads end in bind. bind looks up the
 * DataTable first and then the EditText, and builds the binding only when both are found; a
 * missing one makes it throw a NullPointerException naming that id.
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

public final class LeltarRogzitesAttekintesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DataTable leltarRogzitesAttekintesDg1;

  @NonNull
  public final EditText leltarRogzitesAttekintesE1;

  /**
   * Private; instances come only from bind, once both views are non-null.
   */
  private LeltarRogzitesAttekintesBinding(@NonNull LinearLayout rootView,
      @NonNull DataTable leltarRogzitesAttekintesDg1, @NonNull EditText leltarRogzitesAttekintesE1) {
    this.rootView = rootView;
    this.leltarRogzitesAttekintesDg1 = leltarRogzitesAttekintesDg1;
    this.leltarRogzitesAttekintesE1 = leltarRogzitesAttekintesE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeltarRogzitesAttekintesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeltarRogzitesAttekintesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent, which bind relies on.
    // Attaching happens in the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.leltar_rogzites_attekintes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeltarRogzitesAttekintesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.leltar_rogzites_attekintes_dg1;
      DataTable leltarRogzitesAttekintesDg1 = ViewBindings.findChildViewById(rootView, id);
      if (leltarRogzitesAttekintesDg1 == null) {
        break missingId;
      }

      id = R.id.leltar_rogzites_attekintes_e1;
      // The variable's EditText type casts the found view, so another view class with this id
      // throws ClassCastException.
      EditText leltarRogzitesAttekintesE1 = ViewBindings.findChildViewById(rootView, id);
      if (leltarRogzitesAttekintesE1 == null) {
        break missingId;
      }

      return new LeltarRogzitesAttekintesBinding((LinearLayout) rootView,
          leltarRogzitesAttekintesDg1, leltarRogzitesAttekintesE1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
