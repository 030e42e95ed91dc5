/*
 * Binds the activity_anyag_leltar_sarzs layout to six typed views under a LinearLayout root: four
 * Buttons, a DataTable and an EditText. The inflate overloads inflate the layout and pass its root
 * to bind, which also accepts a view inflated elsewhere. bind resolves the ids in declaration
 * order and throws on the first absent one, naming it, so a built binding has no null fields.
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

public final class ActivityAnyagLeltarSarzsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button anyagLeltarSarzsB3;

  @NonNull
  public final Button anyagLeltarSarzsB4;

  @NonNull
  public final Button anyagLeltarSarzsB5;

  @NonNull
  public final Button anyagLeltarSarzsB6;

  /**
   * Typed as DataTable from its own library; bind finds it by id like the other views, and a
   * different view type under that id fails the assignment with ClassCastException.
   */
  @NonNull
  public final DataTable anyagLeltarSarzsDg1;

  @NonNull
  public final EditText anyagLeltarSarzsE1;

  /**
   * Four of the six parameters are Buttons, so argument order must match field order; swapping two
   * compiles but binds each button to the other's field.
   */
  private ActivityAnyagLeltarSarzsBinding(@NonNull LinearLayout rootView,
      @NonNull Button anyagLeltarSarzsB3, @NonNull Button anyagLeltarSarzsB4,
      @NonNull Button anyagLeltarSarzsB5, @NonNull Button anyagLeltarSarzsB6,
      @NonNull DataTable anyagLeltarSarzsDg1, @NonNull EditText anyagLeltarSarzsE1) {
    this.rootView = rootView;
    this.anyagLeltarSarzsB3 = anyagLeltarSarzsB3;
    this.anyagLeltarSarzsB4 = anyagLeltarSarzsB4;
    this.anyagLeltarSarzsB5 = anyagLeltarSarzsB5;
    this.anyagLeltarSarzsB6 = anyagLeltarSarzsB6;
    this.anyagLeltarSarzsDg1 = anyagLeltarSarzsDg1;
    this.anyagLeltarSarzsE1 = anyagLeltarSarzsE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnyagLeltarSarzsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnyagLeltarSarzsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return root rather than parent; a true attachToParent then adds
    // it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_anyag_leltar_sarzs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnyagLeltarSarzsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup jumps past the return to the throw, with id left at the view that failed.
    missingId: {
      id = R.id.anyagLeltarSarzsB3;
      Button anyagLeltarSarzsB3 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsB3 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarSarzsB4;
      Button anyagLeltarSarzsB4 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsB4 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarSarzsB5;
      Button anyagLeltarSarzsB5 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsB5 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarSarzsB6;
      Button anyagLeltarSarzsB6 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsB6 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarSarzsDg1;
      DataTable anyagLeltarSarzsDg1 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsDg1 == null) {
        break missingId;
      }

      id = R.id.anyagLeltarSarzsE1;
      EditText anyagLeltarSarzsE1 = ViewBindings.findChildViewById(rootView, id);
      if (anyagLeltarSarzsE1 == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityAnyagLeltarSarzsBinding((LinearLayout) rootView, anyagLeltarSarzsB3,
          anyagLeltarSarzsB4, anyagLeltarSarzsB5, anyagLeltarSarzsB6, anyagLeltarSarzsDg1,
          anyagLeltarSarzsE1);
    }
    // For example, if the four Buttons and Dg1 are found but E1 is not, id is
    // R.id.anyagLeltarSarzsE1 and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
