package com.prirotor.mdvr.direct.entity;

import com.seldetor.video.view.IconView;

import java.util.List;

/**
 * EventBus events of the app's own screens.
 */
public class MsgEvent {

    /** Asks the login screen to show the privacy consent. */
    public static class UserPrivacy {
    }

    /** The SSID title was tapped repeatedly; toggles the preview's FPS text. */
    public static class WifiTextClickEvent {
    }

    /** New body-worn camera states. */
    public static class UpdateBwcStatus {
        private final BwcInfo bwcInfo;

        public UpdateBwcStatus(BwcInfo bwcInfo) {
            this.bwcInfo = bwcInfo;
        }

        public BwcInfo getBwcInfo() {
            return bwcInfo;
        }
    }

    /** Body-worn camera panel state for the preview (record, mark, stop). */
    public static class RefreshPreviewBwcStatus {
        private final int bwcStatus;

        public RefreshPreviewBwcStatus(int bwcStatus) {
            this.bwcStatus = bwcStatus;
        }

        public int getBwcStatus() {
            return bwcStatus;
        }
    }

    /** Rectangles of lost passengers and goods found on one channel. */
    public static class LostRactMsg {
        public Integer channel;
        public List<IconView.ColorRect> mRectList;

        public LostRactMsg(Integer channel, List<IconView.ColorRect> rectList) {
            this.channel = channel;
            this.mRectList = rectList;
        }
    }
}
