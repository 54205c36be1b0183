/*
 * Runnable bound to MainActivity rather than a listener, so the activity can post it itself. It
 * scrolls the same scrollView that the slot-3 and penalty draws scroll.
 */
package com.garravo.hez2;

import android.view.View;

class ScrollBottomTask implements Runnable {
    final MainActivity activity;

    ScrollBottomTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // scrollView jumps to its right end.
        this.activity.scrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
