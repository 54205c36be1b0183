/*
 * Runs after the slot-3 draw has been revealed. It calls opponentTurn and then sets turnOpen to 1,
 * so turns reopen only after opponentTurn returns.
 */
package com.garravo.hez2;

class RoundEndDelayedTask implements Runnable {
    final CardTapListenerTwo listener;

    RoundEndDelayedTask(CardTapListenerTwo cardTapListenerTwo) {
        this.listener = cardTapListenerTwo;
    }

    @Override
    public void run() {
        this.listener.activity.opponentTurn();
        this.listener.activity.turnOpen = 1;
    }
}
