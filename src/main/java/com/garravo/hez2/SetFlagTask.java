package com.garravo.hez2;

/**
 * A Runnable whose only effect is setting boardLocked to 1.
 */
class SetFlagTask implements Runnable {
    final MainActivity activity;

    SetFlagTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.boardLocked = 1;
    }
}
