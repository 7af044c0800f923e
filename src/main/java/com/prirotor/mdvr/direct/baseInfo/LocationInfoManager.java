/*
 * Lists satellite entries, one table row each, with id, system type, SNR and two angles. getData
 * calls mGeneral.setUploadStateInfo(true) and subscribes to EventBus. After that, each posted List
 * of SatelliteInfo clears the table and redraws it on the main thread. fillView draws nothing
 * itself; like start, it only records the table.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.SatelliteInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationInfoManager extends BaseManager {
    TableLayout tableLayout;

    @Override
    public void start(TableLayout tableLayout) {
        super.start(tableLayout);
        // Stored after super.start returns; fillView assigns the same field again later.
        this.tableLayout = tableLayout;
    }

    @Override
    public void getData() {
        mGeneral.setUploadStateInfo(true);
        EventBus.getDefault().register(this);
    }

    @Override

    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
    }

    @Override
    public void childClear() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSatelliteInfoList(List<SatelliteInfo> satelliteInfos) {
        List<View> gpsViews = makeGpsInfoViews(satelliteInfos);
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, gpsViews);
        initialTablelayoutBackground(tableLayout);
    }

    private List<View> makeGpsInfoViews(List<SatelliteInfo> satelliteInfos) {
        List<View> views = new ArrayList<>();
        if (satelliteInfos == null || satelliteInfos.size() == 0) {
            return views;
        }
        for (SatelliteInfo info : satelliteInfos) {
            String id = "" + info.getId();
            String type = getString(R.string.unknown);
            // The satellite type code is used as an index into locationSatelliteTypes. Codes 0 to
            // 5 name a system; for example, 1 gives the BD module string, and 6 or higher gives
            // the unknown string.
            if (info.getSatelliteType() < locationSatelliteTypes.length){
                type = locationSatelliteTypes[info.getSatelliteType()];
            }
            String snr = info.getSnr() + "dB";
            // An SNR of 0 is shown as the unvalid text instead of "0dB".
            if (info.getSnr() == 0){
                snr = getString(R.string.unvalid);
            }
            String locationAngle = info.getLocationAngle() + "°";
            String heightAngle = info.getHeightAngle() + "°";
            TableRow row = newTableRow(
                    id, type, snr, locationAngle, heightAngle, R.color.white
            );
            views.add(row);
        }

        return views;
    }

    /**
     * Built once per instance during construction, ordered by satellite type code. The last two
     * names are fixed text rather than string resources.
     */
    String[] locationSatelliteTypes = new String[]{
            getString(R.string.gps_positioning_module),
            getString(R.string.bd_positioning_module),
            getString(R.string.glonass_position_model),
            getString(R.string.device_module_location_mode_galileo),
            "NAVIC",
            "QZSS",
    };

    // One satellite row: id, type, SNR, azimuth and elevation, all in the given text colour
    private TableRow newTableRow(
            String id,
            String type,
            String snr,
            String locationAngle,
            String heightAngle,
            int textColor) {
        LayoutInflater inflater = LayoutInflater.from(MyApp.getInstance());
        TableRow row = (TableRow) inflater.inflate(
                R.layout.device_profile_location_info, null, false);
        TextView tvId = (TextView) row.findViewById(R.id.text_id);
        TextView tvType = (TextView) row.findViewById(R.id.text_type);
        TextView tvSnr = (TextView) row.findViewById(R.id.text_snr);
        TextView tvLocationAngle = (TextView) row.findViewById(R.id.text_location_angle);
        TextView tvHeightAngle = (TextView) row.findViewById(R.id.text_height_angle);

        tvId.setText(id);
        tvType.setText(type);
        tvSnr.setText(snr);
        tvLocationAngle.setText(locationAngle);
        tvHeightAngle.setText(heightAngle);

        // textColor is a colour resource id, and it is resolved here for each of the five cells.
        tvId.setTextColor(row.getContext().getResources().getColor(textColor));
        tvType.setTextColor(row.getContext().getResources().getColor(textColor));
        tvSnr.setTextColor(row.getContext().getResources().getColor(textColor));
        tvLocationAngle.setTextColor(row.getContext().getResources().getColor(textColor));
        tvHeightAngle.setTextColor(row.getContext().getResources().getColor(textColor));

        return row;
    }
}
