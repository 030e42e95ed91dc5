/*
 * Maps the bizonylat_tetelfej_rogzites layout onto typed fields: a LinearLayout root, four
 * buttons, a spinner and two text views. Both inflate overloads build the view tree and pass it to
 * bind. bind finds every child by ID before it calls the private constructor, so an instance only
 * exists once all seven children are found. If any child is absent, bind throws instead of
 * returning a partial object.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

public final class BizonylatTetelfejRogzitesBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button bizonylatTetelfejRogzitesB1;

@NonNull
public final Button bizonylatTetelfejRogzitesB2;

@NonNull
public final Button bizonylatTetelfejRogzitesB3;

@NonNull
public final Button bizonylatTetelfejRogzitesB4;

@NonNull
public final Spinner bizonylatTetelfejRogzitesS1;

@NonNull
public final TextView bizonylatTetelfejRogzitesT1;

@NonNull
public final TextView bizonylatTetelfejRogzitesT2;

private BizonylatTetelfejRogzitesBinding(@NonNull LinearLayout rootView, @NonNull Button bizonylatTetelfejRogzitesB1,
@NonNull Button bizonylatTetelfejRogzitesB2, @NonNull Button bizonylatTetelfejRogzitesB3,
@NonNull Button bizonylatTetelfejRogzitesB4, @NonNull Spinner bizonylatTetelfejRogzitesS1,
@NonNull TextView bizonylatTetelfejRogzitesT1, @NonNull TextView bizonylatTetelfejRogzitesT2) {
this.rootView = rootView;
this.bizonylatTetelfejRogzitesB1 = bizonylatTetelfejRogzitesB1;
this.bizonylatTetelfejRogzitesB2 = bizonylatTetelfejRogzitesB2;
this.bizonylatTetelfejRogzitesB3 = bizonylatTetelfejRogzitesB3;
this.bizonylatTetelfejRogzitesB4 = bizonylatTetelfejRogzitesB4;
this.bizonylatTetelfejRogzitesS1 = bizonylatTetelfejRogzitesS1;
this.bizonylatTetelfejRogzitesT1 = bizonylatTetelfejRogzitesT1;
this.bizonylatTetelfejRogzitesT2 = bizonylatTetelfejRogzitesT2;
}

@NonNull
@Override
public LinearLayout getRoot() {
return rootView;
}


/**
 * With a null parent and no attaching, the returned root stands alone, and the inflater builds no
 * layout params for it from its XML layout attributes.
 */
public static BizonylatTetelfejRogzitesBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static BizonylatTetelfejRogzitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// The parent is passed only so the inflater can build the root's layout params. Attaching happens
// in the next step instead, so attachToParent true needs a non-null parent.
View root = inflater.inflate(R.layout.bizonylat_tetelfej_rogzites, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static BizonylatTetelfejRogzitesBinding bind(@NonNull View rootView) {
// Declared outside the labeled block so that, after a break, it still holds the ID whose lookup
// came back null.
int id;
missingId: {
// Lookups run in a fixed order, b1 to b4, then s1, t1 and t2, and they stop at the first null. If
// both b3 and t1 are missing, only b3 is named.
id = R.id.bizonylat_tetelfej_rogzites_b1;
Button bizonylatTetelfejRogzitesB1 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatTetelfejRogzitesB1 == null) {
break missingId;
}

id = R.id.bizonylat_tetelfej_rogzites_b2;
Button bizonylatTetelfejRogzitesB2 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatTetelfejRogzitesB2 == null) {
break missingId;
}

id = R.id.bizonylat_tetelfej_rogzites_b3;
Button bizonylatTetelfejRogzitesB3 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatTetelfejRogzitesB3 == null) {
break missingId;
}

id = R.id.bizonylat_tetelfej_rogzites_b4;
Button bizonylatTetelfejRogzitesB4 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatTetelfejRogzitesB4 == null) {
break missingId;
}

id = R.id.bizonylat_tetelfej_rogzites_s1;
Spinner bizonylatTetelfejRogzitesS1 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatTetelfejRogzitesS1 == null) {
break missingId;
}

id = R.id.bizonylat_tetelfej_rogzites_t1;
TextView bizonylatTetelfejRogzitesT1 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatTetelfejRogzitesT1 == null) {
break missingId;
}

id = R.id.bizonylat_tetelfej_rogzites_t2;
TextView bizonylatTetelfejRogzitesT2 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatTetelfejRogzitesT2 == null) {
break missingId;
}

// The root must itself be a LinearLayout; any other root type fails this cast even when every
// child was found.
return new BizonylatTetelfejRogzitesBinding((LinearLayout) rootView, bizonylatTetelfejRogzitesB1,
bizonylatTetelfejRogzitesB2, bizonylatTetelfejRogzitesB3, bizonylatTetelfejRogzitesB4,
bizonylatTetelfejRogzitesS1, bizonylatTetelfejRogzitesT1, bizonylatTetelfejRogzitesT2);
}
// Reached only by a break; the numeric ID is turned into its resource name for the error text.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
