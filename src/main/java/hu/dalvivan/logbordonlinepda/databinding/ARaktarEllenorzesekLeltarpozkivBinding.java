/*
 * Wraps the a_raktar_ellenorzesek_leltarpozkiv layout in a typed holder for its LinearLayout root
 * and four child views: a Button, a CheckBox, a DataTable and an EditText. Both inflate overloads
 * build the tree and pass it to bind, which resolves each child by id before the private
 * constructor runs. A returned instance therefore holds no null view, and a missing child ends in
 * a NullPointerException naming its id.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;
import hu.dalvivan.vl_datatable_library.DataTable;

/**
 * Binding class layout/a_raktar_ellenorzesek_leltarpozkiv.xml
 */
public final class ARaktarEllenorzesekLeltarpozkivBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the bound view to LinearLayout, so a root of another type fails
   * with ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarEllenorzesekLeltarpozkivB1;

  @NonNull
  public final CheckBox aRaktarEllenorzesekLeltarpozkivCb1;

  @NonNull
  public final DataTable aRaktarEllenorzesekLeltarpozkivDg1;

  @NonNull
  public final EditText aRaktarEllenorzesekLeltarpozkivE1;

  private ARaktarEllenorzesekLeltarpozkivBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarEllenorzesekLeltarpozkivB1,
      @NonNull CheckBox aRaktarEllenorzesekLeltarpozkivCb1,
      @NonNull DataTable aRaktarEllenorzesekLeltarpozkivDg1,
      @NonNull EditText aRaktarEllenorzesekLeltarpozkivE1) {
    this.rootView = rootView;
    this.aRaktarEllenorzesekLeltarpozkivB1 = aRaktarEllenorzesekLeltarpozkivB1;
    this.aRaktarEllenorzesekLeltarpozkivCb1 = aRaktarEllenorzesekLeltarpozkivCb1;
    this.aRaktarEllenorzesekLeltarpozkivDg1 = aRaktarEllenorzesekLeltarpozkivDg1;
    this.aRaktarEllenorzesekLeltarpozkivE1 = aRaktarEllenorzesekLeltarpozkivE1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree has no parent and stays detached.
   */
  @NonNull
  public static ARaktarEllenorzesekLeltarpozkivBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarEllenorzesekLeltarpozkivBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters and the call returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.a_raktar_ellenorzesek_leltarpozkiv, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarEllenorzesekLeltarpozkivBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id it missed. For
    // example, if the button and check box are found but the data table is not, id is
    // R.id.a_raktar_ellenorzesek_leltarpozkiv_dg1 at the exit.
    missingId: {
      id = R.id.a_raktar_ellenorzesek_leltarpozkiv_b1;
      Button aRaktarEllenorzesekLeltarpozkivB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarpozkivB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltarpozkiv_cb1;
      CheckBox aRaktarEllenorzesekLeltarpozkivCb1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarpozkivCb1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltarpozkiv_dg1;
      DataTable aRaktarEllenorzesekLeltarpozkivDg1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarpozkivDg1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_ellenorzesek_leltarpozkiv_e1;
      EditText aRaktarEllenorzesekLeltarpozkivE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEllenorzesekLeltarpozkivE1 == null) {
        break missingId;
      }

      return new ARaktarEllenorzesekLeltarpozkivBinding((LinearLayout) rootView,
          aRaktarEllenorzesekLeltarpozkivB1, aRaktarEllenorzesekLeltarpozkivCb1,
          aRaktarEllenorzesekLeltarpozkivDg1, aRaktarEllenorzesekLeltarpozkivE1);
    }
    // Reached only after a failed lookup; getResourceName turns the numeric id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
