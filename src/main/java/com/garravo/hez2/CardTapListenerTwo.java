/*
 * Handles the player's choice from oneMenu in a chain of one cards. In slot 3 the player declines
 * and draws passPenalty cards, and RoundEndDelayedTask then runs opponentTurn. In slots 0 to 2 the
 * player plays that pending one, and the opponent either draws chainPenalty face-down cards or
 * answers with its first one. After an answer, the chain continues through PileDealTask, or the
 * player draws chainPenalty + 2 and RoundEndTaskTwo runs opponentTurn, or the player wins. deck,
 * discardPile, the pending lists and the counters are shared fields of MainActivity that the
 * posted tasks read later.
 */
package com.garravo.hez2;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

class CardTapListenerTwo implements CardListener {
    final MainActivity activity;

    CardTapListenerTwo(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * For slots 0 to 2, slot must be below pendingOneCards.size(), since it is used directly as
     * the index.
     */
    @Override
    public void onCardPicked(CardPile pile, int value, int slot) {
        int[] from;
        int i;
        ImageButton selected;
        int[] two;
        this.activity.oneMenu.select(value);
        this.activity.unlockBoard();
        this.activity.daraBackView.setImageResource(this.activity.getResources().getIdentifier("card" + this.activity.topCardCopy, "drawable", this.activity.getPackageName()));
        // Slot 3 plays no card. Instead, the player draws passPenalty cards.
        if (slot == 3) {
            i = 0;
            while (i < this.activity.passPenalty) {
                // An empty deck is refilled from the whole discardPile. If discardPile is empty
                // too, random.nextInt(0) throws IllegalArgumentException.
                if (this.activity.deck.size() == 0) {
                    this.activity.deck.addAll(this.activity.discardPile);
                }
                // The draw is a uniformly random element of deck, not its first or last.
                this.activity.pickedCard = this.activity.deck.get(this.activity.random.nextInt(this.activity.deck.size()));
                ImageButton card = MainActivity.addCardButton(this.activity, this.activity.oneCardLayout, this.activity.pickedCard);
                // The card stays hidden until ShowCardTask reveals it.
                card.setVisibility(View.INVISIBLE);
                // Values ending in 1 are added to pendingOneCards and values ending in 0 to
                // pendingZeroCards, and their counters rise, so the menus can offer them later.
                if (this.activity.pickedCard % 10 == 1) {
                    this.activity.onePending++;
                    this.activity.pendingOneCards.add(card);
                }
                if (this.activity.pickedCard % 10 == 0) {
                    this.activity.zeroPending++;
                    this.activity.pendingZeroCards.add(card);
                }
                Handler handler = new Handler();
                // Every iteration posts another scroll at 300 ms, while reveals are staggered:
                // with passPenalty 2, the cards appear at 400 and 800 ms.
                handler.postDelayed(new ScrollTaskTwo(this), 300);
                handler.postDelayed(new ShowCardTask(this, card), (i * 400) + 400);
                // remove(new Integer(...)) removes one element equal to the value. Passing the
                // bare int would call remove(int index) instead.
                this.activity.deck.remove(new Integer(this.activity.pickedCard));
                this.activity.discardPile.remove(new Integer(this.activity.pickedCard));
                i++;
            }
            // The round ends 400 ms after the last reveal, read from passPenalty before it resets.
            new Handler().postDelayed(new RoundEndDelayedTask(this), ((this.activity.passPenalty - 1) * 400) + 800);
            // passPenalty goes back to 2 after the draw, so a raised value of 6 applies to one
            // pass only.
            this.activity.passPenalty = 2;
            return;
        } else if (slot == 0) {
            // The three play branches differ only in the pendingOneCards index they use.
            selected = this.activity.pendingOneCards.get(0);
            if (Entry.soundEnabled) {
                this.activity.playSoundPool.play(this.activity.playSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
            from = new int[2];
            selected.getLocationInWindow(from);
            two = new int[2];
            this.activity.daraView.getLocationInWindow(two);
            this.activity.animateCardMove(from, two, this.activity.daraView, true);
            // The outgoing top card is discarded, and when it ends in 6 the value in topCardCopy
            // is discarded instead.
            if (this.activity.topCard % 10 == 6) {
                this.activity.discardPile.add(new Integer(this.activity.topCardCopy));
            } else {
                this.activity.discardPile.add(new Integer(this.activity.topCard));
            }
            // Both top fields take the played one's tag and stay equal until the opponent answers.
            this.activity.topCard = (Integer) this.activity.pendingOneCards.get(0).getTag();
            this.activity.topCardCopy = (Integer) this.activity.pendingOneCards.get(0).getTag();
            this.activity.daraView.setImageResource(this.activity.getResources().getIdentifier("card" + this.activity.topCard, "drawable", this.activity.getPackageName()));
            // Removal is by object, so later picks see the remaining pending ones at lower
            // indexes.
            this.activity.oneCardLayout.removeView(this.activity.pendingOneCards.get(0));
            this.activity.pendingOneCards.remove(this.activity.pendingOneCards.get(0));
            this.activity.typeIcon.setImageResource(this.activity.getResources().getIdentifier("type_" + this.activity.topCard / 10, "drawable", this.activity.getPackageName()));
        } else if (slot == 1) {
            selected = this.activity.pendingOneCards.get(1);
            if (Entry.soundEnabled) {
                this.activity.playSoundPool.play(this.activity.playSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
            from = new int[2];
            selected.getLocationInWindow(from);
            two = new int[2];
            this.activity.daraView.getLocationInWindow(two);
            this.activity.animateCardMove(from, two, this.activity.daraView, true);
            if (this.activity.topCard % 10 == 6) {
                this.activity.discardPile.add(new Integer(this.activity.topCardCopy));
            } else {
                this.activity.discardPile.add(new Integer(this.activity.topCard));
            }
            this.activity.topCard = (Integer) this.activity.pendingOneCards.get(1).getTag();
            this.activity.topCardCopy = (Integer) this.activity.pendingOneCards.get(1).getTag();
            this.activity.daraView.setImageResource(this.activity.getResources().getIdentifier("card" + this.activity.topCard, "drawable", this.activity.getPackageName()));
            this.activity.oneCardLayout.removeView(this.activity.pendingOneCards.get(1));
            this.activity.pendingOneCards.remove(this.activity.pendingOneCards.get(1));
            this.activity.typeIcon.setImageResource(this.activity.getResources().getIdentifier("type_" + this.activity.topCard / 10, "drawable", this.activity.getPackageName()));
        } else if (slot == 2) {
            selected = this.activity.pendingOneCards.get(2);
            if (Entry.soundEnabled) {
                this.activity.playSoundPool.play(this.activity.playSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
            from = new int[2];
            selected.getLocationInWindow(from);
            two = new int[2];
            this.activity.daraView.getLocationInWindow(two);
            this.activity.animateCardMove(from, two, this.activity.daraView, true);
            if (this.activity.topCard % 10 == 6) {
                this.activity.discardPile.add(new Integer(this.activity.topCardCopy));
            } else {
                this.activity.discardPile.add(new Integer(this.activity.topCard));
            }
            this.activity.topCard = (Integer) this.activity.pendingOneCards.get(2).getTag();
            this.activity.topCardCopy = (Integer) this.activity.pendingOneCards.get(2).getTag();
            this.activity.daraView.setImageResource(this.activity.getResources().getIdentifier("card" + this.activity.topCard, "drawable", this.activity.getPackageName()));
            this.activity.oneCardLayout.removeView(this.activity.pendingOneCards.get(2));
            this.activity.pendingOneCards.remove(this.activity.pendingOneCards.get(2));
            this.activity.typeIcon.setImageResource(this.activity.getResources().getIdentifier("type_" + this.activity.topCard / 10, "drawable", this.activity.getPackageName()));
        }
        // onePending drops for the played one. Slot 3 returned earlier and never reaches this
        // line.
        this.activity.onePending--;
        // The opponent has no one to answer with, so it draws chainPenalty cards face down.
        if (this.activity.oneInHand == 0) {
            // turnOpen stays 0 during the face-down draw and returns to 1 only in
            // SetRoundIdleTask.
            this.activity.turnOpen = 0;
            for (i = 0; i < this.activity.chainPenalty; i++) {
                if (this.activity.deck.size() == 0) {
                    this.activity.deck.addAll(this.activity.discardPile);
                }
                this.activity.pickedCard = this.activity.deck.get(this.activity.random.nextInt(this.activity.deck.size()));
                // Opponent cards join twoCardLayout and phoneCards and show the backImageName
                // drawable instead of their face.
                ImageButton card2 = MainActivity.addCardButton(this.activity, this.activity.twoCardLayout, this.activity.pickedCard);
                card2.setVisibility(View.INVISIBLE);
                card2.setImageResource(this.activity.getResources().getIdentifier(this.activity.backImageName, "drawable", this.activity.getPackageName()));
                this.activity.phoneCards.add(card2);
                // Drawn ones and zeros go into oneCards and zeroCards so that the opponent can
                // answer with them later.
                if (this.activity.pickedCard % 10 == 1) {
                    this.activity.oneInHand++;
                    this.activity.oneCards.add(card2);
                }
                if (this.activity.pickedCard % 10 == 0) {
                    this.activity.zeroInHand++;
                    this.activity.zeroCards.add(card2);
                }
                Handler handler2 = new Handler();
                // ScrollTask scrolls at 390 ms, and ShowCardTaskThree reveals card i at i*400 +
                // 400 ms.
                handler2.postDelayed(new ScrollTask(this), 390);
                handler2.postDelayed(new ShowCardTaskThree(this, card2), (i * 400) + 400);
                this.activity.deck.remove(new Integer(this.activity.pickedCard));
                this.activity.discardPile.remove(new Integer(this.activity.pickedCard));
            }
            // With chainPenalty 6, reveals run from 400 to 2400 ms and turns reopen at 2900 ms.
            new Handler().postDelayed(new SetRoundIdleTask(this), ((this.activity.chainPenalty - 1) * 400) + 900);
        } else {
            // The opponent answers with the first entry of oneCards. topCard changes now, while
            // topCardCopy and the images wait for CardReturnTaskTwo at 500 ms.
            this.activity.oneInHand--;
            selected = this.activity.oneCards.getFirst();
            if (this.activity.topCard % 10 == 6) {
                this.activity.discardPile.add(new Integer(this.activity.topCardCopy));
            } else {
                this.activity.discardPile.add(new Integer(this.activity.topCard));
            }
            this.activity.topCard = (Integer) selected.getTag();
            new Handler().postDelayed(new CardReturnTaskTwo(this, selected), 500);
            // The answered card leaves twoCardLayout, phoneCards and oneCards. The posted task
            // still holds its reference.
            this.activity.twoCardLayout.removeView(selected);
            this.activity.phoneCards.remove(selected);
            this.activity.oneCards.remove(selected);
            // The player still owes one picks. chainPenalty becomes 8, passPenalty becomes 6, and
            // oneMenu opens after 1000 ms.
            if (this.activity.onePending != 0) {
                // Setting chainRaised keeps the final check from resetting chainPenalty, so the 8
                // survives this call.
                this.activity.chainRaised = 1;
                this.activity.chainPenalty = 8;
                // The board locks now, and oneMenu appears only when PileDealTask runs.
                this.activity.lockBoard();
                this.activity.passPenalty = 6;
                this.activity.buildOneMenu();
                new Handler().postDelayed(new PileDealTask(this), 1000);
            } else if (this.activity.oneCardLayout.getChildCount() != 1) {
                this.activity.turnOpen = 0;
                for (i = 0; i < this.activity.chainPenalty + 2; i++) {
                    if (this.activity.deck.size() == 0) {
                        this.activity.deck.addAll(this.activity.discardPile);
                    }
                    this.activity.pickedCard = this.activity.deck.get(this.activity.random.nextInt(this.activity.deck.size()));
                    ImageButton card3 = MainActivity.addCardButton(this.activity, this.activity.oneCardLayout, this.activity.pickedCard);
                    card3.setVisibility(View.INVISIBLE);
                    if (this.activity.pickedCard % 10 == 1) {
                        this.activity.onePending++;
                        this.activity.pendingOneCards.add(card3);
                    }
                    if (this.activity.pickedCard % 10 == 0) {
                        this.activity.zeroPending++;
                        this.activity.pendingZeroCards.add(card3);
                    }
                    Handler handler3 = new Handler();
                    // The scroll at 900 ms runs before the first reveal at 1000 ms.
                    handler3.postDelayed(new ScrollBottomTaskA(this), 900);
                    handler3.postDelayed(new ShowCardTaskTwo(this, card3), (i * 400) + 1000);
                    this.activity.deck.remove(new Integer(this.activity.pickedCard));
                    this.activity.discardPile.remove(new Integer(this.activity.pickedCard));
                }
                // With chainPenalty 6, the 8 draws are revealed from 1000 to 3800 ms, and
                // opponentTurn runs at 4300 ms.
                new Handler().postDelayed(new RoundEndTaskTwo(this), ((this.activity.chainPenalty + 1) * 400) + 1500);
            } else {
                // The chain is answered, no picks are owed and oneCardLayout is down to one child,
                // so the player wins and phoneBlocked stops further play.
                this.activity.phoneBlocked = 1;
                Entry.winCount++;
                this.activity.scoreView.setText(Entry.lossCount + "--:--" + Entry.winCount + " " + this.activity.getIntent().getExtras().getString("name"));
                MainActivity.showResult(this.activity, "You Win!!", "makhlitilya mangol , brabo brabo brabo");
                this.activity.playSound(true);
            }
        }
        // chainPenalty returns to 6 unless chainRaised is set. Nothing here clears chainRaised, so
        // once it is set this line no longer restores 6.
        if (this.activity.chainRaised == 0) {
            this.activity.chainPenalty = 6;
        }
    }
}
