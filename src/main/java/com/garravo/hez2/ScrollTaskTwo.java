package com.garravo.hez2;

class ScrollTaskTwo implements Runnable {
    final CardTapListenerTwo listener;

    ScrollTaskTwo(CardTapListenerTwo cardTapListenerTwo) {
        this.listener = cardTapListenerTwo;
    }

    @Override
    public void run() {
        // 66 is View.FOCUS_RIGHT, so scrollView jumps to its right end during the slot-3 draw.
        this.listener.activity.scrollView.fullScroll(66);
    }
}
