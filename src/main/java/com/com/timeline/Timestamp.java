package com.com.timeline;

/**
 * One recording of a channel as seconds of the day, with the device's file type (1 normal,
 * 2 alarm, 3 locked).
 */
public class Timestamp {
    private final int start;
    private final int end;
    private final int dataType;

    public Timestamp(int start, int end, int dataType) {
        this.start = start;
        this.end = end;
        this.dataType = dataType;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getDataType() {
        return dataType;
    }
}
