package com.garravo.hez2;

class ScrollBottomTask implements Runnable {
    final MainActivity activity;

    ScrollBottomTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // 66 is View.FOCUS_RIGHT, so scrollView jumps to its right end.
        this.activity.scrollView.fullScroll(66);
    }
}
