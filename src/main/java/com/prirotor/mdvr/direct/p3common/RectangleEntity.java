package com.prirotor.mdvr.direct.p3common;

import java.io.Serializable;

/**
 * A drawn rectangle (counting or detection area) given by its start (top-left) and end
 * (bottom-right) corner, in view pixels. Serializable so it can travel in fragment arguments.
 */
public class RectangleEntity implements Serializable {

    private Point startPoint = new Point();
    private Point endPoint = new Point();

    public RectangleEntity() {
    }

    public RectangleEntity(Point startPoint, Point endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public Point getEndPoint() {
        return endPoint;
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
