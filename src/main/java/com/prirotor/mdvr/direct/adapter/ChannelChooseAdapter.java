/*
 * Binds each channel entry to a row that shows its channel number and a check box set to the
 * entry's checked state.
 */
package com.prirotor.mdvr.direct.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.ChannelChooseEntity;

import java.util.List;

public class ChannelChooseAdapter extends CommonAdapter<ChannelChooseEntity> {

    public ChannelChooseAdapter(Context context, List<ChannelChooseEntity> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, ChannelChooseEntity item, int position) {
        helper.getConvertView();
        TextView channel = (TextView) helper.getConvertView().findViewById(R.id.text_1);
        CheckBox checkBox = (CheckBox) helper.getConvertView().findViewById(R.id.checkBox);
        // Prepending "" converts the channel index to text, so setText receives a String and not a
        // resource id.
        channel.setText("" + item.getChannelIndex());
        checkBox.setChecked(item.isChecked());
    }
}
