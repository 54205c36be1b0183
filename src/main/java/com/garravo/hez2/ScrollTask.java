package com.garravo.hez2;

class ScrollTask implements Runnable {
    final CardTapListenerTwo listener;

    ScrollTask(CardTapListenerTwo cardTapListenerTwo) {
        this.listener = cardTapListenerTwo;
    }

    @Override
    public void run() {
        // 66 is View.FOCUS_RIGHT, so scrollView2 jumps to its right end while opponent cards are
        // dealt.
        this.listener.activity.scrollView2.fullScroll(66);
    }
}
