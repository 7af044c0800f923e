/*
 * Binds a panel of vehicle diagnostic readings to an Android layout and fills it from a GdsObdInfo
 * snapshot. The caller either lets addView() inflate the panel and attach it to a container, or
 * passes an already inflated view to addView(View). Both paths store each label in a public
 * TextView field. setObdInfo then walks the snapshot, writing each reading into its value label
 * and the matching count into its refresh label. Numeric strings are scaled down by 100 before
 * display, while coded integers such as energy type or brake state are turned into localized
 * strings. Binding must happen before setObdInfo, since the writers call straight into the bound
 * fields.
 */
package com.prirotor.mdvr.direct.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.ObdUtils;

/**
 * Keeps no readings of its own beyond the bound labels; each reading is written into a pair of
 * TextViews, one for the value and one for the count that comes with it, and nothing is cached
 * between calls to setObdInfo.
 */
public class OBDDataView {


    /**
     * Each declaration below pairs a value label with a refresh label; setObdInfo writes both of a
     * pair in the same call, or neither when the value is null.
     */
    public TextView mOBDEnergyTypeTextView, // 0.1 燃料类型
            mOBDEnergyRefrehTextView;

    public TextView mOBDAllMileageTextView, // 0.2 总里程
            mOBDAllMileageRefreshTextView;

    public TextView mOBDAllOilTextView, // 0.3  总油耗
            mOBDAllOilRefreshTextView;

    public TextView mOBDTravelDistanceTextView, // 0.4  行程里程
            mOBDTravelDistanceRefreshTextView;

    public TextView mOBDTravelOilTextView,  // 0.5  行程油耗
            mOBDTravelOilRefreshTextView;

    public TextView mOBDFuelEconomyTextView, // 0.6  瞬时油耗
            mOBDFuelEconomyRefreshTextView;

    public TextView mOBDOtherFuelEconomyTextView,  // 0.7 其他燃料瞬时耗电/油
            mOBDOtherFuelEconomyRefreshTextView;

    public TextView mOBDValueTextViewS, // 1.转数
            mODSValueSRefreshTextView;

    public TextView mOBDobdSpeedTextView,  // 2.obd速度
            mOBDobdSpeedRefreshTextView;

    public TextView mOBDgdsSpeedTextView, // 3.gds速度
            mOBDgdsSpeedRefreshTextView;

    public TextView mOBDpulseSpeedTextView, // 4.脉冲速度
            mOBDpulseSpeedRefreshTextView;

    public TextView mOBDVoltageTextView, // 5.电压
            mOBDVoltageRefreshTextView;

    public TextView mOBDValueTextViewWT, // 6.水温
            mOBDValueWTRefreshTextView;

    public TextView mOBDInletPressureTextView, //7. 进气压力
            mOBDInletPressureRefreshTextView;

    public TextView mOBDAirFlowTextView, // 8.进气流量
            mOBDAirFlowRefreshTextView;

    public TextView mOBDFuelInjectionTextView, //9. 喷油量
            mOBDFuelInjectionRefreshTextView;

    public TextView mOBDEngineLoadTextView, // 10.发动机负载
            mOBDEngineLoadRefreshTextView;

    public TextView mOBDThrottlePositionTextView,  //11. 节气门位置
            mOBDThrottlePositionRefreshTextView;

    public TextView mOBDSlutchStatusTextView, //12,离合状态
            mOBDSlutchStatusRefreshTextView;

    public TextView mOBDFootBreakStatusTextView, //13 脚刹车状态
            mOBDFootBreakStatusRefreshTextView;

    public TextView mOBDHandBreakStatusTextView,  //14. 手刹车状态
            mOBDHandBreakStatusRefreshTextView;

    public TextView mOBDStallsTextView,  //15.档位
            mOBDStallsRefreshTextView;

    public TextView mOBDTorqueTextView, //16.扭矩
            mOBDTorqueRefreshTextView;

    public TextView mOBDAirConditionTextView, //17.空调状态
            mOBDAirConditionRefreshTextView;

    public TextView mOBDEngineRunStatusTextView,  //18.发动机运行状态
            mOBDEngineRunstatusRefreshTextView;

    public TextView mOBDFrontOxySensorTextView, //19 前氧传感器
            mOBDFrontOxySensorRefreshTextView;

    public TextView mOBDBackOxySensorTextView,  //20.后氧传感器
            mOBDBackOxySensorRefreshTextView;

    public TextView mOBDUreaLevelTextView,  //21.尿素液位
            mOBDUreaLevelRefreshTextView;

    public TextView mOBDScrWorkStatusTextView,  //22.SCR 工作状态
            mOBDScrWorkStatusRefreshTextView;

    public TextView mOBDn2oOverrunAlarmStatusTextView,  //23. N2O超排报警状态
            mOBDn2oOverrunAlarmStatusRefreshTextView;

    public TextView mOBDnoxValueTextView, //24.NOx浓度值
            mOBDnoxValueRefreshTextView;

    public TextView mOBDobdStatusTextView, //25.obd状态
            mOBDobdStatusRefreshTextView;

    /**
     * This pair is filled from getObdPickStatus and getObdPickCollectStatusCount, and unlike the
     * other coded readings its unknown codes get a label of their own.
     */
    public TextView mOBDCollectedStatusTextView, //26. 采集状态
            mOBDCollectedRefreshTextView;

    /**
     * Parent that addView() attaches the inflated panel to; it stays null when the Context-only
     * constructor is used.
     */
    private FrameLayout mLinearLayout;

    /**
     * Used only by addView() to inflate the panel; null after the Context-only constructor.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Needed by every code-to-text helper to reach string resources, so both constructors set it.
     */
    private Context mContext;

    /**
     * Required before calling addView() with no arguments, because that path uses both the
     * inflater and the container.
     */
    public OBDDataView(Context context, LayoutInflater layoutInflater, FrameLayout linearLayout) {
        this.mContext = context;
        this.mLayoutInflater = layoutInflater;
        this.mLinearLayout = linearLayout;
    }

    /**
     * For callers that inflate the layout themselves and hand it to addView(View); calling the
     * no-argument addView() after this constructor would dereference the null inflater.
     */
    public OBDDataView(Context context) {
        this.mContext = context;
    }


    /**
     * Root of the panel inflated by addView(); stays null if only addView(View) is used.
     */
    public LinearLayout mOBDChildView;

    /**
     * Inflates, binds, then attaches, in that order, so the fields are ready as soon as the panel
     * appears in the container.
     */
    public void addView() {
        // Inflating with a null root and attachToRoot false returns the layout's own root, which
        // is then added to the container by hand; the root's layout parameters from XML are not
        // applied at this step.
        mOBDChildView = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_green_drive_obd_data, null, false);
        addView(mOBDChildView);
        mLinearLayout.addView(mOBDChildView);
    }

    /**
     * Looks up each label by id inside the given view; an id missing from that view leaves its
     * field null, and the later setObdInfo write to it would throw. It attaches nothing, so a
     * caller of this overload places the view itself.
     */
    public void addView(View view) {
        mOBDEnergyTypeTextView = view.findViewById(R.id.green_drive_obd_energy_type);
        mOBDEnergyRefrehTextView = view.findViewById(R.id.green_drive_obd_energy_refresh);
        mOBDAllMileageTextView = view.findViewById(R.id.green_drive_obd_all_mileage);
        mOBDAllMileageRefreshTextView = view.findViewById(R.id.green_drive_obd_all_mileage_refresh);
        mOBDAllOilTextView = view.findViewById(R.id.green_drive_obd_all_oil);
        mOBDAllOilRefreshTextView = view.findViewById(R.id.green_drive_obd_all_oil_refresh);
        mOBDTravelDistanceTextView = view.findViewById(R.id.green_drive_obd_travel_distance);
        mOBDTravelDistanceRefreshTextView = view.findViewById(R.id.green_drive_obd_travel_distance_refresh);
        mOBDTravelOilTextView = view.findViewById(R.id.green_drive_obd_travel_oil);
        mOBDTravelOilRefreshTextView = view.findViewById(R.id.green_drive_obd_travel_oil_refresh);
        mOBDFuelEconomyTextView = view.findViewById(R.id.green_drive_obd_fuel_economy);
        mOBDFuelEconomyRefreshTextView = view.findViewById(R.id.green_drive_obd_fuel_economy_refresh);
        mOBDOtherFuelEconomyTextView = view.findViewById(R.id.green_drive_obd_fuel_economy_other);
        mOBDOtherFuelEconomyRefreshTextView = view.findViewById(R.id.green_drive_obd_fuel_economy_other_refresh);

        mOBDValueTextViewS = view.findViewById(R.id.obd_data_rotation_speed);
        mODSValueSRefreshTextView = view.findViewById(R.id.obd_data_rotation_speed_refresh);
        mOBDobdSpeedTextView = view.findViewById(R.id.green_drive_obd_obd_speed);
        mOBDobdSpeedRefreshTextView = view.findViewById(R.id.green_drive_obd_obd_speed_refresh);
        mOBDgdsSpeedTextView = view.findViewById(R.id.green_drive_obd_gds_speed);
        mOBDgdsSpeedRefreshTextView = view.findViewById(R.id.green_drive_obd_gds_speed_refresh);
        mOBDpulseSpeedTextView = view.findViewById(R.id.green_drive_obd_pulse_speed);
        mOBDpulseSpeedRefreshTextView = view.findViewById(R.id.green_drive_obd_pulse_speed_refresh);
        mOBDVoltageTextView = view.findViewById(R.id.green_drive_obd_voltage);
        mOBDVoltageRefreshTextView = view.findViewById(R.id.green_drive_obd_voltage_refresh);
        mOBDValueTextViewWT = view.findViewById(R.id.obd_data_water_temperature);
        mOBDValueWTRefreshTextView = view.findViewById(R.id.obd_data_water_temperature_refresh);
        mOBDInletPressureTextView = view.findViewById(R.id.green_drive_obd_inlet_pressure);
        mOBDInletPressureRefreshTextView = view.findViewById(R.id.green_drive_obd_inlet_pressure_refresh);
        mOBDAirFlowTextView = view.findViewById(R.id.green_drive_obd_intake_air_flow);
        mOBDAirFlowRefreshTextView = view.findViewById(R.id.green_drive_obd_intake_air_refresh);
        mOBDFuelInjectionTextView = view.findViewById(R.id.green_drive_obd_fuel_injection_quantity);
        mOBDFuelInjectionRefreshTextView = view.findViewById(R.id.green_drive_obd_injection_quantity_refresh);
        mOBDEngineLoadTextView = view.findViewById(R.id.green_drive_obd_engine_load);
        mOBDEngineLoadRefreshTextView = view.findViewById(R.id.green_drive_obd_engine_load_refresh);
        mOBDThrottlePositionTextView = view.findViewById(R.id.green_drive_obd_throttle_position);
        mOBDThrottlePositionRefreshTextView = view.findViewById(R.id.green_drive_obd_throttle_position_refresh);
        mOBDSlutchStatusTextView = view.findViewById(R.id.green_drive_obd_slutch_status);
        mOBDSlutchStatusRefreshTextView = view.findViewById(R.id.green_drive_obd_slutch_status_refresh);
        mOBDFootBreakStatusTextView = view.findViewById(R.id.green_drive_obd_foot_break_status);
        mOBDFootBreakStatusRefreshTextView = view.findViewById(R.id.green_drive_obd_foot_break_status_refresh);
        mOBDHandBreakStatusTextView = view.findViewById(R.id.green_drive_obd_hand_break_status);
        mOBDHandBreakStatusRefreshTextView = view.findViewById(R.id.green_drive_obd_hand_break_status_refresh);
        mOBDStallsTextView = view.findViewById(R.id.green_drive_obd_stalls);
        mOBDStallsRefreshTextView = view.findViewById(R.id.green_drive_obd_stalls_refresh);
        mOBDTorqueTextView = view.findViewById(R.id.green_drive_obd_torque);
        mOBDTorqueRefreshTextView = view.findViewById(R.id.green_drive_obd_torque_refresh);
        mOBDAirConditionTextView = view.findViewById(R.id.green_drive_obd_air_conditioning);
        mOBDAirConditionRefreshTextView = view.findViewById(R.id.green_drive_obd_air_conditioning_refresh);
        mOBDEngineRunStatusTextView = view.findViewById(R.id.green_drive_obd_engine_running_status);
        mOBDEngineRunstatusRefreshTextView = view.findViewById(R.id.green_drive_obd_engine_running_status_refresh);
        mOBDFrontOxySensorTextView = view.findViewById(R.id.green_drive_obd_front_oxygen_sensor);
        mOBDFrontOxySensorRefreshTextView = view.findViewById(R.id.green_drive_obd_front_oxygen_sensor_refresh);
        mOBDBackOxySensorTextView = view.findViewById(R.id.green_drive_obd_after_oxygen_sensor);
        mOBDBackOxySensorRefreshTextView = view.findViewById(R.id.green_drive_obd_after_oxygen_sensor_refresh);
        mOBDUreaLevelTextView = view.findViewById(R.id.green_drive_obd_urea_level);
        mOBDUreaLevelRefreshTextView = view.findViewById(R.id.green_drive_obd_urea_level_refresh);
        mOBDScrWorkStatusTextView = view.findViewById(R.id.green_drive_obd_scr_operating_status);
        mOBDScrWorkStatusRefreshTextView = view.findViewById(R.id.green_drive_obd_scr_operating_status_refresh);
        mOBDn2oOverrunAlarmStatusTextView = view.findViewById(R.id.green_drive_obd_n2o_overrun_alarm_status);
        mOBDn2oOverrunAlarmStatusRefreshTextView = view.findViewById(R.id.green_drive_obd_n2o_overrun_alarm_status_refresh);
        mOBDnoxValueTextView = view.findViewById(R.id.green_drive_obd_nox_concentration_value);
        mOBDnoxValueRefreshTextView = view.findViewById(R.id.green_drive_obd_nox_concentration_value_refresh);
        mOBDobdStatusTextView = view.findViewById(R.id.green_drive_obd_obd_status);
        mOBDobdStatusRefreshTextView = view.findViewById(R.id.green_drive_obd_obd_status_refresh);
        mOBDCollectedStatusTextView = view.findViewById(R.id.green_drive_obd_collection_status_tv);
        mOBDCollectedRefreshTextView = view.findViewById(R.id.green_drive_obd_collection_status_refresh_tv);
    }

    /**
     * A null snapshot is ignored entirely, leaving whatever the panel showed before. Coded
     * readings go through a mapping helper and then setViewTextByType, while measured readings
     * arrive as strings and go through setViewText for scaling. The writes call TextView.setText
     * directly, so this must run on the thread that owns the views.
     */
    public void setObdInfo(GdsObdInfo info) {
        if (info == null) {
            return;
        }
        // The energy type code is mapped first, so the value label shows a localized name, such as
        // the diesel string for code 2, never the raw number.
        setViewTextByType(mOBDEnergyTypeTextView, getEnergyType(info.getEnergyType()), mOBDEnergyRefrehTextView, info.getEnergyTypeCount());
        setViewText(mOBDAllMileageTextView, info.getAllMileage(), mOBDAllMileageRefreshTextView, info.getAllMileageCount());
        setViewText(mOBDAllOilTextView, info.getAllOil(), mOBDAllOilRefreshTextView, info.getAllOilCount());
        setViewText(mOBDTravelDistanceTextView, info.getTravelDistance(), mOBDTravelDistanceRefreshTextView, info.getTravelDistanceCount());
        setViewText(mOBDTravelOilTextView, info.getTravelOil(), mOBDTravelOilRefreshTextView, info.getTravelOilCount());
        setViewText(mOBDFuelEconomyTextView, info.getFuelEconomy(), mOBDFuelEconomyRefreshTextView, info.getFuelEconomyCount());
        setViewText(mOBDOtherFuelEconomyTextView, info.getOtherFuelEconomy(), mOBDOtherFuelEconomyRefreshTextView, info.getOtherFuelEconomyCount());
        setViewText(mOBDValueTextViewS, info.getRotationSpeed(), mODSValueSRefreshTextView, info.getRotationSpeedCount());
        setViewText(mOBDobdSpeedTextView, info.getObdSpeed(), mOBDobdSpeedRefreshTextView, info.getObdSpeedCount());
        setViewText(mOBDgdsSpeedTextView, info.getGdsSpeed(), mOBDgdsSpeedRefreshTextView, info.getGdsSpeedCount());
        setViewText(mOBDpulseSpeedTextView, info.getPulseSpeed(), mOBDpulseSpeedRefreshTextView, info.getPulseSpeedCount());
        setViewText(mOBDVoltageTextView, info.getVoltage(), mOBDVoltageRefreshTextView, info.getVoltageCount());
        setViewText(mOBDValueTextViewWT, info.getWaterTem(), mOBDValueWTRefreshTextView, info.getWaterTmCount());
        setViewText(mOBDInletPressureTextView, info.getInletPressure(), mOBDInletPressureRefreshTextView, info.getInletPressureCount());
        setViewText(mOBDAirFlowTextView, info.getAirFlow(), mOBDAirFlowRefreshTextView, info.getAirFlowCount());
        setViewText(mOBDFuelInjectionTextView, info.getFuelInjec(), mOBDFuelInjectionRefreshTextView, info.getFuelInjecCount());
        setViewText(mOBDEngineLoadTextView, info.getEngineLoad(), mOBDEngineLoadRefreshTextView, info.getEngineLoadCount());
        setViewText(mOBDThrottlePositionTextView, info.getThrottlePo(), mOBDThrottlePositionRefreshTextView, info.getThrottlePoCount());
        setViewTextByType(mOBDSlutchStatusTextView, getSlutchStatus(info.getSlutchStatus()), mOBDSlutchStatusRefreshTextView, info.getSlutchStatusCount());
        setViewTextByType(mOBDFootBreakStatusTextView, getFootBrakeStatus(info.getFootBreakStatus()), mOBDFootBreakStatusRefreshTextView, info.getFootBreakStatusCount());
        setViewTextByType(mOBDHandBreakStatusTextView, getHandBrakeStatus(info.getHandBreakStatus()), mOBDHandBreakStatusRefreshTextView, info.getHandBreakStatusCount());
        // Gear position goes through the same numeric path as the measurements: a string "3"
        // becomes 3 / 100.0 before formatting, while a non-numeric string is shown as is.
        setViewText(mOBDStallsTextView, info.getStalls(), mOBDStallsRefreshTextView, info.getStallsCount());
        setViewText(mOBDTorqueTextView, info.getTorque(), mOBDTorqueRefreshTextView, info.getTorqueCount());
        setViewTextByType(mOBDAirConditionTextView, getAirConditionStatus(info.getAirCondition()), mOBDAirConditionRefreshTextView, info.getAirConditionCount());
        setViewText(mOBDEngineRunStatusTextView, info.getEngineRunStatus(), mOBDEngineRunstatusRefreshTextView, info.getEngineRunStatusCount());
        setViewText(mOBDFrontOxySensorTextView, info.getFrontOxySensor(), mOBDFrontOxySensorRefreshTextView, info.getFrontOxySensorCount());
        setViewText(mOBDBackOxySensorTextView, info.getBackOxySensor(), mOBDBackOxySensorRefreshTextView, info.getBackOxySensorCount());
        setViewText(mOBDUreaLevelTextView, info.getUreaLevel(), mOBDUreaLevelRefreshTextView, info.getUreaLevelCount());
        setViewText(mOBDScrWorkStatusTextView, info.getScrWorkStatus(), mOBDScrWorkStatusRefreshTextView, info.getScrWorkStatusCount());
        setViewText(mOBDn2oOverrunAlarmStatusTextView, info.getN2oOverrunAlarmStatus(), mOBDn2oOverrunAlarmStatusRefreshTextView, info.getN2oOverrunAlarmStatusCount());
        setViewText(mOBDnoxValueTextView, info.getNoxValue(), mOBDnoxValueRefreshTextView, info.getNoxValueCount());
        // OBD status and collection status are the last two coded readings; both map their codes
        // to strings before the shared writer runs.
        setViewTextByType(mOBDobdStatusTextView, getOBDStatus(info.getObdStatus()), mOBDobdStatusRefreshTextView, info.getObdStatusCount());
        setViewTextByType(mOBDCollectedStatusTextView, getCollectedDataStatus(info.getObdPickStatus()), mOBDCollectedRefreshTextView, info.getObdPickCollectStatusCount());
    }


    /**
     * Writes an already mapped string unchanged and the count as decimal text. The null check
     * returns before either label is touched, so a missing value also keeps the old count visible.
     */
    private void setViewTextByType(TextView textView, String value, TextView refreshTextView, int count) {
        if (value == null) {
            return;
        }
        textView.setText(value);
        refreshTextView.setText(String.valueOf(count));
    }

    /**
     * Tries to read the value as a whole number of hundredths; on success the label shows it
     * scaled, for example "1234" becomes 12.34 before formatting and "-5" becomes -0.05. Any
     * string Integer.valueOf rejects, such as "12.5", "N/A" or a number beyond int range like
     * "3000000000", lands in the catch and is shown exactly as received.
     */
    private void setViewText(TextView textView, String value, TextView refreshTextView, int count) {
        if (value == null) {
            return;
        }
        // The catch takes any Exception, so an exception from the formatter itself would also fall
        // back to the raw text.
        try {
            textView.setText(getTwoDecimalString(Integer.valueOf(value)));
        } catch (Exception e) {
            textView.setText(value);
        }
        // The count is written in both branches, after the value, so it updates whether or not the
        // value parsed.
        refreshTextView.setText(String.valueOf(count));
    }

    /**
     * Maps codes 1 to 5 to fixed fuel names; 0, negatives and anything above 5 all fall to the
     * unknown label.
     */
    private String getEnergyType(int param) {
        switch (param) {
            case 1:
                return mContext.getResources().getString(R.string.green_drive_obd_energy_type_gasoline);
            case 2:
                return mContext.getResources().getString(R.string.green_drive_obd_energy_type_diesel);
            case 3:
                return mContext.getResources().getString(R.string.green_drive_obd_energy_type_lng);
            case 4:
                return mContext.getResources().getString(R.string.green_drive_obd_energy_type_cng);
            case 5:
                return mContext.getResources().getString(R.string.green_drive_obd_energy_type_electricity);
            default:
                return mContext.getResources().getString(R.string.green_drive_obd_energy_type_unknow);

        }
    }


    /**
     * Only code 1 shows the braking label; 0 and every other code, for example 2 or -1, show the
     * not-braking label, so an unexpected code looks the same as a released pedal.
     */
    private String getFootBrakeStatus(int stats) {
        switch (stats) {
            case 0:
                return mContext.getResources().getString(R.string.green_drive_obd_brake_status_no_brakes);
            case 1:
                return mContext.getResources().getString(R.string.green_drive_obd_brake_status_brake);
            default:
                return mContext.getResources().getString(R.string.green_drive_obd_brake_status_no_brakes);
        }
    }


    /**
     * Same shape as the foot brake mapping, with its own pair of strings: 1 means engaged and all
     * other codes read as not engaged.
     */
    private String getHandBrakeStatus(int stats) {
        switch (stats) {
            case 0:
                return mContext.getResources().getString(R.string.green_drive_obd_brake_status_not_handbrake);
            case 1:
                return mContext.getResources().getString(R.string.green_drive_obd_brake_status_handbraking);
            default:
                return mContext.getResources().getString(R.string.green_drive_obd_brake_status_not_handbrake);
        }
    }

    /**
     * Code 1 alone shows the pressed label; the default branch repeats case 0, so 0 and any
     * unknown code display alike.
     */
    private String getSlutchStatus(int slutchStatus) {
        switch (slutchStatus) {
            case 0:
                return mContext.getResources().getString(R.string.green_drive_obd_clutch_not_step_clutch);
            case 1:
                return mContext.getResources().getString(R.string.green_drive_obd_clutch_step_clutch);
            default:
                return mContext.getResources().getString(R.string.green_drive_obd_clutch_not_step_clutch);
        }
    }

    /**
     * The default reuses the normal label, so an out-of-range status such as 7 shows as normal
     * rather than as an alarm; only 1 produces the alarm text.
     */
    private String getOBDStatus(int status) {
        switch (status) {
            case 0:
                return mContext.getResources().getString(R.string.green_drive_obd_obd_status_normal);
            case 1:
                return mContext.getResources().getString(R.string.green_drive_obd_obd_status_alarms);
            default:
                return mContext.getResources().getString(R.string.green_drive_obd_obd_status_normal);
        }
    }

    /**
     * Code 1 shows running and every other code, including negatives, shows stopped.
     */
    private String getAirConditionStatus(int status) {
        switch (status) {
            case 0:
                return mContext.getResources().getString(R.string.green_drive_obd_air_condition_stop);
            case 1:
                return mContext.getResources().getString(R.string.green_drive_obd_air_condition_start);
            default:
                return mContext.getResources().getString(R.string.green_drive_obd_air_condition_stop);
        }
    }

    // Raw values are hundredths; show them with two decimals
    private String getTwoDecimalString(int decimal) {
        // Dividing by the double 100.0 rather than the int 100 keeps the fraction: 1234 / 100
        // would give 12, while 1234 / 100.0 gives 12.34. The pattern, rounding and locale of the
        // result all come from the shared ObdUtils.df instance.
        return ObdUtils.df.format(decimal / 100.0);

    }

    /**
     * The default branch has its own generic unknown string, so codes other than 0 and 1 are not
     * shown as normal, unlike in the brake, clutch, OBD and air conditioning mappings.
     */
    private String getCollectedDataStatus(int status) {
        switch (status) {
            case 0:
                return mContext.getResources().getString(R.string.green_drive_obd_status_normal);
            case 1:
                return mContext.getResources().getString(R.string.green_drive_obd_status_not_available);
            default:
                return mContext.getResources().getString(R.string.unknown);
        }
    }

}
