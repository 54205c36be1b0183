package com.garravo.hez2;

/**
 * Runs after the player's chainPenalty + 2 draws are revealed, then hands play to opponentTurn.
 */
class RoundEndTaskTwo implements Runnable {
    final CardTapListenerTwo listener;

    RoundEndTaskTwo(CardTapListenerTwo cardTapListenerTwo) {
        this.listener = cardTapListenerTwo;
    }

    @Override
    public void run() {
        this.listener.activity.opponentTurn();
        this.listener.activity.turnOpen = 1;
    }
}
