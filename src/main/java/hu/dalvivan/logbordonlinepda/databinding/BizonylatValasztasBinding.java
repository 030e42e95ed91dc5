/*
 * Exposes the bizonylat_valasztas layout as a LinearLayout root, four buttons and a DataTable from
 * the datatable library. bind checks the five children in turn and only builds the object once all
 * of them are found. Both inflate overloads end in bind, so inflating a layout that lacks any of
 * these IDs throws at inflate time.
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

public final class BizonylatValasztasBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button bizonylatValasztasB1;

@NonNull
public final Button bizonylatValasztasB2;

@NonNull
public final Button bizonylatValasztasB3;

@NonNull
public final Button bizonylatValasztasB4;

@NonNull
public final DataTable bizonylatValasztasDg1;

private BizonylatValasztasBinding(@NonNull LinearLayout rootView, @NonNull Button bizonylatValasztasB1,
      @NonNull Button bizonylatValasztasB2, @NonNull Button bizonylatValasztasB3,
      @NonNull Button bizonylatValasztasB4, @NonNull DataTable bizonylatValasztasDg1) {
  this.rootView = rootView;
  this.bizonylatValasztasB1 = bizonylatValasztasB1;
  this.bizonylatValasztasB2 = bizonylatValasztasB2;
  this.bizonylatValasztasB3 = bizonylatValasztasB3;
  this.bizonylatValasztasB4 = bizonylatValasztasB4;
  this.bizonylatValasztasDg1 = bizonylatValasztasDg1;
}

@NonNull @Override
public LinearLayout getRoot() {
  return rootView;
}

/**
 * Inflates without a parent, so the root comes back unattached and without layout params from its
 * XML.
 */
public static BizonylatValasztasBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static BizonylatValasztasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToParent is not forwarded to the inflater. The view is attached by hand below, which
  // requires parent to be non-null when the flag is true.
  @NonNull View view = inflater.inflate(R.layout.bizonylat_valasztas, parent, false);
  if (attachToParent) {
    parent.addView(view);
  }
  return bind(view);
}

public static BizonylatValasztasBinding bind(@NonNull View rootView) {
  int id;
  // Each failed lookup breaks out of this block with id still set to the missing view's ID, which
  // the code after the block uses for the message.
  missingId: {
    id = R.id.bizonylat_valasztas_b1;
    Button bizonylatValasztasB1 = ViewBindings.findChildViewById(rootView, id);
    if (bizonylatValasztasB1 == null) {
      break missingId;
    }

    id = R.id.bizonylat_valasztas_b2;
    Button bizonylatValasztasB2 = ViewBindings.findChildViewById(rootView, id);
    if (bizonylatValasztasB2 == null) {
      break missingId;
    }

    id = R.id.bizonylat_valasztas_b3;
    Button bizonylatValasztasB3 = ViewBindings.findChildViewById(rootView, id);
    if (bizonylatValasztasB3 == null) {
      break missingId;
    }

    id = R.id.bizonylat_valasztas_b4;
    Button bizonylatValasztasB4 = ViewBindings.findChildViewById(rootView, id);
    if (bizonylatValasztasB4 == null) {
      break missingId;
    }

    id = R.id.bizonylat_valasztas_dg1;
    // The found view is cast to DataTable on assignment. If the ID belongs to a view of another
    // type, this throws ClassCastException rather than taking the missing-view path.
    DataTable bizonylatValasztasDg1 = ViewBindings.findChildViewById(rootView, id);
    if (bizonylatValasztasDg1 == null) {
      break missingId;
    }

    return new BizonylatValasztasBinding((LinearLayout) rootView, bizonylatValasztasB1,
        bizonylatValasztasB2, bizonylatValasztasB3, bizonylatValasztasB4, bizonylatValasztasDg1);
  }
  // Only reached after a break. For example, when bizonylat_valasztas_b3 is absent, the message
  // ends with that ID's full resource name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
