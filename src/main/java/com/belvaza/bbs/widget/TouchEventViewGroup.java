/*
 * Reports vertical drags on this layout to a TouchGestureListener, using a ScrollBoundaryChecker
 * to decide whether a drag belongs to the container or to its children. A DOWN anchors the tracker
 * and clears touchState. Each MOVE past the slop is matched against four boundary cases, consumed,
 * and mirrored to children as a cancel or a fresh DOWN. An UP notifies the listener and, after a
 * cancelling case, becomes a cancel as well.
 */
package com.belvaza.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.belvaza.common.lib.log.Logger2;

import java.util.Calendar;

/**
 * 拦截触摸事件，并将滑动手势通知给监听器
 */

public class TouchEventViewGroup extends LinearLayout {
    private static final String logTag = "TouchViewGroup";
    private TouchDeltaTracker tracker = new TouchDeltaTracker();
    private TouchDeltaTracker.ScrollBoundaryChecker scrollChecker;
    private TouchDeltaTracker.TouchGestureListener gestureListener;
    long lastDownTime;
    /**
     * Set after children were sent a cancel (states 1 and 3). The next MOVE that matches no case
     * sends them a DOWN and clears it.
     */
    boolean intercepting = false;
    /**
     * Pixels of vertical travel measured from the DOWN point, not from the last MOVE, before any
     * case is tried.
     */
    private static final float touchSlop = 5;

    public TouchEventViewGroup(Context context) {
        super(context);
    }

    public TouchEventViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both helpers overwrite the action of the caller's event in place and hand it to
     * LinearLayout's own dispatch, so children see it without going through this override.
     */
    private void sendCancelEvent(MotionEvent ev){
        ev.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(ev);
    }
    private void sendDownEvent(MotionEvent ev){
        ev.setAction(MotionEvent.ACTION_DOWN);
        super.dispatchTouchEvent(ev);
    }

    public void setScrollChecker(TouchDeltaTracker.ScrollBoundaryChecker scrollChecker) {
        this.scrollChecker = scrollChecker;
    }

    public void setGestureListener(TouchDeltaTracker.TouchGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void logEvent(String msg){
        Logger2.log(logTag, msg);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private float lastDownY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                logEvent("dispatchTouchEvent,ACTION_DOWN：x=" + ev.getX() + ",y=" + ev.getY());
                tracker.setLastPoint(ev.getX(), ev.getY());
                lastDownY = ev.getY();
                lastDownTime = Calendar.getInstance().getTimeInMillis();
                touchState = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                logEvent("dispatchTouchEvent,ACTION_MOVE：x=" + ev.getX() + ",y=" + ev.getY());
                tracker.updatePoint(ev.getX(), ev.getY());
                // Example: after a DOWN at y=200, a MOVE to y=204 is within the slop and goes to
                // children, while a MOVE to y=206 is 6 pixels away and is tested.
                if (Math.abs(ev.getY()-lastDownY) > touchSlop) {
                    // A positive deltaY means the finger moved down the screen. The first matching
                    // case wins, so at the top a downward move is state 1 rather than 4, and at
                    // the bottom an upward move is state 2 rather than 3.
                    if (tracker.getDeltaY() > 0 && scrollChecker.isTopReached()) {
                        logEvent("dispatchTouchEvent,true=1");
                        touchState = 1;
                        gestureListener.onDragDown(tracker.getDeltaX(), tracker.getDeltaY());
                            sendCancelEvent(ev);
                        intercepting = true;
                        return true;
                    } else if (tracker.getDeltaY() < 0 && scrollChecker.isBottomReached()) {
                        logEvent("dispatchTouchEvent,true=2");
                        touchState = 2;
                        gestureListener.onDragUp(tracker.getDeltaX(), tracker.getDeltaY());
                        // States 2 and 4 give children the move rewritten as DOWN instead of a
                        // cancel, and they leave intercepting unchanged.
                        sendDownEvent(ev);
                        return true;
                    } else if (tracker.getDeltaY() < 0 && scrollChecker.canScrollDown()) {
                        logEvent("dispatchTouchEvent,true=3");
                        touchState = 3;
                        gestureListener.onPullUp(tracker.getDeltaX(), tracker.getDeltaY());
                            sendCancelEvent(ev);
                        intercepting = true;
                        return true;
                    } else if (tracker.getDeltaY() > 0 && scrollChecker.canScrollUp()) {
                        logEvent("dispatchTouchEvent,true=4");
                        touchState = 4;
                        gestureListener.onPullDown(tracker.getDeltaX(), tracker.getDeltaY());
                        sendDownEvent(ev);
                        return true;
                    }
                }
                logEvent("dispatchTouchEvent,false=5");
                if (intercepting) {
                    // sendDownEvent leaves ev carrying DOWN, so the super call after the switch
                    // also receives the rewritten event.
                    sendDownEvent(ev);
                    intercepting = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                logEvent("dispatchTouchEvent,ACTION_UP");
                if(gestureListener != null){
                    gestureListener.onTouchUp(ev.getX(), ev.getY());
                }
                // After a cancelling case the UP is also sent as a cancel and consumed, while
                // states 0, 2 and 4 pass the UP to children. touchState is reset only on the next
                // DOWN.
                if(touchState == 1 || touchState == 3){
                    sendCancelEvent(ev);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 0 after DOWN; 1 to 4 name the last matched MOVE case, in the order the cases are tested.
     */
    int touchState = 0;
}
