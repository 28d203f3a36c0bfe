/*
 * Turns a held press into repeated clicks. ACTION_DOWN clicks at once and schedules the repeat
 * runnable on a main-thread Handler. The runnable reschedules itself and clicks, and ACTION_UP or
 * ACTION_CANCEL removes it. touchedView is shared between the touch callbacks and the runnable.
 */
package com.daltario.beautyapp.tools;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that clicks once on press, then again every normalInterval ms after a first
 * wait of initialInterval ms, for as long as the view is held.
 */
public class RepeatListener implements View.OnTouchListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval, normalInterval;
    private final View.OnClickListener clickListener;
    private View touchedView;

    /**
     * Reposts itself before clicking, so the gap is measured from the start of each click. With
     * 400 and 100, clicks come at 0, 400, 500, 600 ms and so on while the view is held.
     */
    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(touchedView);
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any repeat left from an earlier press, so two chains never run at once.
                handler.removeCallbacks(repeat);
                handler.postDelayed(repeat, initialInterval);
                touchedView = view;
                touchedView.setPressed(true);
                clickListener.onClick(view);
                // Consuming the down event is what makes the view receive the later UP or CANCEL
                // that stops the repeats.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                if (touchedView != null) touchedView.setPressed(false);
                touchedView = null;
                return true;
        }
        // Moves and all other actions go unhandled.
        return false;
    }
}
