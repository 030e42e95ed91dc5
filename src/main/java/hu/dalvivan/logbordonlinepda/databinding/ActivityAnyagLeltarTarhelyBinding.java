/*
 * Binds the activity_anyag_leltar_tarhely layout, whose LinearLayout root holds one button, one
 * DataTable and one edit text, into a holder with a public final field per view. inflate creates
 * the view tree and delegates to bind. bind resolves the three ids in order and either returns a
 * complete holder or throws, naming the first id it could not find.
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

public final class ActivityAnyagLeltarTarhelyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button anyagLeltarTarhelB1;

  /**
   * Typed as the DataTable class from vl_datatable_library, so the view with this id must be of
   * that class; the generic lookup result is cast to it on assignment in bind.
   */
  @NonNull
  public final DataTable anyagLeltarTarhelyDg1;

  @NonNull
  public final EditText anyagLeltarTarhelyE1;

  private ActivityAnyagLeltarTarhelyBinding(@NonNull LinearLayout rootView,
      @NonNull Button anyagLeltarTarhelB1, @NonNull DataTable anyagLeltarTarhelyDg1,
      @NonNull EditText anyagLeltarTarhelyE1) {
    this.rootView = rootView;
    this.anyagLeltarTarhelB1 = anyagLeltarTarhelB1;
    this.anyagLeltarTarhelyDg1 = anyagLeltarTarhelyDg1;
    this.anyagLeltarTarhelyE1 = anyagLeltarTarhelyE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnyagLeltarTarhelyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnyagLeltarTarhelyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach keeps the returned view as the layout root, so bind receives the
    // LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.activity_anyag_leltar_tarhely, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnyagLeltarTarhelyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.anyagLeltarTarhelB1;
      Button anyagLeltarTarhelB1 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarTarhelB1 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarTarhelyDg1;
      DataTable anyagLeltarTarhelyDg1 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarTarhelyDg1 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarTarhelyE1;
      EditText anyagLeltarTarhelyE1 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarTarhelyE1 == null) {
        break missingId;
      }

      return new ActivityAnyagLeltarTarhelyBinding((LinearLayout) rootView, anyagLeltarTarhelB1,
          anyagLeltarTarhelyDg1, anyagLeltarTarhelyE1);
    }
    // Runs after any break. For example, a layout lacking the edit text gets through the button
    // and DataTable lookups and reports the anyagLeltarTarhelyE1 id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
