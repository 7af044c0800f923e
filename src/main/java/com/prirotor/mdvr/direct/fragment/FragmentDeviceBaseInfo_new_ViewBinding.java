/*
 * Connects FragmentDeviceBaseInfo_new's view fields to the inflated layout and detaches them
 * again. The constructor looks up each id in the given view, checks its type and stores it on the
 * fragment; unbind sets every one of those fields back to null and can succeed only once per
 * instance. The fragment creates it in onCreateView through ButterKnife.bind and calls unbind from
 * onDestroyView, so the fields are non-null only between those two calls.
 */
package com.prirotor.mdvr.direct.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentDeviceBaseInfo_new_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this instance filled; unbind sets it to null so a second call is
   * detected.
   */
  private FragmentDeviceBaseInfo_new target;

  /**
   * Must run on the main thread because it reads the view tree; source is the fragment's root
   * view.
   */
  @UiThread
  public FragmentDeviceBaseInfo_new_ViewBinding(FragmentDeviceBaseInfo_new target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout or the view is not of the requested class. A layout change therefore
    // fails here rather than later with a null field.
    target.mRealtimeFaultTextView = Utils.findRequiredViewAsType(source, R.id.base_info_fault_current_hyperlink, "field 'mRealtimeFaultTextView'", TextView.class);
    target.mHistoryFaultTextView = Utils.findRequiredViewAsType(source, R.id.base_info_fault_history_hyperlink, "field 'mHistoryFaultTextView'", TextView.class);
    target.mServerStatusTextView = Utils.findRequiredViewAsType(source, R.id.base_info_server_hyperlink, "field 'mServerStatusTextView'", TextView.class);
    target.mIOStatusTextView = Utils.findRequiredViewAsType(source, R.id.base_info_io_hyperlink, "field 'mIOStatusTextView'", TextView.class);
    target.mOBDDataTextView = Utils.findRequiredViewAsType(source, R.id.base_info_obd_hyperlink, "field 'mOBDDataTextView'", TextView.class);
    target.sixAxisTab = Utils.findRequiredViewAsType(source, R.id.base_info_6axis_hyperlink, "field 'sixAxisTab'", TextView.class);
    target.othersTab = Utils.findRequiredViewAsType(source, R.id.base_info_others_hyperlink, "field 'othersTab'", TextView.class);
    // The one table that every tab's manager draws into.
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.base_info_tablelayout, "field 'mTableLayout'", TableLayout.class);
    // Each divider belongs with one tab, and the fragment hides or shows the two together.
    target.mDivider1 = Utils.findRequiredViewAsType(source, R.id.divider1, "field 'mDivider1'", ImageView.class);
    target.mDivider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'mDivider2'", ImageView.class);
    target.mDivider3 = Utils.findRequiredViewAsType(source, R.id.divider3, "field 'mDivider3'", ImageView.class);
    target.mDivider4 = Utils.findRequiredViewAsType(source, R.id.divider4, "field 'mDivider4'", ImageView.class);
    target.mDivider5 = Utils.findRequiredViewAsType(source, R.id.divider5, "field 'mDivider5'", ImageView.class);
    target.mDivider6 = Utils.findRequiredViewAsType(source, R.id.divider6, "field 'mDivider6'", ImageView.class);
    target.bwcStatusTab = Utils.findRequiredViewAsType(source, R.id.base_info_bwc_hyperlink, "field 'bwcStatusTab'", TextView.class);
    target.seralStatusTab = Utils.findRequiredViewAsType(source, R.id.base_info_serial_hyperlink, "field 'seralStatusTab'", TextView.class);
    target.mDivider7 = Utils.findRequiredViewAsType(source, R.id.divider7, "field 'mDivider7'", ImageView.class);
    target.mDivider8 = Utils.findRequiredViewAsType(source, R.id.divider8, "field 'mDivider8'", ImageView.class);
    target.mThreeStatesIoTab = Utils.findRequiredViewAsType(source, R.id.base_info_three_states_io, "field 'mThreeStatesIoTab'", TextView.class);
    target.mDivider9 = Utils.findRequiredViewAsType(source, R.id.divider9, "field 'mDivider9'", ImageView.class);
    target.mTirePressureStatusTab = Utils.findRequiredViewAsType(source, R.id.base_info_tire_pressure, "field 'mTirePressureStatusTab'", TextView.class);
    target.mDivider10 = Utils.findRequiredViewAsType(source, R.id.divider10, "field 'mDivider10'", ImageView.class);
    target.mDivider11 = Utils.findRequiredViewAsType(source, R.id.divider11, "field 'mDivider11'", ImageView.class);
    target.mElectronicLockStatusTab = Utils.findRequiredViewAsType(source, R.id.base_info_electronic_lock, "field 'mElectronicLockStatusTab'", TextView.class);
    target.mDivider12 = Utils.findRequiredViewAsType(source, R.id.divider12, "field 'mDivider12'", ImageView.class);
    target.mLoadSensorStatusTab = Utils.findRequiredViewAsType(source, R.id.base_info_load_sensor, "field 'mLoadSensorStatusTab'", TextView.class);
    target.mDivider13 = Utils.findRequiredViewAsType(source, R.id.divider13, "field 'mDivider13'", ImageView.class);
    target.mBaseInfoTemeratureInfo = Utils.findRequiredViewAsType(source, R.id.base_info_temerature_info, "field 'mBaseInfoTemeratureInfo'", TextView.class);
    // The same ids are looked up again, so each array entry is the same view object as the
    // matching named field. The order here fixes which manager each tab gets, because the fragment
    // pairs mTabs[i] with mManagers[i].
    target.mTabs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.base_info_fault_current_hyperlink, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.base_info_fault_history_hyperlink, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.base_info_server_hyperlink, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.base_info_io_hyperlink, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.base_info_obd_hyperlink, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.base_info_6axis_hyperlink, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.base_info_others_hyperlink, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.base_info_bwc_hyperlink, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.base_info_serial_hyperlink, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.base_info_three_states_io, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.base_info_tire_pressure, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.base_info_electronic_lock, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.base_info_load_sensor, "field 'mTabs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.base_info_temerature_info, "field 'mTabs'", TextView.class));
  }

  @Override
  public void unbind() {
    FragmentDeviceBaseInfo_new target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the fragment.
    this.target = null;

    // Nulling the fields releases the destroyed view tree. Fragment code that runs after
    // onDestroyView sees nulls, and the sensor check tests for them.
    target.mRealtimeFaultTextView = null;
    target.mHistoryFaultTextView = null;
    target.mServerStatusTextView = null;
    target.mIOStatusTextView = null;
    target.mOBDDataTextView = null;
    target.sixAxisTab = null;
    target.othersTab = null;
    target.mTableLayout = null;
    target.mDivider1 = null;
    target.mDivider2 = null;
    target.mDivider3 = null;
    target.mDivider4 = null;
    target.mDivider5 = null;
    target.mDivider6 = null;
    target.bwcStatusTab = null;
    target.seralStatusTab = null;
    target.mDivider7 = null;
    target.mDivider8 = null;
    target.mThreeStatesIoTab = null;
    target.mDivider9 = null;
    target.mTirePressureStatusTab = null;
    target.mDivider10 = null;
    target.mDivider11 = null;
    target.mElectronicLockStatusTab = null;
    target.mDivider12 = null;
    target.mLoadSensorStatusTab = null;
    target.mDivider13 = null;
    target.mBaseInfoTemeratureInfo = null;
    // The array is cleared too, so the fragment's tab loops must not run between onDestroyView and
    // the next onCreateView.
    target.mTabs = null;
  }
}
