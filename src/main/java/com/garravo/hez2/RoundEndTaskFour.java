/*
 * Runnable bound to MainActivity that calls opponentTurn and, after that call returns, sets
 * turnOpen to 1.
 */
package com.garravo.hez2;

class RoundEndTaskFour implements Runnable {
    final MainActivity activity;

    RoundEndTaskFour(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.opponentTurn();
        this.activity.turnOpen = 1;
    }
}
