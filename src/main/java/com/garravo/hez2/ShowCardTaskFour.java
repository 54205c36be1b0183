/*
 * Silent variant bound to MainActivity. It makes a hidden card button visible and animates it from
 * cartaButton to the button's own window position, without playing any sound.
 */
package com.garravo.hez2;

import android.view.View;
import android.widget.ImageButton;

class ShowCardTaskFour implements Runnable {
    final MainActivity activity;
    private final ImageButton button;

    ShowCardTaskFour(MainActivity mainActivity, ImageButton imageButton) {
        this.activity = mainActivity;
        this.button = imageButton;
    }

    @Override
    public void run() {
        this.button.setVisibility(View.VISIBLE);
        int[] one = new int[2];
        this.activity.cartaButton.getLocationInWindow(one);
        int[] two = new int[2];
        // The target is read after the visibility change, and INVISIBLE had already reserved the
        // button's layout slot.
        this.button.getLocationInWindow(two);
        this.activity.animateCardMove(one, two, this.button, false);
    }
}
