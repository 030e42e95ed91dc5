/*
 * Holds typed references to the views of the a_raktar_efv_termek_adatok layout: a LinearLayout
 * root holding five buttons, six edit texts, three spinners and four text views. Both inflate
 * overloads build the view tree from the layout resource and pass it to bind. bind looks up every
 * required child by id and calls the private constructor only after all eighteen were found, so no
 * instance can exist with a missing view. A caller that already has an inflated tree can skip
 * inflate and call bind directly. getRoot returns the same root object that bind received.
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

/**
 * The class is final and every field is final and assigned once, so an instance stays tied to the
 * one tree it was bound to for its whole life.
 */
public final class ARaktarEfvTermekAdatokBinding implements ViewBinding {
  /**
   * The root of the bound tree. It is the same object that was passed to bind, only cast, so
   * getRoot and every child field always belong to one tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aRaktarEfvTermekAdatokB1;

  @NonNull
  public final Button aRaktarEfvTermekAdatokB2;

  @NonNull
  public final Button aRaktarEfvTermekAdatokB3;

  @NonNull
  public final Button aRaktarEfvTermekAdatokB4;

  @NonNull
  public final Button aRaktarEfvTermekAdatokB5;

  @NonNull
  public final EditText aRaktarEfvTermekAdatokE1;

  @NonNull
  public final EditText aRaktarEfvTermekAdatokE2;

  @NonNull
  public final EditText aRaktarEfvTermekAdatokE3;

  @NonNull
  public final EditText aRaktarEfvTermekAdatokE4;

  @NonNull
  public final EditText aRaktarEfvTermekAdatokE5;

  @NonNull
  public final EditText aRaktarEfvTermekAdatokE6;

  @NonNull
  public final Spinner aRaktarEfvTermekAdatokS1;

  @NonNull
  public final Spinner aRaktarEfvTermekAdatokS2;

  @NonNull
  public final Spinner aRaktarEfvTermekAdatokS3;

  @NonNull
  public final TextView aRaktarEfvTermekAdatokT1;

  @NonNull
  public final TextView aRaktarEfvTermekAdatokT3;

  @NonNull
  public final TextView aRaktarEfvTermekAdatokT4;

  @NonNull
  public final TextView aRaktarEfvTermekAdatokT5;

  /**
   * Private, so bind is the only way to create an instance. It stores the references without
   * checking them and relies on bind having already rejected any null.
   */
  private ARaktarEfvTermekAdatokBinding(@NonNull LinearLayout rootView,
      @NonNull Button aRaktarEfvTermekAdatokB1, @NonNull Button aRaktarEfvTermekAdatokB2,
      @NonNull Button aRaktarEfvTermekAdatokB3, @NonNull Button aRaktarEfvTermekAdatokB4,
      @NonNull Button aRaktarEfvTermekAdatokB5, @NonNull EditText aRaktarEfvTermekAdatokE1,
      @NonNull EditText aRaktarEfvTermekAdatokE2, @NonNull EditText aRaktarEfvTermekAdatokE3,
      @NonNull EditText aRaktarEfvTermekAdatokE4, @NonNull EditText aRaktarEfvTermekAdatokE5,
      @NonNull EditText aRaktarEfvTermekAdatokE6, @NonNull Spinner aRaktarEfvTermekAdatokS1,
      @NonNull Spinner aRaktarEfvTermekAdatokS2, @NonNull Spinner aRaktarEfvTermekAdatokS3,
      @NonNull TextView aRaktarEfvTermekAdatokT1, @NonNull TextView aRaktarEfvTermekAdatokT3,
      @NonNull TextView aRaktarEfvTermekAdatokT4, @NonNull TextView aRaktarEfvTermekAdatokT5) {
    this.rootView = rootView;
    this.aRaktarEfvTermekAdatokB1 = aRaktarEfvTermekAdatokB1;
    this.aRaktarEfvTermekAdatokB2 = aRaktarEfvTermekAdatokB2;
    this.aRaktarEfvTermekAdatokB3 = aRaktarEfvTermekAdatokB3;
    this.aRaktarEfvTermekAdatokB4 = aRaktarEfvTermekAdatokB4;
    this.aRaktarEfvTermekAdatokB5 = aRaktarEfvTermekAdatokB5;
    this.aRaktarEfvTermekAdatokE1 = aRaktarEfvTermekAdatokE1;
    this.aRaktarEfvTermekAdatokE2 = aRaktarEfvTermekAdatokE2;
    this.aRaktarEfvTermekAdatokE3 = aRaktarEfvTermekAdatokE3;
    this.aRaktarEfvTermekAdatokE4 = aRaktarEfvTermekAdatokE4;
    this.aRaktarEfvTermekAdatokE5 = aRaktarEfvTermekAdatokE5;
    this.aRaktarEfvTermekAdatokE6 = aRaktarEfvTermekAdatokE6;
    this.aRaktarEfvTermekAdatokS1 = aRaktarEfvTermekAdatokS1;
    this.aRaktarEfvTermekAdatokS2 = aRaktarEfvTermekAdatokS2;
    this.aRaktarEfvTermekAdatokS3 = aRaktarEfvTermekAdatokS3;
    this.aRaktarEfvTermekAdatokT1 = aRaktarEfvTermekAdatokT1;
    this.aRaktarEfvTermekAdatokT3 = aRaktarEfvTermekAdatokT3;
    this.aRaktarEfvTermekAdatokT4 = aRaktarEfvTermekAdatokT4;
    this.aRaktarEfvTermekAdatokT5 = aRaktarEfvTermekAdatokT5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Declared as LinearLayout rather than plain View, which narrows the ViewBinding return type
    // so callers can use LinearLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static ARaktarEfvTermekAdatokBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARaktarEfvTermekAdatokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, even when attaching is wanted. With true it would
    // return the parent instead of the inflated root, and bind must receive the root. The parent,
    // if given, still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.a_raktar_efv_termek_adatok, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly. When attachToParent is false, a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARaktarEfvTermekAdatokBinding bind(@NonNull View rootView) {
    // Always holds the id that was looked up last. When the block is left early it names the view
    // that was not found, which the message after the block reports.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below. A
    // normal run never leaves the block that way, because the block ends in a return.
    missingId: {
      id = R.id.a_raktar_efv_termek_adatok_b1;
      // The lookup order decides which id is reported. For example, if both b3 and e1 were absent,
      // the search stops at b3 and never reaches e1, so only b3 appears in the message.
      Button aRaktarEfvTermekAdatokB1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokB1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_b2;
      Button aRaktarEfvTermekAdatokB2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokB2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_b3;
      Button aRaktarEfvTermekAdatokB3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokB3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_b4;
      Button aRaktarEfvTermekAdatokB4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokB4 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_b5;
      Button aRaktarEfvTermekAdatokB5 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokB5 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_e1;
      EditText aRaktarEfvTermekAdatokE1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokE1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_e2;
      EditText aRaktarEfvTermekAdatokE2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokE2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_e3;
      EditText aRaktarEfvTermekAdatokE3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokE3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_e4;
      EditText aRaktarEfvTermekAdatokE4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokE4 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_e5;
      EditText aRaktarEfvTermekAdatokE5 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokE5 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_e6;
      EditText aRaktarEfvTermekAdatokE6 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokE6 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_s1;
      Spinner aRaktarEfvTermekAdatokS1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokS1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_s2;
      Spinner aRaktarEfvTermekAdatokS2 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokS2 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_s3;
      Spinner aRaktarEfvTermekAdatokS3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokS3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_t1;
      TextView aRaktarEfvTermekAdatokT1 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokT1 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_t3;
      TextView aRaktarEfvTermekAdatokT3 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokT3 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_t4;
      TextView aRaktarEfvTermekAdatokT4 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokT4 == null) {
        break missingId;
      }

      id = R.id.a_raktar_efv_termek_adatok_t5;
      TextView aRaktarEfvTermekAdatokT5 = ViewBindings.findChildViewById(rootView, id);
      if (aRaktarEfvTermekAdatokT5 == null) {
        break missingId;
      }

      // The cast assumes that the layout's root is a LinearLayout. A tree with another root type
      // can pass every lookup and then fail here with ClassCastException.
      return new ARaktarEfvTermekAdatokBinding((LinearLayout) rootView, aRaktarEfvTermekAdatokB1,
          aRaktarEfvTermekAdatokB2, aRaktarEfvTermekAdatokB3, aRaktarEfvTermekAdatokB4,
          aRaktarEfvTermekAdatokB5, aRaktarEfvTermekAdatokE1, aRaktarEfvTermekAdatokE2,
          aRaktarEfvTermekAdatokE3, aRaktarEfvTermekAdatokE4, aRaktarEfvTermekAdatokE5,
          aRaktarEfvTermekAdatokE6, aRaktarEfvTermekAdatokS1, aRaktarEfvTermekAdatokS2,
          aRaktarEfvTermekAdatokS3, aRaktarEfvTermekAdatokT1, aRaktarEfvTermekAdatokT3,
          aRaktarEfvTermekAdatokT4, aRaktarEfvTermekAdatokT5);
    }
    // getResourceName turns the integer id into its full resource name, in the form
    // package:id/entry, which is easier to match against the layout than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block. A layout that
    // lacks a required view fails here, at bind time, rather than later when the field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
