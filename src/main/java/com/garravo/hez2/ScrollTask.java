package com.garravo.hez2;

import android.view.View;

class ScrollTask implements Runnable {
    final CardTapListenerTwo listener;

    ScrollTask(CardTapListenerTwo cardTapListenerTwo) {
        this.listener = cardTapListenerTwo;
    }

    @Override
    public void run() {
        // scrollView2 jumps to its right end while opponent cards are dealt.
        this.listener.activity.scrollView2.fullScroll(View.FOCUS_RIGHT);
    }
}
