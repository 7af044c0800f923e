package com.prirotor.mdvr.direct.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * PARAMETER of a PARSTATE message: rectangles of passengers and goods left behind, in the frame
 * of the given resolution type.
 */
public class LostRectResultEntity {

    private Integer channel;
    private int resolutionType;
    private List<RectEntity> passenegerRects = new ArrayList<>();
    private List<RectEntity> goodsRects = new ArrayList<>();

    public Integer getChannel() {
        return channel;
    }

    public int getResolutionType() {
        return resolutionType;
    }

    public List<RectEntity> getPassenegerRects() {
        return passenegerRects;
    }

    public List<RectEntity> getGoodsRects() {
        return goodsRects;
    }

    public static class RectEntity {
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
