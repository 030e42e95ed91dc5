/*
 * Gives typed access to the bizonylatkezeles_datum_valaszto layout: a LinearLayout root, two
 * buttons and a spinner. The inflate overloads produce the view tree and delegate to bind. bind
 * looks up the three children by ID and creates the object only when none is missing; otherwise it
 * throws with the missing ID's name.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

public final class BizonylatkezelesDatumValasztoBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button bizonylatkezelesDatumValasztoB1;

@NonNull
public final Button bizonylatkezelesDatumValasztoB2;

@NonNull
public final Spinner bizonylatkezelesDatumValasztoS1;

private BizonylatkezelesDatumValasztoBinding(@NonNull LinearLayout rootView,
@NonNull Button bizonylatkezelesDatumValasztoB1, @NonNull Button bizonylatkezelesDatumValasztoB2,
@NonNull Spinner bizonylatkezelesDatumValasztoS1) {
this.rootView = rootView;
this.bizonylatkezelesDatumValasztoB1 = bizonylatkezelesDatumValasztoB1;
this.bizonylatkezelesDatumValasztoB2 = bizonylatkezelesDatumValasztoB2;
this.bizonylatkezelesDatumValasztoS1 = bizonylatkezelesDatumValasztoS1;
}

@NonNull
@Override
public LinearLayout getRoot() {
return rootView;
}


/**
 * Same as inflating with no parent and no attaching; the caller must place the returned root
 * itself.
 */
public static BizonylatkezelesDatumValasztoBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static BizonylatkezelesDatumValasztoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// The inflater never attaches the view here. When the flag is set, the root is added below, so
// parent must not be null in that case.
View root = inflater.inflate(R.layout.bizonylatkezeles_datum_valaszto, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static BizonylatkezelesDatumValasztoBinding bind(@NonNull View rootView) {
int id;
// The first child not found ends the block early, leaving id pointing at that child for the
// message below.
missingId: {
id = R.id.bizonylatkezeles_datum_valaszto_b1;
Button bizonylatkezelesDatumValasztoB1 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatkezelesDatumValasztoB1 == null) {
break missingId;
}

id = R.id.bizonylatkezeles_datum_valaszto_b2;
Button bizonylatkezelesDatumValasztoB2 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatkezelesDatumValasztoB2 == null) {
break missingId;
}

id = R.id.bizonylatkezeles_datum_valaszto_s1;
Spinner bizonylatkezelesDatumValasztoS1 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatkezelesDatumValasztoS1 == null) {
break missingId;
}

// Because of this cast, bind only accepts a view tree whose root is a LinearLayout.
return new BizonylatkezelesDatumValasztoBinding((LinearLayout) rootView,
bizonylatkezelesDatumValasztoB1, bizonylatkezelesDatumValasztoB2,
bizonylatkezelesDatumValasztoS1);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
