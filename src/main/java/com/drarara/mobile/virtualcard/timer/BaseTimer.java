package com.drarara.mobile.virtualcard.timer;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs the task from createTimeTask every period seconds, starting at once. scheduleTask
 * restarts it, stopTask stops it, destroy stops it for good.
 */
public abstract class BaseTimer {
    protected final Context context;
    private final long periodMillis;
    private Timer timer;
    private TimerTask timerTask;

    public BaseTimer(Context context, float period) {
        this.context = context;
        this.periodMillis = (long) (period * 1000);
    }

    protected abstract TimerTask createTimeTask();

    public void scheduleTask() {
        stopTask();
        timer = new Timer();
        timerTask = createTimeTask();
        timer.schedule(timerTask, 0, periodMillis);
    }

    public void stopTask() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public void destroy() {
        stopTask();
    }
}
