/*
 * Binds the activity_anyag_leltar_anyag_kereses layout to typed fields: a Button, a DataTable and
 * an EditText under a LinearLayout root. Both inflate overloads inflate the layout and pass its
 * root to bind, which can also be called on a view inflated elsewhere. bind looks up each child id
 * in turn and throws on the first one that is absent, so a constructed binding holds all three
 * views.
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

public final class ActivityAnyagLeltarAnyagKeresesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button anyagLeltarAnyagKeresesB1;

  @NonNull
  public final DataTable anyagLeltarAnyagKeresesDg1;

  @NonNull
  public final EditText anyagLeltarAnyagKeresesE1;

  private ActivityAnyagLeltarAnyagKeresesBinding(@NonNull LinearLayout rootView,
      @NonNull Button anyagLeltarAnyagKeresesB1, @NonNull DataTable anyagLeltarAnyagKeresesDg1,
      @NonNull EditText anyagLeltarAnyagKeresesE1) {
    this.rootView = rootView;
    this.anyagLeltarAnyagKeresesB1 = anyagLeltarAnyagKeresesB1;
    this.anyagLeltarAnyagKeresesDg1 = anyagLeltarAnyagKeresesDg1;
    this.anyagLeltarAnyagKeresesE1 = anyagLeltarAnyagKeresesE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnyagLeltarAnyagKeresesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnyagLeltarAnyagKeresesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return root itself rather than parent, and root is what
    // bind needs; attaching is done by hand below, and a true attachToParent then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_anyag_leltar_anyag_kereses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnyagLeltarAnyagKeresesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id; a
    // full pass returns before reaching the throw.
    missingId: {
      id = R.id.anyagLeltarAnyagKeresesB1;
      Button anyagLeltarAnyagKeresesB1 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarAnyagKeresesB1 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarAnyagKeresesDg1;
      DataTable anyagLeltarAnyagKeresesDg1 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarAnyagKeresesDg1 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarAnyagKeresesE1;
      EditText anyagLeltarAnyagKeresesE1 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarAnyagKeresesE1 == null) {
        break missingId;
      }

      return new ActivityAnyagLeltarAnyagKeresesBinding((LinearLayout) rootView,
          anyagLeltarAnyagKeresesB1, anyagLeltarAnyagKeresesDg1, anyagLeltarAnyagKeresesE1);
    }
    // For example, if B1 and Dg1 are found but E1 is not, id is R.id.anyagLeltarAnyagKeresesE1
    // here and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
