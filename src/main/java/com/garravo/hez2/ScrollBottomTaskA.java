package com.garravo.hez2;

import android.view.View;

class ScrollBottomTaskA implements Runnable {
    final CardTapListenerTwo listener;

    ScrollBottomTaskA(CardTapListenerTwo cardTapListenerTwo) {
        this.listener = cardTapListenerTwo;
    }

    @Override
    public void run() {
        // scrollView jumps to its right end before the dealt cards appear.
        this.listener.activity.scrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
