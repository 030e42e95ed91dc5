/*
 * Wraps the bizonylatlista layout as a LinearLayout root, a button, a DataTable from the datatable
 * library and an edit text. bind finds the three children by ID and creates the object only when
 * all of them exist. Both inflate overloads pass their result to bind.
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

public final class BizonylatlistaBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button bizonylatlistaB1;

@NonNull
public final DataTable bizonylatlistaDg1;

@NonNull
public final EditText bizonylatlistaE1;

private BizonylatlistaBinding(@NonNull LinearLayout rootView, @NonNull Button bizonylatlistaB1,
@NonNull DataTable bizonylatlistaDg1, @NonNull EditText bizonylatlistaE1) {
this.rootView = rootView;
this.bizonylatlistaB1 = bizonylatlistaB1;
this.bizonylatlistaDg1 = bizonylatlistaDg1;
this.bizonylatlistaE1 = bizonylatlistaE1;
}

@NonNull
@Override
public LinearLayout getRoot() {
return rootView;
}


public static BizonylatlistaBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static BizonylatlistaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// The parent only supplies layout params. The root is attached by addView below, so attachToParent
// true requires a non-null parent.
View root = inflater.inflate(R.layout.bizonylatlista, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static BizonylatlistaBinding bind(@NonNull View rootView) {
int id;
missingId: {
id = R.id.bizonylatlista_b1;
Button bizonylatlistaB1 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatlistaB1 == null) {
break missingId;
}

id = R.id.bizonylatlista_dg1;
// The assignment casts the found view to DataTable, so a view of another type under this ID throws
// ClassCastException instead of the missing-view exception.
DataTable bizonylatlistaDg1 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatlistaDg1 == null) {
break missingId;
}

id = R.id.bizonylatlista_e1;
EditText bizonylatlistaE1 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatlistaE1 == null) {
break missingId;
}

return new BizonylatlistaBinding((LinearLayout) rootView, bizonylatlistaB1, bizonylatlistaDg1,
bizonylatlistaE1);
}
// Only reachable by a break, with id holding the first child that was not found.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
