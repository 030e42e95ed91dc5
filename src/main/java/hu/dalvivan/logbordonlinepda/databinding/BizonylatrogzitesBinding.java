/*
 * Holds typed references for the bizonylatrogzites layout: a LinearLayout root, two buttons and a
 * spinner. Inflating goes through bind, which looks up the three children in order and constructs
 * the object only when every lookup succeeds. A missing child ends in an exception that names its
 * ID.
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

public final class BizonylatrogzitesBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button bizonylatrogzitesB1;

@NonNull
public final Button bizonylatrogzitesB2;

@NonNull
public final Spinner bizonylatrogzitesS1;

private BizonylatrogzitesBinding(@NonNull LinearLayout rootView, @NonNull Button bizonylatrogzitesB1,
@NonNull Button bizonylatrogzitesB2, @NonNull Spinner bizonylatrogzitesS1) {
this.rootView = rootView;
this.bizonylatrogzitesB1 = bizonylatrogzitesB1;
this.bizonylatrogzitesB2 = bizonylatrogzitesB2;
this.bizonylatrogzitesS1 = bizonylatrogzitesS1;
}

@NonNull
@Override
public LinearLayout getRoot() {
return rootView;
}


/**
 * No parent is given, so the caller gets a detached root whose XML layout parameters have not been
 * applied.
 */
public static BizonylatrogzitesBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static BizonylatrogzitesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// The addView call below attaches the view, not the inflater, so a true flag with a null parent
// cannot work.
View root = inflater.inflate(R.layout.bizonylatrogzites, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static BizonylatrogzitesBinding bind(@NonNull View rootView) {
int id;
missingId: {
id = R.id.bizonylatrogzites_b1;
Button bizonylatrogzitesB1 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatrogzitesB1 == null) {
break missingId;
}

id = R.id.bizonylatrogzites_b2;
Button bizonylatrogzitesB2 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatrogzitesB2 == null) {
break missingId;
}

id = R.id.bizonylatrogzites_s1;
// A Spinner is expected here; a view of another class with this ID fails the cast on assignment.
Spinner bizonylatrogzitesS1 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatrogzitesS1 == null) {
break missingId;
}

// The root has to be a LinearLayout for this cast to succeed.
return new BizonylatrogzitesBinding((LinearLayout) rootView, bizonylatrogzitesB1,
bizonylatrogzitesB2, bizonylatrogzitesS1);
}
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
