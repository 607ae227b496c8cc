/*
 * Measures finger movement between successive touch points. setLastPoint sets the anchor, and each
 * updatePoint stores the offset from the previous point and then makes the new point the anchor.
 * Its two interfaces are the gesture callbacks and scroll-boundary queries that
 * TouchEventViewGroup uses.
 */
package com.belvaza.bbs.widget;

import android.graphics.PointF;

public class TouchDeltaTracker {
    private PointF lastPoint = new PointF();
    private float deltaX,deltaY;

    public interface TouchGestureListener {
        public void onTouchStart(float x, float y);
        public void onDragDown(float deltaX, float deltaY);
        public void onDragUp(float deltaX, float deltaY);
        public void onPullUp(float deltaX, float deltaY);
        public void onPullDown(float deltaX, float deltaY);
        public void onTouchUp(float x, float y);
    }

    public interface ScrollBoundaryChecker {
        public boolean isTopReached();
        public boolean isBottomReached();
        public boolean canScrollDown();
        public boolean canScrollUp();

    }

    public float getDeltaX(){
        // Both getters halve the raw offset: moving from x=100 to x=140 gives getDeltaX 20.
        return deltaX/2;
    }

    public void setLastPoint(float x, float y){
        this.lastPoint.set(x, y);
    }

    public float getDeltaY() {
        return deltaY/2;
    }

    public void updatePoint(float x, float y){
        this.deltaX = x-lastPoint.x;
        this.deltaY = y-lastPoint.y;
        lastPoint.set(x,y);
    }
}
