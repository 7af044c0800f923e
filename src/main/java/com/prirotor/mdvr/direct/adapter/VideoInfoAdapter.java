/*
 * Fills a list view with one row per recorded channel of a maintenance fault. For each channel it
 * shows the channel number, the boot time, the recorded length, the current bit rate, a reference
 * bit-rate range, and the resolution, quality and frame rate. The record_status_item layout gets
 * all of this as one text line. Any other layout gets it split over six separate text views. The
 * reference range comes from EasyCheckUtils for the channel and the fault.
 */
package com.prirotor.mdvr.direct.adapter;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.symetia.ibase.entity.ChannelInfo;
import com.symetia.ibase.entity.MainTainFault;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.util.FormatAndTransitUtil;

public class VideoInfoAdapter {

    /**
     * Three minutes in milliseconds, 180000. Dividing by 60000 shows it as 3 minutes.
     */
    private static final long CUTTIME = 1000 * 60 * 3;

    /**
     * The adapter reads the channel list from the fault's record info, so that info and its list
     * must be present.
     */
    public static void videoListAdapter(final Context context, final MainTainFault mainTainFault, final int layoutId, ListView listView) {


        listView.setAdapter(new CommonAdapter<ChannelInfo>(context, mainTainFault.getRecordInfo().getChannelInfos(), layoutId) {
            @Override
            public void convert(ViewHolder helper, ChannelInfo item, int position) {
                // Element 0 is the minimum and element 1 the maximum, and both are unboxed into
                // floats.
                Float[] minToMaxBitRate = EasyCheckUtils.getBitRateArray(item, mainTainFault);
                float minBitRate, maxBitRate;
                minBitRate = minToMaxBitRate[0];
                maxBitRate = minToMaxBitRate[1];
                StringBuilder referenceBitRate = new StringBuilder();
                // Both range ends are scaled by 0.001 and then passed to retainTowDecimal. For
                // example, a minimum of 1500 and a maximum of 4000 give "1.5" to "4.0" before the
                // unit is appended.
                referenceBitRate.append(FormatAndTransitUtil.retainTowDecimal(minBitRate * 0.001)).append("-").append(FormatAndTransitUtil.retainTowDecimal(maxBitRate * 0.001)).append(context.getResources().getString(R.string.tv_device_verify_bit_rate_unit));
                // The layout id chooses the branch. The single-view layout gets one string joined
                // with full-width colons and commas, while other layouts fill separate views.
                if (layoutId == R.layout.record_status_item) {
                    ((TextView) helper.getConvertView().findViewById(R.id.tv_record_dialog_channel)).setText(context.getResources().getString(R.string.tv_record_dialog_channel) + "："
                            + item.getCurChannel() +
                            "，" + context.getResources().getString(R.string.tv_record_dialog_boot_time) + "："
                            + CUTTIME / (1000 * 60) +
                            context.getResources().getString(R.string.tv_device_verify_record_lens_unit) + "，" +
                            context.getResources().getString(R.string.tv_record_dialog_time) + "：" +
                            EasyCheckUtils.getCurrentRecordLen(context, item.getRecordLen()) + "，" +
                            context.getResources().getString(R.string.tv_record_dialog_bit_rate) + "："
                            + FormatAndTransitUtil.retainTowDecimal(item.getBitRate() * 0.01) + " " +
                            context.getResources().getString(R.string.tv_device_verify_bit_rate_unit) + "，" +
                            context.getResources().getString(R.string.tv_record_dialog_reference_bit_rate) + "："
                            + referenceBitRate.toString() +
                            "，" + context.getResources().getString(R.string.tv_record_dialog_current_setting) + "："
                            + item.getResolutionString(item.getResolution()) + "," +
                            context.getResources().getString(R.string.tv_record_dialog_quality) + item.getQuality() +
                            "," + context.getResources().getString(R.string.tv_record_dialog_frame_rate) + String.valueOf(item.getFps()) +
                            context.getResources().getString(R.string.tv_device_verify_frame_rate_unit));
                } else {

                    // These views must exist in any other layout passed in, or findViewById
                    // returns null and setText fails.
                    TextView channel = (TextView) helper.getConvertView().findViewById(R.id.tv_record_dialog_channel);
                    TextView recordeLen = (TextView) helper.getConvertView().findViewById(R.id.tv_record_dialog_boot_time);
                    TextView recordeTime = (TextView) helper.getConvertView().findViewById(R.id.tv_record_dialog_time);
                    TextView bitRate = (TextView) helper.getConvertView().findViewById(R.id.tv_record_dialog_bit_rate);
                    TextView referenceBit = (TextView) helper.getConvertView().findViewById(R.id.tv_record_dialog_reference_bit_rate);
                    TextView videoQuality = (TextView) helper.getConvertView().findViewById(R.id.tv_record_dialog_current_setting);

                    channel.setText(String.valueOf(item.getCurChannel()));
                    // The boot time is written as a literal "3" here, matching CUTTIME divided by
                    // 60000 in the single-line branch.
                    recordeLen.setText("3" + context.getResources().getString(R.string.tv_device_verify_record_lens_unit));
                    recordeTime.setText(EasyCheckUtils.getCurrentRecordLen(context, item.getRecordLen()));
                    // The current bit rate is scaled by 0.01, not by the 0.001 used for the
                    // reference range.
                    bitRate.setText(FormatAndTransitUtil.retainTowDecimal(item.getBitRate() * 0.01) + " " + context.getResources().getString(R.string.tv_device_verify_bit_rate_unit));
                    referenceBit.setText(referenceBitRate.toString());
                    // This form puts a line break before the frame rate, while the single-line
                    // form keeps it on one line.
                    videoQuality.setText(item.getResolutionString(item.getResolution()) + ","
                            + context.getResources().getString(R.string.tv_record_dialog_quality) + item.getQuality() +
                            ",\n" + context.getResources().getString(R.string.tv_record_dialog_frame_rate) + String.valueOf(item.getFps())
                            + context.getResources().getString(R.string.tv_device_verify_frame_rate_unit));

                }


            }


        });
    }
}
