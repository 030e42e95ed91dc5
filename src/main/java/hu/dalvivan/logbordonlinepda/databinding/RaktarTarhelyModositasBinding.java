/*
 * Holds typed references to the two buttons, six text fields, three spinners and eight text views
 * of the raktar_tarhely_modositas layout, whose root is a LinearLayout. Callers get an instance
 * from inflate, which builds the layout and passes its root to bind, or by calling bind directly
 * on a view that already holds the layout. bind resolves each id below that root in a fixed order.
 * It either returns a binding with every field set, or throws and names the first id it could not
 * find. All fields are final, so a binding keeps pointing at the same views for its whole life.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

public final class RaktarTarhelyModositasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set only by the private constructor. Only bind calls that
   * constructor, and only after every lookup has returned non-null, so callers can use these
   * fields without null checks.
   */
  @NonNull
  public final Button raktarTarhelyModositasB1;

  @NonNull
  public final Button raktarTarhelyModositasB2;

  @NonNull
  public final EditText raktarTarhelyModositasE1;

  @NonNull
  public final EditText raktarTarhelyModositasE2;

  @NonNull
  public final EditText raktarTarhelyModositasE3;

  @NonNull
  public final EditText raktarTarhelyModositasE4;

  @NonNull
  public final EditText raktarTarhelyModositasE5;

  @NonNull
  public final EditText raktarTarhelyModositasE6;

  @NonNull
  public final Spinner raktarTarhelyModositasS1;

  @NonNull
  public final Spinner raktarTarhelyModositasS2;

  @NonNull
  public final Spinner raktarTarhelyModositasS3;

  @NonNull
  public final TextView raktarTarhelyModositasT1;

  @NonNull
  public final TextView raktarTarhelyModositasT2;

  @NonNull
  public final TextView raktarTarhelyModositasT3;

  @NonNull
  public final TextView raktarTarhelyModositasT4;

  @NonNull
  public final TextView raktarTarhelyModositasT5;

  @NonNull
  public final TextView raktarTarhelyModositasT6;

  @NonNull
  public final TextView raktarTarhelyModositasT7;

  @NonNull
  public final TextView raktarTarhelyModositasT9;

  /**
   * Stores the views exactly as given and checks nothing itself. Because it is private, it is
   * reached only from bind, which has already ruled out null for every argument.
   */
  private RaktarTarhelyModositasBinding(@NonNull LinearLayout rootView,
      @NonNull Button raktarTarhelyModositasB1, @NonNull Button raktarTarhelyModositasB2,
      @NonNull EditText raktarTarhelyModositasE1, @NonNull EditText raktarTarhelyModositasE2,
      @NonNull EditText raktarTarhelyModositasE3, @NonNull EditText raktarTarhelyModositasE4,
      @NonNull EditText raktarTarhelyModositasE5, @NonNull EditText raktarTarhelyModositasE6,
      @NonNull Spinner raktarTarhelyModositasS1, @NonNull Spinner raktarTarhelyModositasS2,
      @NonNull Spinner raktarTarhelyModositasS3, @NonNull TextView raktarTarhelyModositasT1,
      @NonNull TextView raktarTarhelyModositasT2, @NonNull TextView raktarTarhelyModositasT3,
      @NonNull TextView raktarTarhelyModositasT4, @NonNull TextView raktarTarhelyModositasT5,
      @NonNull TextView raktarTarhelyModositasT6, @NonNull TextView raktarTarhelyModositasT7,
      @NonNull TextView raktarTarhelyModositasT9) {
    this.rootView = rootView;
    this.raktarTarhelyModositasB1 = raktarTarhelyModositasB1;
    this.raktarTarhelyModositasB2 = raktarTarhelyModositasB2;
    this.raktarTarhelyModositasE1 = raktarTarhelyModositasE1;
    this.raktarTarhelyModositasE2 = raktarTarhelyModositasE2;
    this.raktarTarhelyModositasE3 = raktarTarhelyModositasE3;
    this.raktarTarhelyModositasE4 = raktarTarhelyModositasE4;
    this.raktarTarhelyModositasE5 = raktarTarhelyModositasE5;
    this.raktarTarhelyModositasE6 = raktarTarhelyModositasE6;
    this.raktarTarhelyModositasS1 = raktarTarhelyModositasS1;
    this.raktarTarhelyModositasS2 = raktarTarhelyModositasS2;
    this.raktarTarhelyModositasS3 = raktarTarhelyModositasS3;
    this.raktarTarhelyModositasT1 = raktarTarhelyModositasT1;
    this.raktarTarhelyModositasT2 = raktarTarhelyModositasT2;
    this.raktarTarhelyModositasT3 = raktarTarhelyModositasT3;
    this.raktarTarhelyModositasT4 = raktarTarhelyModositasT4;
    this.raktarTarhelyModositasT5 = raktarTarhelyModositasT5;
    this.raktarTarhelyModositasT6 = raktarTarhelyModositasT6;
    this.raktarTarhelyModositasT7 = raktarTarhelyModositasT7;
    this.raktarTarhelyModositasT9 = raktarTarhelyModositasT9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, already typed as the layout's root class.
    return rootView;
  }

  @NonNull
  public static RaktarTarhelyModositasBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that uses no parent and does not attach. Without a parent, LayoutInflater does not
    // apply the root's XML layout_ params, so they take effect only once the caller adds the view
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RaktarTarhelyModositasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater would otherwise return the
    // parent rather than the new layout root, and bind needs the layout root. The parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.raktar_tarhely_modositas, parent, false);
    if (attachToParent) {
      // Adding the view by hand afterwards places it the same way as attaching during inflation
      // would. Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaktarTarhelyModositasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order the fields are declared, so when several views are missing the
    // message names the earliest one. For example, if both raktar_tarhely_modositas_e3 and
    // raktar_tarhely_modositas_t5 are absent, the exception reports e3.
    missingId: {
      id = R.id.raktar_tarhely_modositas_b1;
      // findChildViewById searches the children of rootView, not rootView itself. The result type
      // is inferred from the local variable, so an id that belongs to a view of another class
      // fails with ClassCastException instead of the missing-view message.
      Button raktarTarhelyModositasB1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasB1 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_b2;
      Button raktarTarhelyModositasB2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasB2 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_e1;
      EditText raktarTarhelyModositasE1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasE1 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_e2;
      EditText raktarTarhelyModositasE2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasE2 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_e3;
      EditText raktarTarhelyModositasE3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasE3 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_e4;
      EditText raktarTarhelyModositasE4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasE4 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_e5;
      EditText raktarTarhelyModositasE5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasE5 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_e6;
      EditText raktarTarhelyModositasE6 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasE6 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_s1;
      Spinner raktarTarhelyModositasS1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasS1 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_s2;
      Spinner raktarTarhelyModositasS2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasS2 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_s3;
      Spinner raktarTarhelyModositasS3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasS3 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_t1;
      TextView raktarTarhelyModositasT1 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasT1 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_t2;
      TextView raktarTarhelyModositasT2 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasT2 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_t3;
      TextView raktarTarhelyModositasT3 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasT3 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_t4;
      TextView raktarTarhelyModositasT4 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasT4 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_t5;
      TextView raktarTarhelyModositasT5 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasT5 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_t6;
      TextView raktarTarhelyModositasT6 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasT6 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_t7;
      TextView raktarTarhelyModositasT7 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasT7 == null) {
        break missingId;
      }

      id = R.id.raktar_tarhely_modositas_t9;
      TextView raktarTarhelyModositasT9 = ViewBindings.findChildViewById(rootView, id);
      if (raktarTarhelyModositasT9 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The LinearLayout cast is the only check
      // on the type of the root itself.
      return new RaktarTarhelyModositasBinding((LinearLayout) rootView, raktarTarhelyModositasB1,
          raktarTarhelyModositasB2, raktarTarhelyModositasE1, raktarTarhelyModositasE2,
          raktarTarhelyModositasE3, raktarTarhelyModositasE4, raktarTarhelyModositasE5,
          raktarTarhelyModositasE6, raktarTarhelyModositasS1, raktarTarhelyModositasS2,
          raktarTarhelyModositasS3, raktarTarhelyModositasT1, raktarTarhelyModositasT2,
          raktarTarhelyModositasT3, raktarTarhelyModositasT4, raktarTarhelyModositasT5,
          raktarTarhelyModositasT6, raktarTarhelyModositasT7, raktarTarhelyModositasT9);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the
    // package:type/entry form. If only the last lookup fails, the message therefore ends in
    // id/raktar_tarhely_modositas_t9.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a partly filled binding, makes a layout that lacks any
    // bound id fail on the first bind instead of later at some field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
