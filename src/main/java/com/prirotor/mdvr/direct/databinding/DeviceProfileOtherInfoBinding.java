/*
 * Inflates or wraps a layout rooted in a ScrollView and fetches five descendants by ID into public
 * final fields: a LinearLayout, a TableLayout and three Buttons. The inflate overloads hand their
 * View to bind, which alone performs the lookups. bind either returns a new instance or throws
 * naming the first absent ID.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileOtherInfoBinding implements ViewBinding {
  private final ScrollView rootView;

  public final LinearLayout aiTestLayout;

  public final TableLayout tableLayout;

  public final Button testAlarm1;

  public final Button testAlarm2;

  public final Button testAlarm3;

  private DeviceProfileOtherInfoBinding(ScrollView rootView,
      LinearLayout aiTestLayout, TableLayout tableLayout,
      Button testAlarm1, Button testAlarm2, Button testAlarm3) {
    this.rootView = rootView;
    this.aiTestLayout = aiTestLayout;
    this.tableLayout = tableLayout;
    this.testAlarm1 = testAlarm1;
    this.testAlarm2 = testAlarm2;
    this.testAlarm3 = testAlarm3;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static DeviceProfileOtherInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceProfileOtherInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated ScrollView itself so bind receives
    // it. Attaching, when asked, happens by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.device_profile_other_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the five IDs in declared order; if testAlarm2 is absent, testAlarm3 is never searched
   * and the message names testAlarm2.
   */
  public static DeviceProfileOtherInfoBinding bind(View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ai_test_layout;
      LinearLayout aiTestLayout = rootView.findViewById(id);
      if (aiTestLayout == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.testAlarm1;
      Button testAlarm1 = rootView.findViewById(id);
      if (testAlarm1 == null) {
        break missingId;
      }

      id = R.id.testAlarm2;
      Button testAlarm2 = rootView.findViewById(id);
      if (testAlarm2 == null) {
        break missingId;
      }

      id = R.id.testAlarm3;
      Button testAlarm3 = rootView.findViewById(id);
      if (testAlarm3 == null) {
        break missingId;
      }

      // Casting requires the root to be a ScrollView; any other root class fails here with
      // ClassCastException.
      return new DeviceProfileOtherInfoBinding((ScrollView) rootView, aiTestLayout, tableLayout,
          testAlarm1, testAlarm2, testAlarm3);
    }
    // id still holds the ID that was being searched when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
