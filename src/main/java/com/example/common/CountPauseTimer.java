/*
 * Counts down in steps of a fixed interval and can be paused and resumed, calling onTick with the
 * time left and onFinish when time runs out. The Handler posts a message to itself after each
 * tick. mStopTimeInFuture holds the deadline, and mMillisInFuture holds the time left at the last
 * pause. The no-argument Handler binds to the constructing thread's Looper, so the timer must be
 * built on a thread that has one, and the callbacks run on that thread.
 */
package com.example.common;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountPauseTimer {
    private long mMillisInFuture;
    private long mStopTimeInFuture;
    private final long mCountdownInterval;


    private boolean mCancelled = false;
    private boolean mPause =  false;

    public CountPauseTimer(long millisInFuture, long countDownInterval) {
        this.mMillisInFuture = millisInFuture;
        this.mCountdownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        mCancelled =true;
        mHandler.removeMessages(MSG);
    }

    public final synchronized void pause() {
        // The time left is only saved on the first pause after a start. A second pause keeps the
        // first value, and a pause before any start saves nothing.
        if (!mPause && mStopTimeInFuture != 0) {
            mMillisInFuture = mStopTimeInFuture - SystemClock.elapsedRealtime();
        }
        mPause = true;
        mHandler.removeMessages(MSG);
    }
    public final synchronized CountPauseTimer start() {
        mCancelled =false;
        mPause = false;
        // With zero or less time left, onFinish runs at once and no tick is posted.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        // The deadline is taken from mMillisInFuture. After a pause that is the time left;
        // otherwise the timer restarts from its full duration, including after cancel.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }


    public abstract void onTick(long millisUntilFinished);
    public abstract void onFinish();

    private static final int MSG = 1;


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountPauseTimer.this) {
                // Stops a message that is already queued from ticking after cancel or pause.
                if (mCancelled||mPause){
                    return;
                }
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    final long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    final long delay;
                    final long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    // With an interval of 1000 ms, 600 ms left and a 50 ms onTick, the next
                    // message waits 550 ms and then finishes.
                    if (millisLeft < mCountdownInterval) {

                        // just delay until done
                        final long d = millisLeft - lastTickDuration;
                        delay = (d < 0) ? 0 : d;
                    } else {

                        // skip ticks that onTick took too long for
                        long d = mCountdownInterval - lastTickDuration;
                        // With an interval of 1000 ms and a 2300 ms onTick, d goes from -1300 to
                        // -300 to 700, so missed ticks are skipped.
                        while (d < 0) {
                            d += mCountdownInterval;
                        }
                        delay = d;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

}
