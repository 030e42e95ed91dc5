/*
 * Connects the bluetooth_device_select layout to a ConstraintLayout root, a list view and a
 * button. bind finds both children by ID before it builds the object. Both inflate overloads hand
 * their view to bind, so a layout missing either ID throws.
 */
package hu.dalvivan.logbordonlinepda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.dalvivan.logbordonlinepda.R;

public final class BluetoothDeviceSelectBinding implements ViewBinding {
/** The ConstraintLayout parent view of the layout. */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ListView selectDeviceList;

@NonNull
public final Button selectedDeviceRefresh;

private BluetoothDeviceSelectBinding(@NonNull ConstraintLayout rootView,
    @NonNull ListView selectDeviceList, @NonNull Button selectedDeviceRefresh) {
  this.rootView = rootView;
  this.selectDeviceList = selectDeviceList;
  this.selectedDeviceRefresh = selectedDeviceRefresh;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static BluetoothDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates without a parent, so the root is returned detached.
  return inflate(inflater, null, false);
}

@NonNull
public static BluetoothDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The inflater never attaches the root itself. With attachToParent true, the next step adds it,
  // which needs a non-null parent.
  View root = inflater.inflate(R.layout.bluetooth_device_select, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static BluetoothDeviceSelectBinding bind(@NonNull View rootView) {
  int id;
  // A failed lookup breaks out here with id holding the missing ID. If select_device_list is
  // absent, selected_device_refresh is never checked.
  missingId: {
    id = R.id.select_device_list;
    ListView selectDeviceList = ViewBindings.findChildViewById(rootView, id);
    if (selectDeviceList == null) {
      break missingId;
    }

    id = R.id.selected_device_refresh;
    Button selectedDeviceRefresh = ViewBindings.findChildViewById(rootView, id);
    if (selectedDeviceRefresh == null) {
      break missingId;
    }

    // The root must be a ConstraintLayout for this cast to pass.
    return new BluetoothDeviceSelectBinding((ConstraintLayout) rootView, selectDeviceList,
        selectedDeviceRefresh);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
