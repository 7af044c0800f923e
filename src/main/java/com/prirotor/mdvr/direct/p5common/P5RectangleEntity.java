package com.prirotor.mdvr.direct.p5common;

import java.io.Serializable;

/**
 * A drawn rectangle (counting or detection area) given by its start (top-left) and end
 * (bottom-right) corner, in view pixels. Serializable so it can travel in fragment arguments.
 */
public class P5RectangleEntity implements Serializable {

    private Point startPoint = new Point();
    private Point endPoint = new Point();

    public P5RectangleEntity() {
    }

    public P5RectangleEntity(Point startPoint, Point endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    public static class Point implements Serializable {

        private int x;
        private int y;

        public Point() {
        }

        public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
