/*
 * Delayed step from CardTapListener that locks the board, then shows zeroMenu anchored at daraView
 * unless twoCardLayout is down to one child.
 */
package com.garravo.hez2;

class DeckRefillTask implements Runnable {
    final CardTapListener listener;

    DeckRefillTask(CardTapListener cardTapListener) {
        this.listener = cardTapListener;
    }

    @Override
    public void run() {
        this.listener.activity.lockBoard();
        if (this.listener.activity.twoCardLayout.getChildCount() != 1) {
            this.listener.activity.zeroMenu.show(this.listener.activity.daraView);
        }
    }
}
