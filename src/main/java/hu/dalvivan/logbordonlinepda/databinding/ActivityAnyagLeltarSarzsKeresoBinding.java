/*
 * Binds the activity_anyag_leltar_sarzs_kereso layout to two Buttons and a DataTable under a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the three ids in order and throws on the first one that is absent, so a returned
 * binding holds all three views.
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

public final class ActivityAnyagLeltarSarzsKeresoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button anyagLeltarSarzsKeresoB1;

  @NonNull
  public final Button anyagLeltarSarzsKeresoB2;

  @NonNull
  public final DataTable anyagLeltarSarzsKeresoDg1;

  private ActivityAnyagLeltarSarzsKeresoBinding(@NonNull LinearLayout rootView,
      @NonNull Button anyagLeltarSarzsKeresoB1, @NonNull Button anyagLeltarSarzsKeresoB2,
      @NonNull DataTable anyagLeltarSarzsKeresoDg1) {
    this.rootView = rootView;
    this.anyagLeltarSarzsKeresoB1 = anyagLeltarSarzsKeresoB1;
    this.anyagLeltarSarzsKeresoB2 = anyagLeltarSarzsKeresoB2;
    this.anyagLeltarSarzsKeresoDg1 = anyagLeltarSarzsKeresoDg1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnyagLeltarSarzsKeresoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnyagLeltarSarzsKeresoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the inflater's return value for bind; with attachToParent true it is
    // added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_anyag_leltar_sarzs_kereso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnyagLeltarSarzsKeresoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks to the throw with id still naming the view that failed; later lookups
    // are skipped.
    missingId: {
      id = R.id.anyagLeltarSarzsKeresoB1;
      Button anyagLeltarSarzsKeresoB1 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsKeresoB1 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarSarzsKeresoB2;
      Button anyagLeltarSarzsKeresoB2 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsKeresoB2 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarSarzsKeresoDg1;
      DataTable anyagLeltarSarzsKeresoDg1 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsKeresoDg1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityAnyagLeltarSarzsKeresoBinding((LinearLayout) rootView,
          anyagLeltarSarzsKeresoB1, anyagLeltarSarzsKeresoB2, anyagLeltarSarzsKeresoDg1);
    }
    // For example, with both Buttons present and Dg1 missing, id is R.id.anyagLeltarSarzsKeresoDg1
    // and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
