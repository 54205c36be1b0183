/*
 * Delayed step from CardTapListenerTwo that shows oneMenu, anchored at daraView, 1000 ms after the
 * opponent answers a one.
 */
package com.garravo.hez2;

class PileDealTask implements Runnable {
    final CardTapListenerTwo listener;

    PileDealTask(CardTapListenerTwo cardTapListenerTwo) {
        this.listener = cardTapListenerTwo;
    }

    @Override
    public void run() {
        this.listener.activity.oneMenu.show(this.listener.activity.daraView);
    }
}
