package com.prirotor.mdvr.direct.maintenance;

/**
 * A maintenance photo: its file, the timestamp from its name, its place in the list, and the
 * fixed position (1-6) it was taken for, or 0 for a free photo.
 */
public class CameraPictureBean {

    private String path;
    private String fileName;
    private String timeStamp;
    private int pictureIndex;
    private int fixedPosition;
    private String fixedPositionName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getPictureIndex() {
        return pictureIndex;
    }

    public void setPictureIndex(int pictureIndex) {
        this.pictureIndex = pictureIndex;
    }

    public int getFixedPosition() {
        return fixedPosition;
    }

    public void setFixedPosition(int fixedPosition) {
        this.fixedPosition = fixedPosition;
    }

    /** Whether the photo belongs to one of the fixed positions. */
    public boolean isFixedPosition() {
        return fixedPosition != 0;
    }

    public String getFixedPositionName() {
        return fixedPositionName;
    }

    public void setFixedPositionName(String fixedPositionName) {
        this.fixedPositionName = fixedPositionName;
    }
}
