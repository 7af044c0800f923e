package com.symetia.ibase.entity;

/**
 * Head of one black-box frame: its time, the number of items that follow, and the time offset.
 */
public class BlackBoxFrameHead {
    private final DateTimeEntity dateTimeEntity;
    private final int itemCount;
    private final long timeOffset;

    public BlackBoxFrameHead(DateTimeEntity dateTimeEntity, int itemCount, long timeOffset) {
        this.dateTimeEntity = dateTimeEntity;
        this.itemCount = itemCount;
        this.timeOffset = timeOffset;
    }

    public DateTimeEntity getDateTimeEntity() {
        return dateTimeEntity;
    }

    public int getItemCount() {
        return itemCount;
    }
}
