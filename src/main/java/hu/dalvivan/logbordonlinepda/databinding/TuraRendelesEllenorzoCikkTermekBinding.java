/*
 * Gives typed access to the tura_rendeles_ellenorzo_cikk_termek layout: one EditText and seventeen
 * TextViews numbered 1 to 17, under a LinearLayout root. The two inflate overloads build the tree
 * and pass it to bind. bind looks the eighteen views up one by one in field order, stops at the
 * first id it cannot find and reports that id by its resource name. Only when every lookup
 * succeeds does bind call the private constructor, so a returned binding never carries a null
 * field. The numbered views follow text order (T1, T10 to T17, then T2 to T9) in the fields, the
 * constructor and the call to it.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

/**
 * Each instance is tied to one inflated or bound tree. The fields are final, so a new tree needs a
 * new binding from inflate or bind.
 */
public final class TuraRendelesEllenorzoCikkTermekBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which keeps the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only EditText in the set. All other views bound here are TextViews.
   */
  @NonNull
  public final EditText turaRendelesEllenorzoCikkTermekE1;

  /**
   * T1 is followed by T10 rather than T2 because the names sort as text. The same order repeats in
   * the constructor and in bind.
   */
  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT1;

  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT10;

  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT11;

  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT12;

  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT13;

  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT14;

  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT15;

  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT16;

  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT17;

  /**
   * T2 comes after T17 because, as text, T17 sorts before T2. A T18 would sort between T17 and T2.
   */
  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT2;

  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT3;

  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT4;

  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT5;

  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT6;

  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT7;

  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT8;

  @NonNull
  public final TextView turaRendelesEllenorzoCikkTermekT9;

  /**
   * Seventeen parameters share the TextView type, so the compiler cannot catch two swapped
   * arguments. The call at the end of bind passes them in exactly this order, and any added view
   * must go into the same position in both.
   */
  private TuraRendelesEllenorzoCikkTermekBinding(@NonNull LinearLayout rootView,
      @NonNull EditText turaRendelesEllenorzoCikkTermekE1,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT1,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT10,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT11,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT12,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT13,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT14,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT15,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT16,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT17,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT2,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT3,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT4,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT5,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT6,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT7,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT8,
      @NonNull TextView turaRendelesEllenorzoCikkTermekT9) {
    // Assigns each argument to its field. The arguments are non-null because bind is the only
    // caller.
    this.rootView = rootView;
    this.turaRendelesEllenorzoCikkTermekE1 = turaRendelesEllenorzoCikkTermekE1;
    this.turaRendelesEllenorzoCikkTermekT1 = turaRendelesEllenorzoCikkTermekT1;
    this.turaRendelesEllenorzoCikkTermekT10 = turaRendelesEllenorzoCikkTermekT10;
    this.turaRendelesEllenorzoCikkTermekT11 = turaRendelesEllenorzoCikkTermekT11;
    this.turaRendelesEllenorzoCikkTermekT12 = turaRendelesEllenorzoCikkTermekT12;
    this.turaRendelesEllenorzoCikkTermekT13 = turaRendelesEllenorzoCikkTermekT13;
    this.turaRendelesEllenorzoCikkTermekT14 = turaRendelesEllenorzoCikkTermekT14;
    this.turaRendelesEllenorzoCikkTermekT15 = turaRendelesEllenorzoCikkTermekT15;
    this.turaRendelesEllenorzoCikkTermekT16 = turaRendelesEllenorzoCikkTermekT16;
    this.turaRendelesEllenorzoCikkTermekT17 = turaRendelesEllenorzoCikkTermekT17;
    this.turaRendelesEllenorzoCikkTermekT2 = turaRendelesEllenorzoCikkTermekT2;
    this.turaRendelesEllenorzoCikkTermekT3 = turaRendelesEllenorzoCikkTermekT3;
    this.turaRendelesEllenorzoCikkTermekT4 = turaRendelesEllenorzoCikkTermekT4;
    this.turaRendelesEllenorzoCikkTermekT5 = turaRendelesEllenorzoCikkTermekT5;
    this.turaRendelesEllenorzoCikkTermekT6 = turaRendelesEllenorzoCikkTermekT6;
    this.turaRendelesEllenorzoCikkTermekT7 = turaRendelesEllenorzoCikkTermekT7;
    this.turaRendelesEllenorzoCikkTermekT8 = turaRendelesEllenorzoCikkTermekT8;
    this.turaRendelesEllenorzoCikkTermekT9 = turaRendelesEllenorzoCikkTermekT9;
  }

  /**
   * Returns the same LinearLayout that bind received, cast once in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument overload with a null parent and attachToParent false.
   */
  @NonNull
  public static TuraRendelesEllenorzoCikkTermekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuraRendelesEllenorzoCikkTermekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With a parent it can still derive the root's
    // layout params, and attaching is done only by the addView below.
    View root = inflater.inflate(R.layout.tura_rendeles_ellenorzo_cikk_termek, parent, false);
    // Passing true with a null parent makes addView run on null, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same tree whether or not it was attached to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all eighteen ids, for example a tree that was already
   * inflated elsewhere.
   */
  @NonNull
  public static TuraRendelesEllenorzoCikkTermekBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup. When a lookup returns null and breaks out, id holds
    // exactly the id that was missing, and the code after the block uses it.
    missingId: {
      id = R.id.tura_rendeles_ellenorzo_cikk_termek_e1;
      EditText turaRendelesEllenorzoCikkTermekE1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekE1 == null) {
        break missingId;
      }

      // T1 is checked second, right after E1, and the sequence then continues with T10, matching
      // the field order.
      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t1;
      TextView turaRendelesEllenorzoCikkTermekT1 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT1 == null) {
        break missingId;
      }

      // From here through T17 the lookups follow the two-digit numbers before returning to T2.
      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t10;
      TextView turaRendelesEllenorzoCikkTermekT10 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT10 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t11;
      TextView turaRendelesEllenorzoCikkTermekT11 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT11 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t12;
      TextView turaRendelesEllenorzoCikkTermekT12 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT12 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t13;
      TextView turaRendelesEllenorzoCikkTermekT13 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT13 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t14;
      TextView turaRendelesEllenorzoCikkTermekT14 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT14 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t15;
      TextView turaRendelesEllenorzoCikkTermekT15 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT15 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t16;
      TextView turaRendelesEllenorzoCikkTermekT16 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT16 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t17;
      TextView turaRendelesEllenorzoCikkTermekT17 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT17 == null) {
        break missingId;
      }

      // T2 to T9 come last, so a missing T2 is reported only if E1, T1 and T10 to T17 were all
      // found.
      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t2;
      TextView turaRendelesEllenorzoCikkTermekT2 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT2 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t3;
      TextView turaRendelesEllenorzoCikkTermekT3 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT3 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t4;
      TextView turaRendelesEllenorzoCikkTermekT4 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT4 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t5;
      TextView turaRendelesEllenorzoCikkTermekT5 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT5 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t6;
      TextView turaRendelesEllenorzoCikkTermekT6 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT6 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t7;
      TextView turaRendelesEllenorzoCikkTermekT7 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT7 == null) {
        break missingId;
      }

      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t8;
      TextView turaRendelesEllenorzoCikkTermekT8 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT8 == null) {
        break missingId;
      }

      // This is the final lookup. Past it every local is known to be non-null.
      id = R.id.tura_rendeles_ellenorzo_cikk_termek_t9;
      TextView turaRendelesEllenorzoCikkTermekT9 = ViewBindings.findChildViewById(rootView, id);
      if (turaRendelesEllenorzoCikkTermekT9 == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all children have been found. A root of
      // another class throws ClassCastException here instead of the missing-view error.
      return new TuraRendelesEllenorzoCikkTermekBinding((LinearLayout) rootView,
          turaRendelesEllenorzoCikkTermekE1, turaRendelesEllenorzoCikkTermekT1,
          turaRendelesEllenorzoCikkTermekT10, turaRendelesEllenorzoCikkTermekT11,
          turaRendelesEllenorzoCikkTermekT12, turaRendelesEllenorzoCikkTermekT13,
          turaRendelesEllenorzoCikkTermekT14, turaRendelesEllenorzoCikkTermekT15,
          turaRendelesEllenorzoCikkTermekT16, turaRendelesEllenorzoCikkTermekT17,
          turaRendelesEllenorzoCikkTermekT2, turaRendelesEllenorzoCikkTermekT3,
          turaRendelesEllenorzoCikkTermekT4, turaRendelesEllenorzoCikkTermekT5,
          turaRendelesEllenorzoCikkTermekT6, turaRendelesEllenorzoCikkTermekT7,
          turaRendelesEllenorzoCikkTermekT8, turaRendelesEllenorzoCikkTermekT9);
    }
    // Example: if T10 is absent, the lookups for E1 and T1 succeed and id stays at
    // R.id.tura_rendeles_ellenorzo_cikk_termek_t10. The message then ends in
    // id/tura_rendeles_ellenorzo_cikk_termek_t10 even if T2 is missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name, so only the first missing
    // view in lookup order appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
