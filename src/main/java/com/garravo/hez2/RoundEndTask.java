/*
 * Posted by CardTapListener 1200 ms after the opponent answers. It runs opponentTurn and sets no
 * flags itself.
 */
package com.garravo.hez2;

class RoundEndTask implements Runnable {
    final CardTapListener listener;

    RoundEndTask(CardTapListener cardTapListener) {
        this.listener = cardTapListener;
    }

    @Override
    public void run() {
        this.listener.activity.opponentTurn();
    }
}
