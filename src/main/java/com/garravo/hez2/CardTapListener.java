/*
 * Handles the player's choice from zeroMenu when zero cards are owed, then lets the opponent
 * answer. The picked pending card becomes topCard, and the old top card goes to discardPile. The
 * game is checked for a win, and zeroPending is lowered. If the opponent holds a zero, it plays
 * its first one at once and the visual finish is posted to CardReturnTask. After that, a loss is
 * checked, DeckRefillTask reopens the menu while picks are still owed, or RoundEndTask hands play
 * to opponentTurn. All counters, lists and views live on the shared MainActivity.
 */
package com.garravo.hez2;

import android.os.Handler;
import android.widget.ImageButton;

class CardTapListener implements CardListener {
    final MainActivity activity;

    CardTapListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * slot 0 to 2 indexes pendingZeroCards and must be below its size, or get throws
     * IndexOutOfBoundsException. slot 3 only selects, unlocks and redraws daraBackView, then
     * returns with every counter unchanged.
     */
    @Override
    public void onCardPicked(CardPile pile, int value, int slot) {
        int[] from;
        ImageButton selected;
        this.activity.zeroMenu.select(value);
        this.activity.unlockBoard();
        // daraBackView shows topCardCopy as it stands before this pick, which is the card about to
        // be covered.
        this.activity.daraBackView.setImageResource(this.activity.getResources().getIdentifier("card" + this.activity.topCardCopy, "drawable", this.activity.getPackageName()));
        if (slot == 3) {
            return;
        } else if (slot == 0) {
            selected = this.activity.pendingZeroCards.get(0);
            if (Entry.soundEnabled) {
                this.activity.playSoundPool.play(this.activity.playSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
            from = new int[2];
            selected.getLocationInWindow(from);
            int[] to = new int[2];
            this.activity.daraView.getLocationInWindow(to);
            this.activity.animateCardMove(from, to, this.activity.daraView, true);
            // The outgoing top card goes to discardPile. When its value ends in 6, as with 16 or
            // 26, topCardCopy is discarded in its place.
            if (this.activity.topCard % 10 == 6) {
                this.activity.discardPile.add(new Integer(this.activity.topCardCopy));
            } else {
                this.activity.discardPile.add(new Integer(this.activity.topCard));
            }
            // topCard and topCardCopy both take the played card's tag, so they agree until the
            // opponent answers.
            this.activity.topCard = (Integer) this.activity.pendingZeroCards.get(0).getTag();
            this.activity.topCardCopy = (Integer) this.activity.pendingZeroCards.get(0).getTag();
            this.activity.daraView.setImageResource(this.activity.getResources().getIdentifier("card" + this.activity.topCard, "drawable", this.activity.getPackageName()));
            // The button is removed by object from both the layout and pendingZeroCards, so the
            // remaining pending cards shift down one index for later picks.
            this.activity.oneCardLayout.removeView(this.activity.pendingZeroCards.get(0));
            this.activity.pendingZeroCards.remove(this.activity.pendingZeroCards.get(0));
            this.activity.typeIcon.setImageResource(this.activity.getResources().getIdentifier("type_" + (this.activity.topCard / 10), "drawable", this.activity.getPackageName()));
        } else if (slot == 1) {
            selected = this.activity.pendingZeroCards.get(1);
            if (Entry.soundEnabled) {
                this.activity.playSoundPool.play(this.activity.playSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
            from = new int[2];
            selected.getLocationInWindow(from);
            int[] to2 = new int[2];
            this.activity.daraView.getLocationInWindow(to2);
            this.activity.animateCardMove(from, to2, this.activity.daraView, true);
            if (this.activity.topCard % 10 == 6) {
                this.activity.discardPile.add(new Integer(this.activity.topCardCopy));
            } else {
                this.activity.discardPile.add(new Integer(this.activity.topCard));
            }
            this.activity.topCard = (Integer) this.activity.pendingZeroCards.get(1).getTag();
            this.activity.topCardCopy = (Integer) this.activity.pendingZeroCards.get(1).getTag();
            this.activity.daraView.setImageResource(this.activity.getResources().getIdentifier("card" + this.activity.topCard, "drawable", this.activity.getPackageName()));
            this.activity.oneCardLayout.removeView(this.activity.pendingZeroCards.get(1));
            this.activity.pendingZeroCards.remove(this.activity.pendingZeroCards.get(1));
            this.activity.typeIcon.setImageResource(this.activity.getResources().getIdentifier("type_" + (this.activity.topCard / 10), "drawable", this.activity.getPackageName()));
        } else if (slot == 2) {
            selected = this.activity.pendingZeroCards.get(2);
            if (Entry.soundEnabled) {
                this.activity.playSoundPool.play(this.activity.playSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
            from = new int[2];
            selected.getLocationInWindow(from);
            int[] to3 = new int[2];
            this.activity.daraView.getLocationInWindow(to3);
            this.activity.animateCardMove(from, to3, this.activity.daraView, true);
            if (this.activity.topCard % 10 == 6) {
                this.activity.discardPile.add(new Integer(this.activity.topCardCopy));
            } else {
                this.activity.discardPile.add(new Integer(this.activity.topCard));
            }
            this.activity.topCard = (Integer) this.activity.pendingZeroCards.get(2).getTag();
            this.activity.topCardCopy = (Integer) this.activity.pendingZeroCards.get(2).getTag();
            this.activity.daraView.setImageResource(this.activity.getResources().getIdentifier("card" + this.activity.topCard, "drawable", this.activity.getPackageName()));
            this.activity.oneCardLayout.removeView(this.activity.pendingZeroCards.get(2));
            this.activity.pendingZeroCards.remove(this.activity.pendingZeroCards.get(2));
            this.activity.typeIcon.setImageResource(this.activity.getResources().getIdentifier("type_" + (this.activity.topCard / 10), "drawable", this.activity.getPackageName()));
        }
        // A single remaining child in oneCardLayout counts as a player win. The score text reads
        // loss count, "--:--", win count and the Intent's "name" extra, for example "2--:--3
        // name".
        if (this.activity.oneCardLayout.getChildCount() == 1) {
            this.activity.phoneBlocked = 1;
            Entry.winCount++;
            this.activity.scoreView.setText(Entry.lossCount + "--:--" + Entry.winCount + " " + this.activity.getIntent().getExtras().getString("name"));
            MainActivity.showResult(this.activity, "You Win!!", "makhlitilya mangol , brabo brabo brabo");
            this.activity.playSound(true);
            return;
        }
        // zeroPending drops for the card just played, and the win return above skips this
        // decrement.
        this.activity.zeroPending--;
        // When the opponent has no zero in hand, phoneBlocked is set and nothing further is
        // scheduled.
        if (this.activity.zeroInHand != 0) {
            this.activity.zeroInHand--;
            selected = this.activity.zeroCards.getFirst();
            // The same discard rule as above, now applied to the player's card as it leaves the
            // top.
            if (this.activity.topCard % 10 == 6) {
                this.activity.discardPile.add(new Integer(this.activity.topCardCopy));
            } else {
                this.activity.discardPile.add(new Integer(this.activity.topCard));
            }
            // topCard changes now, but topCardCopy, daraView and typeIcon change only when
            // CardReturnTask runs 600 ms later.
            this.activity.topCard = (Integer) selected.getTag();
            new Handler().postDelayed(new CardReturnTask(this, selected), 600);
            // The button leaves the layout right after the task is posted, and CardReturnTask
            // keeps its own reference to it.
            this.activity.twoCardLayout.removeView(selected);
            this.activity.phoneCards.remove(selected);
            this.activity.zeroCards.remove(selected);
            // One child left in twoCardLayout means the opponent's hand is empty, so the player
            // loses and the loss count rises.
            if (this.activity.twoCardLayout.getChildCount() == 1) {
                this.activity.playSound(false);
                Entry.lossCount++;
                this.activity.scoreView.setText(Entry.lossCount + "--:--" + Entry.winCount + " " + this.activity.getIntent().getExtras().getString("name"));
                MainActivity.showResult(this.activity, "You Lose!! ", "sga3 wtoul 3mrk ghatb9a sga3");
            } else if (this.activity.zeroPending != 0) {
                this.activity.buildZeroMenu();
                new Handler().postDelayed(new DeckRefillTask(this), 900);
            } else {
                // Otherwise turnOpen is set immediately, and opponentTurn runs only 1200 ms later.
                new Handler().postDelayed(new RoundEndTask(this), 1200);
                this.activity.turnOpen = 1;
            }
        } else {
            this.activity.phoneBlocked = 1;
        }
    }
}
