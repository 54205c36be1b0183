package com.garravo.hez2;

import android.view.View;

class ScrollTaskTwo implements Runnable {
    final CardTapListenerTwo listener;

    ScrollTaskTwo(CardTapListenerTwo cardTapListenerTwo) {
        this.listener = cardTapListenerTwo;
    }

    @Override
    public void run() {
        // scrollView jumps to its right end during the slot-3 draw.
        this.listener.activity.scrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
