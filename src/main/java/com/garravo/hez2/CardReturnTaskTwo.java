/*
 * Delayed second half of the opponent's answer in CardTapListenerTwo, posted 500 ms after topCard
 * was set to this button's tag. The previous topCardCopy image goes to daraBackView, and
 * topCardCopy becomes the played card. The sound plays if enabled, the card animates from the
 * button to daraView, and then daraView and typeIcon are redrawn from topCard.
 */
package com.garravo.hez2;

import android.widget.ImageButton;

class CardReturnTaskTwo implements Runnable {
    final CardTapListenerTwo listener;
    private final ImageButton button;

    CardReturnTaskTwo(CardTapListenerTwo cardTapListenerTwo, ImageButton imageButton) {
        this.listener = cardTapListenerTwo;
        this.button = imageButton;
    }

    @Override
    public void run() {
        // The old topCardCopy, which is still the player's card at this point, is drawn underneath
        // before topCardCopy is overwritten on the next line.
        this.listener.activity.daraBackView.setImageResource(this.listener.activity.getResources().getIdentifier("card" + this.listener.activity.topCardCopy, "drawable", this.listener.activity.getPackageName()));
        this.listener.activity.topCardCopy = (Integer) this.button.getTag();
        if (Entry.soundEnabled) {
            this.listener.activity.playSoundPool.play(this.listener.activity.playSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
        }
        int[] one = new int[2];
        this.button.getLocationInWindow(one);
        int[] two = new int[2];
        this.listener.activity.daraView.getLocationInWindow(two);
        this.listener.activity.animateCardMove(one, two, this.listener.activity.daraView, false);
        this.listener.activity.daraView.setImageResource(this.listener.activity.getResources().getIdentifier("card" + this.listener.activity.topCard, "drawable", this.listener.activity.getPackageName()));
        // Integer division picks the type: topCard 21 shows "type_2".
        this.listener.activity.typeIcon.setImageResource(this.listener.activity.getResources().getIdentifier("type_" + this.listener.activity.topCard / 10, "drawable", this.listener.activity.getPackageName()));
    }
}
