/*
 * Adds one group of four label/value rows for a body-worn camera to a given TableLayout: police
 * ID, device serial, connection status and channel. It then fills the values from a BwcStatus.
 * addView must run before updateTextView, because the row and text arrays stay empty until it
 * does. The channel row is shown only while the status is connected and is otherwise taken out of
 * the table. count carries across addView calls, so row shading keeps alternating from one group
 * to the next.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.BwcStatus;

public class BwcStatusView {

    private TableLayout mTableLayout;
    /**
     * Indexed by the four row constants below. Each addView call overwrites these slots, so
     * updateTextView only reaches the rows of the most recent group.
     */
    private TableRow tableRows[] = new TableRow[4]; // 看下需要多少行，则创建多大的数组
    private TextView typeTexts[] = new TextView[4];
    private TextView nameTexts[] = new TextView[4];
    private TextView valueTexts[] = new TextView[4];
    private Context context;
    /**
     * Running row number across all groups; its parity picks the row background.
     */
    private int count;
    private static final int POLICE_ID = 0;

    private static final int DEVICE_SERIAL = 1;
    private static final int CONNECT_STATUS = 2;
    private static final int CHANNEL_NUM = 3;
    /**
     * Total number of cameras, which must be set before addView. When it is 1, the group label
     * omits its number.
     */
    private int length;

    public BwcStatusView(TableLayout tableLayout) {
        context = MyApp.getInstance();
        this.mTableLayout = tableLayout;
    }

    public void setLength(int length) {this.length = length;}

    public void addView(int index){
        addChildView(count,POLICE_ID);
        // The label is followed by index + 1, so index 0 is shown as number 1.
        typeTexts[POLICE_ID].setText(context.getResources().getString(R.string.bwc_status_bwc) + " " + (index+1));
        //为1时，直接显示BWC一行，不显示BWC 1
        if (1 == length) typeTexts[POLICE_ID].setText(context.getResources().getString(R.string.bwc_status_bwc));
        typeTexts[POLICE_ID].setVisibility(View.VISIBLE);
        nameTexts[POLICE_ID].setText(context.getResources().getString(R.string.bwc_status_name_policeid));
        valueTexts[POLICE_ID].setText(" ");
        mTableLayout.addView(tableRows[POLICE_ID]);

        // Pre-increment gives each row the next running number; a group starting at count 0 uses
        // 0, 1, 2 and 3.
        addChildView(++count,DEVICE_SERIAL);
        typeTexts[DEVICE_SERIAL].setText(context.getResources().getString(R.string.bwc_status));
        // INVISIBLE, not GONE, so the repeated type label still takes up its column and the name
        // column stays aligned.
        typeTexts[DEVICE_SERIAL].setVisibility(View.INVISIBLE);
        nameTexts[DEVICE_SERIAL].setText(context.getResources().getString(R.string.bwc_status_name_deviceid));
        valueTexts[DEVICE_SERIAL].setText(" ");
        mTableLayout.addView(tableRows[DEVICE_SERIAL]);

        addChildView(++count,CONNECT_STATUS);
        typeTexts[CONNECT_STATUS].setText(context.getResources().getString(R.string.bwc_status));
        typeTexts[CONNECT_STATUS].setVisibility(View.INVISIBLE);
        nameTexts[CONNECT_STATUS].setText(context.getResources().getString(R.string.bwc_status_name_status));
        valueTexts[CONNECT_STATUS].setText(" ");
        mTableLayout.addView(tableRows[CONNECT_STATUS]);

        addChildView(++count,CHANNEL_NUM);
        typeTexts[CHANNEL_NUM].setText(context.getResources().getString(R.string.bwc_status));
        typeTexts[CHANNEL_NUM].setVisibility(View.INVISIBLE);
        nameTexts[CHANNEL_NUM].setText(context.getResources().getString(R.string.channel));
        valueTexts[CHANNEL_NUM].setText(" ");
        mTableLayout.addView(tableRows[CHANNEL_NUM]);
        // Moves count past this group's last row, so the next group starts with the opposite
        // shading. With a start of 0, the next group starts at 4.
        count++;

    }

    private void addChildView(int count, int index) {
        // 单独从java代码中添加行和列
        tableRows[index] = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);

        // Even row numbers get the highlighted background and odd ones the default, giving striped
        // rows.
        if (count % 2 == 0)
            tableRows[index].setBackgroundResource(R.drawable.profile_text_item_bg);
        else
            tableRows[index].setBackgroundResource(R.drawable.profile_text_item_bg_default);
        typeTexts[index] = (TextView) tableRows[index].findViewById(R.id.base_info_type);
        nameTexts[index] = (TextView) tableRows[index].findViewById(R.id.base_info_name);
        valueTexts[index] = (TextView) tableRows[index].findViewById(R.id.base_info_value);
    }

    public void updateTextView(BwcStatus bwcStatus){
        // The arrays are always length 4, so the real guard is the null check; the row arrays must
        // already be filled by addView.
        if (null != bwcStatus && valueTexts.length != 0){
            valueTexts[POLICE_ID].setText(bwcStatus.getPoliceId());
            valueTexts[DEVICE_SERIAL].setText(bwcStatus.getDeviceId());
            valueTexts[CONNECT_STATUS].setText(bwcStatus.getBwcConnectStatus(context));
            // 状态为2时显示通道行
            if(BwcStatus.STATUS_CONNECTED == bwcStatus.getStatus()){
                // A null parent means a previous update removed the row. It is put back directly
                // after the connection-status row, so the four-row order is kept.
                if (null == tableRows[CHANNEL_NUM].getParent())
                    mTableLayout.addView(tableRows[CHANNEL_NUM], mTableLayout.indexOfChild(tableRows[CONNECT_STATUS]) + 1);
                tableRows[CHANNEL_NUM].setVisibility(View.VISIBLE);
                valueTexts[CHANNEL_NUM].setText(String.valueOf(bwcStatus.getChannel()));
            } else {
                tableRows[CHANNEL_NUM].setVisibility(View.GONE);
                mTableLayout.removeView(tableRows[CHANNEL_NUM]);
            }
            /**
             * 设置控件的可见度
             * public static final int VISIBLE = 0x00000000;
             * public static final int INVISIBLE = 0x00000004;
             * public static final int GONE = 0x00000008;
             */
            setViewVisibility(View.VISIBLE);
        }
    }

    /**
     * Covers indices 0 to CHANNEL_NUM, which are all four rows. A channel row that is detached
     * from the table does not appear even when set VISIBLE.
     */
    private void setViewVisibility(int visibility){
        for (int i = 0; i <= CHANNEL_NUM; i ++){
            tableRows[i].setVisibility(visibility);
        }
    }

}
