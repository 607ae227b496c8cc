/*
 * Timer task built by BaseTimer with a period. Each run logs that period multiplied by 1000 and
 * calls the current CommTimerCallback. The callback can be replaced, or set to null, between runs
 * through setCommTimerCallback.
 */
package com.drarara.mobile.virtualcard.timer;

import android.content.Context;

import com.drarara.mobile.virtualcard.utils.LogUtil;

import java.util.TimerTask;

public class CommTimerTask extends BaseTimer {
    CommTimerCallback commTimerCallback;
    /**
     * Kept only for the log line. For example, a period of 1.5 logs 1500.0.
     */
    final float period;

    public CommTimerTask(Context context, float period, CommTimerCallback callback) {
        super(context, period);
        commTimerCallback = callback;
        this.period=period;
    }

    @Override
    protected TimerTask createTimeTask() {
        return new TimerTask() {
            @Override
            public void run() {
                LogUtil.d("CommTimerTask", "createPayResultTimerTask--start==" + period * 1000);
                // When the callback has been cleared, the task still runs and logs but does
                // nothing else.
                if (commTimerCallback != null) {
                    commTimerCallback.inBackground();
                }
            }
        };
    }

    public void setCommTimerCallback(CommTimerCallback commTimerCallback) {
        this.commTimerCallback = commTimerCallback;
    }

    public static interface CommTimerCallback {
        public void inBackground();
    }
}
