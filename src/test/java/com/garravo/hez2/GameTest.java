/*
 * Robolectric tests that play real games. Each test starts the game from the menu's Play and lets
 * the deal finish, then replaces both hands and the top card with fixed cards so that each rule
 * plays out the same way on every run. The phone's moves and the card reveals are Handler tasks,
 * so the tests advance the main looper by set times before they check. Entry's counters are static
 * and shared by every game, so they are reset before each test.
 */
package com.garravo.hez2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.tahiri.hezlik2.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void resetCounters() {
        Entry.round = 0;
        Entry.winCount = 0;
        Entry.lossCount = 0;
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within the given time, which is how the delayed moves
        // take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the game from the menu's Play, with the start mode stored, and lets the deal end. */
    private static MainActivity game(String start) {
        // Only sStart is stored; the other settings keep their defaults, which include five cards
        // per hand and the name User.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .edit().putString("sStart", start).commit();
        Entry entry = Robolectric.buildActivity(Entry.class).setup().get();
        entry.findViewById(R.id.bPlay).performClick();
        MainActivity game = Robolectric.buildActivity(MainActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup().get();
        // With five cards, the start task is due at 1600 ms, so 2000 ms covers the whole deal.
        idle(2000);
        return game;
    }

    /** Replaces the phone's hand or the player's with these cards, and puts top on the pile. */
    private static void deal(MainActivity game, boolean phone, int top, int... cards) {
        LinearLayout hand = phone ? game.twoCardLayout : game.oneCardLayout;
        // Child 0 is the hand's non-card child and stays; only the card buttons are removed.
        hand.removeViews(1, hand.getChildCount() - 1);
        (phone ? game.zeroCards : game.pendingZeroCards).clear();
        (phone ? game.oneCards : game.pendingOneCards).clear();
        if (phone) {
            game.phoneCards.clear();
        }
        for (int card : cards) {
            ImageButton button = MainActivity.addCardButton(game, hand, card);
            if (phone) {
                game.phoneCards.add(button);
            }
            if (card % 10 == 0) {
                (phone ? game.zeroCards : game.pendingZeroCards).add(button);
            }
            if (card % 10 == 1) {
                (phone ? game.oneCards : game.pendingOneCards).add(button);
            }
        }
        // The counters are recomputed from the lists so that they agree, as drawCard and playCard
        // expect.
        game.zeroInHand = game.zeroCards.size();
        game.oneInHand = game.oneCards.size();
        game.zeroPending = game.pendingZeroCards.size();
        game.onePending = game.pendingOneCards.size();
        game.topCard = top;
        game.topCardCopy = top;
    }

    private static void tap(MainActivity game, int card) {
        for (int i = 1; i < game.oneCardLayout.getChildCount(); i++) {
            // card is boxed to an Integer, so equals compares the values with the Integer tag.
            if (game.oneCardLayout.getChildAt(i).getTag().equals(card)) {
                game.oneCardLayout.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no card " + card + " in the player's hand");
    }

    private static int cards(LinearLayout hand) {
        return hand.getChildCount() - 1;
    }

    private static ScoreDialog result(MainActivity game, String message) {
        // The latest activity the game started, which endGame and onBackPressed open through
        // showResult.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(message, intent.getStringExtra("message"));
        // name is one of the copied game extras, which shows that the settings travel with the
        // message.
        assertEquals("User", intent.getStringExtra("name"));
        return Robolectric.buildActivity(ScoreDialog.class, intent).setup().get();
    }

    @Test
    public void aMatchingCardLandsOnThePileAndOthersDoNot() {
        MainActivity game = game("moi");
        deal(game, true, 25, 14, 18);
        deal(game, false, 25, 35, 31, 17);
        // 31 matches neither suit 2 nor rank 5, so nothing changes; 35 then matches by rank.
        tap(game, 31);
        assertEquals(25, game.topCard);
        assertEquals(3, cards(game.oneCardLayout));
        tap(game, 35);
        assertEquals(35, game.topCard);
        assertEquals(2, cards(game.oneCardLayout));
        assertTrue(game.discardPile.contains(25));
        // This passes RoundEndTaskThree at 1200 ms; 14 and 18 match neither suit 3 nor rank 5.
        idle(1300);
        // the phone has no match for 35, so it draws
        assertEquals(3, cards(game.twoCardLayout));
        assertEquals(1, game.turnOpen);
    }

    @Test
    public void theDeckGivesTheDrawAndThePhoneMoves() {
        MainActivity game = game("moi");
        deal(game, true, 25, 34, 27);
        deal(game, false, 25, 38);
        int deck = game.deck.size();
        // The draw adds one card to the player's hand; the phone's move is due at 800 ms.
        game.cartaButton.performClick();
        assertEquals(2, cards(game.oneCardLayout));
        assertEquals(deck - 1, game.deck.size());
        idle(900);
        // 34 fails against 25, so the phone plays 27, its first card of suit 2.
        assertEquals(27, game.topCard);
        assertEquals(1, cards(game.twoCardLayout));
    }

    @Test
    public void anEmptyDeckIsRefilledFromTheDiscardPile() {
        MainActivity game = game("moi");
        game.deck.clear();
        game.discardPile.clear();
        game.discardPile.addAll(Arrays.asList(3, 4));
        game.cartaButton.performClick();
        // The refill copies [3, 4] into the deck, and the draw removes its card from both lists.
        // Since 3 + 4 = 7, each list keeps 7 - drawn.
        int drawn = game.pickedCard;
        assertTrue(drawn == 3 || drawn == 4);
        assertEquals(Arrays.asList(7 - drawn), game.deck);
        assertEquals(Arrays.asList(7 - drawn), game.discardPile);
    }

    @Test
    public void emptyingTheHandWinsAndBackResetsTheScore() {
        MainActivity game = game("moi");
        deal(game, false, 25, 23);
        // 23 is the player's last card, so the win is counted at once, with no idling.
        tap(game, 23);
        assertEquals(1, Entry.winCount);
        assertEquals("0--:--1 User", game.scoreView.getText().toString());
        assertTrue(shadowOf(game.playSoundPool).wasResourcePlayed(R.raw.win));
        ScoreDialog dialog = result(game, "You Win!!");
        dialog.findViewById(R.id.btnBack).performClick();
        assertEquals(0, Entry.winCount);
        assertTrue(game.isFinishing());
    }

    @Test
    public void thePhoneEmptyingItsHandLosesAndReplayKeepsTheSettings() {
        MainActivity game = game("moi");
        deal(game, true, 25, 27);
        deal(game, false, 25, 38, 31);
        // After the draw, the phone plays 27 on 25 by suit and empties its hand.
        game.cartaButton.performClick();
        idle(900);
        assertEquals(1, Entry.lossCount);
        // The message keeps endGame's trailing space.
        ScoreDialog dialog = result(game, "You Lose!! ");
        dialog.findViewById(R.id.btnReplay).performClick();
        Intent replay = shadowOf(dialog).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), replay.getComponent().getClassName());
        // Replay restarts MainActivity with the copied sStart.
        assertEquals("moi", replay.getStringExtra("sStart"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void backAsksToQuitAndCancelOnlyCloses() {
        MainActivity game = game("moi");
        game.onBackPressed();
        ScoreDialog dialog = result(game, "Quit ?");
        // In the quit dialog, the replay button is labelled Cancel.
        Button cancel = (Button) dialog.findViewById(R.id.btnReplay);
        assertEquals("Cancel", cancel.getText().toString());
        cancel.performClick();
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
        assertFalse(game.isFinishing());
    }

    @Test
    public void aSixLetsThePlayerChooseTheSuitAndIsDiscardedAsItself() {
        MainActivity game = game("moi");
        deal(game, true, 15, 37, 24);
        deal(game, false, 15, 16, 38);
        // 16 matches 15 by suit and, being a rank 6, opens typeMenu instead of passing the turn.
        tap(game, 16);
        assertTrue(game.typeMenu.window.isShowing());
        // Item 2 is suit 2, so topCard becomes the code 26 while the real card 16 stays in
        // topCardCopy.
        game.typeMenu.items.getChildAt(2).performClick();
        assertEquals(26, game.topCard);
        assertEquals(16, game.topCardCopy);
        idle(1300);
        // the phone follows the chosen suit, and the real six goes to the discard pile
        assertEquals(24, game.topCard);
        assertTrue(game.discardPile.contains(16));
        assertFalse(game.discardPile.contains(26));
    }

    @Test
    public void aRankOneIsAnsweredOrTheOtherSideDraws() {
        MainActivity game = game("moi");
        deal(game, true, 15, 11, 34);
        deal(game, false, 15, 21, 38);
        // On the draw, the phone plays 11 on 15 by suit, and the player faces a rank 1 with 21 to
        // answer it.
        game.cartaButton.performClick();
        idle(900);
        assertEquals(11, game.topCard);
        assertTrue(game.oneMenu.window.isShowing());
        // the drawn card may be a rank 1 too: the draw item is the last
        LinearLayout items = game.oneMenu.items;
        assertEquals("draw 2", ((Button) items.getChildAt(items.getChildCount() - 1)).getText().toString());
        // Item 0 is 21, the first of the player's rank-1 cards.
        game.oneMenu.items.getChildAt(0).performClick();
        assertEquals(21, game.topCard);
        idle(2500);
        // the phone has no rank-1 card: it draws four and the player moves again
        assertEquals(5, cards(game.twoCardLayout));
        assertEquals(1, game.turnOpen);
    }

    @Test
    public void aRankZeroIsAnsweredOrTheOtherSideLosesItsTurn() {
        MainActivity game = game("moi");
        deal(game, true, 25, 10, 34, 37);
        deal(game, false, 25, 20, 30, 38);
        // 20 matches 25 by suit, and the phone answers at once with its own rank 0, 10.
        tap(game, 20);
        assertEquals(10, game.topCard);
        idle(1000);
        assertTrue(game.zeroMenu.window.isShowing());
        // Item 0 is 30, the player's remaining rank-0 card.
        game.zeroMenu.items.getChildAt(0).performClick();
        assertEquals(30, game.topCard);
        // The phone holds no rank 0 to meet 30, so it loses its next move.
        assertEquals(1, game.phoneBlocked);
        idle(2000);
        // the phone has no rank-0 card left: it does not move, and the player plays again
        assertEquals(2, cards(game.twoCardLayout));
        // 38 matches 30 by suit, and playing it clears phoneBlocked.
        tap(game, 38);
        assertEquals(38, game.topCard);
    }

    @Test
    public void startModes() {
        // The phone still holding its five dealt cards shows that the player started.
        assertEquals(5, cards(game("moi").twoCardLayout));
        assertTrue(cards(game("phone").twoCardLayout) != 5);
        // With the round reset to 0, the first Tour game lets the player start and the second lets
        // the phone start.
        assertEquals(5, cards(game("Tour").twoCardLayout));
        assertTrue(cards(game("Tour").twoCardLayout) != 5);
    }

    @Test
    public void anAdShowsOneTimeInNine() {
        MainActivity game = game("moi");
        // game.random is replaced so that every draw is fixed; the test expects the "Ad" toast for
        // 5 and no toast for 4.
        game.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 5;
            }
        };
        game.interstitial.loadAd();
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        game.random = new Random(0) {
            @Override
            public int nextInt(int bound) {
                return 4;
            }
        };
        game.interstitial.loadAd();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
