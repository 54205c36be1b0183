/*
 * Posted after the opponent's face-down draw. Its only effect is setting turnOpen back to 1, and
 * it does not call opponentTurn.
 */
package com.garravo.hez2;

class SetRoundIdleTask implements Runnable {
    final CardTapListenerTwo listener;

    SetRoundIdleTask(CardTapListenerTwo cardTapListenerTwo) {
        this.listener = cardTapListenerTwo;
    }

    @Override
    public void run() {
        this.listener.activity.turnOpen = 1;
    }
}
