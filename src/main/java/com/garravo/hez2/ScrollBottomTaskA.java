package com.garravo.hez2;

class ScrollBottomTaskA implements Runnable {
    final CardTapListenerTwo listener;

    ScrollBottomTaskA(CardTapListenerTwo cardTapListenerTwo) {
        this.listener = cardTapListenerTwo;
    }

    @Override
    public void run() {
        // 66 is View.FOCUS_RIGHT, so scrollView jumps to its right end before the dealt cards
        // appear.
        this.listener.activity.scrollView.fullScroll(66);
    }
}
