/*
 * Resolves the bizonylatkezeles_menu layout into a LinearLayout root and four buttons. bind looks
 * up the buttons in order, b1 to b4, and builds the object only after all four are found. The
 * inflate overloads create the view tree and always finish in bind, so a missing button also shows
 * up as an exception from inflate.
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

public final class BizonylatkezelesMenuBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button bizonylatkezelesMenuB1;

@NonNull
public final Button bizonylatkezelesMenuB2;

@NonNull
public final Button bizonylatkezelesMenuB3;

@NonNull
public final Button bizonylatkezelesMenuB4;

private BizonylatkezelesMenuBinding(@NonNull LinearLayout rootView, @NonNull Button bizonylatkezelesMenuB1,
@NonNull Button bizonylatkezelesMenuB2, @NonNull Button bizonylatkezelesMenuB3,
@NonNull Button bizonylatkezelesMenuB4) {
this.rootView = rootView;
this.bizonylatkezelesMenuB1 = bizonylatkezelesMenuB1;
this.bizonylatkezelesMenuB2 = bizonylatkezelesMenuB2;
this.bizonylatkezelesMenuB3 = bizonylatkezelesMenuB3;
this.bizonylatkezelesMenuB4 = bizonylatkezelesMenuB4;
}

@NonNull
@Override
public LinearLayout getRoot() {
return rootView;
}


/**
 * Uses no parent, so the root comes back detached, and its XML layout parameters are not turned
 * into layout params.
 */
public static BizonylatkezelesMenuBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static BizonylatkezelesMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// Passing false keeps attaching under this method's control. The root is added to parent only when
// attachToParent is true, and parent must then be non-null.
View root = inflater.inflate(R.layout.bizonylatkezeles_menu, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static BizonylatkezelesMenuBinding bind(@NonNull View rootView) {
int id;
missingId: {
// If b1 and b4 are both absent, the search stops at b1 and only that ID is reported.
id = R.id.bizonylatkezeles_menu_b1;
Button bizonylatkezelesMenuB1 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatkezelesMenuB1 == null) {
break missingId;
}

id = R.id.bizonylatkezeles_menu_b2;
Button bizonylatkezelesMenuB2 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatkezelesMenuB2 == null) {
break missingId;
}

id = R.id.bizonylatkezeles_menu_b3;
Button bizonylatkezelesMenuB3 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatkezelesMenuB3 == null) {
break missingId;
}

id = R.id.bizonylatkezeles_menu_b4;
Button bizonylatkezelesMenuB4 = ViewBindings.findChildViewById(rootView, id);
if (bizonylatkezelesMenuB4 == null) {
break missingId;
}

return new BizonylatkezelesMenuBinding((LinearLayout) rootView, bizonylatkezelesMenuB1,
bizonylatkezelesMenuB2, bizonylatkezelesMenuB3, bizonylatkezelesMenuB4);
}
// getResourceName gives the package, type and entry name of the ID, which makes the thrown message
// readable.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
