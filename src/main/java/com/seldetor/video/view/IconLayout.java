package com.seldetor.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The channel overlays (IconView: label, record state, frame) of the current preview page, laid
 * out over the VideoLayout with the same arrangement.
 */
public class IconLayout extends ChannelGridLayout {
    private String mCarNumber = "";

    public IconLayout(Context context) {
        super(context);
        addMissingSlots();
    }

    public IconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCarNumber(String carNumber) {
        mCarNumber = carNumber;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof IconView) {
                ((IconView) getChildAt(i)).setCarNumber(carNumber);
            }
        }
    }

    public void recycle() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof IconView) {
                ((IconView) getChildAt(i)).recycle();
            }
        }
    }

    @Override
    protected View createSlot() {
        IconView iconView = new IconView(getContext());
        iconView.setCarNumber(mCarNumber);
        return iconView;
    }

    @Override
    protected boolean bindSlot(View slot, int index, int channel) {
        if (!(slot instanceof IconView)) {
            return false;
        }
        IconView iconView = (IconView) slot;
        boolean changed = iconView.getChannel() != channel;
        // The tag remembers the channel bound last, so a new IconView (channel 0) gets its label
        // on the first pass too.
        if (changed || !Integer.valueOf(channel).equals(iconView.getTag())) {
            iconView.setTag(channel);
            iconView.setChannel(channel);
            iconView.invalidate();
        }
        return changed;
    }
}
