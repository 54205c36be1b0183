package com.garravo.hez2;

/**
 * Runs opponentTurn, and only then sets dealOver to 1.
 */
class EndRoundTask implements Runnable {
    final MainActivity activity;

    EndRoundTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.opponentTurn();
        this.activity.dealOver = 1;
    }
}
