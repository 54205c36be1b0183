/*
 * Reveals one of the opponent's face-down draws, posted at i*400 + 400 ms. It makes the button
 * visible, plays the draw sound if enabled, and animates it from cartaButton. The button keeps the
 * back image that CardTapListenerTwo set, so only its arrival is shown.
 */
package com.garravo.hez2;

import android.view.View;
import android.widget.ImageButton;

class ShowCardTaskThree implements Runnable {
    final CardTapListenerTwo listener;
    private final ImageButton button;

    ShowCardTaskThree(CardTapListenerTwo cardTapListenerTwo, ImageButton imageButton) {
        this.listener = cardTapListenerTwo;
        this.button = imageButton;
    }

    @Override
    public void run() {
        this.button.setVisibility(View.VISIBLE);
        if (Entry.soundEnabled) {
            this.listener.activity.drawSoundPool.play(this.listener.activity.drawSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
        int[] one = new int[2];
        this.listener.activity.cartaButton.getLocationInWindow(one);
        int[] two = new int[2];
        this.button.getLocationInWindow(two);
        this.listener.activity.animateCardMove(one, two, this.button, false);
    }
}
