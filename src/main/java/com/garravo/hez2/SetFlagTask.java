package com.garravo.hez2;

/**
 * A Runnable whose only effect is setting dealOver to 1.
 */
class SetFlagTask implements Runnable {
    final MainActivity activity;

    SetFlagTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.dealOver = 1;
    }
}
