/*
 * Runs one card game between the player and the phone on a single screen. onCreate fills the deck,
 * deals both hands, turns the top card and schedules whichever side starts. After that, the
 * player's taps reach onClick and the phone's moves run through opponentTurn, mostly behind
 * Handler delays so that animations finish first. drawCard and playCard move the cards and keep
 * the deck, the discard pile, the pile images and the rank-0 and rank-1 lists with their counters
 * in step. CardPile menus lock the board while the player answers a rank 0, 1 or 6, and endGame
 * hands the result to ScoreDialog.
 */
package com.garravo.hez2;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.tahiri.hezlik2.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

/**
 * Game screen: the player against the phone. The 40 cards are coded suit*10+rank (suit 0..3, rank
 * 0..9) and drawn as "card" + code, with the suit icon "type_" + suit. A card plays on the pile
 * when its suit or its rank matches topCard. Rank 6 lets its player choose the suit, rank 1 makes
 * the other side answer with a rank-1 card or draw, and rank 0 makes it answer with a rank-0 card
 * or lose its turn. The side that empties its hand wins.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Set in onCreate so that ScoreDialog can close the game.
	 */
	public static MainActivity instance = null;
	ImageView daraView, daraBackView, typeIcon;
	ImageButton cartaButton;
	TextView scoreView;
	/**
	 * The player's hand and the phone's. Each holds one child that is no card.
	 */
	LinearLayout oneCardLayout, twoCardLayout;
	HorizontalScrollView scrollView, scrollView2;
	/**
	 * zeroMenu and oneMenu are rebuilt on each use from the current pending cards; typeMenu is
	 * built once in onCreate.
	 */
	CardPile zeroMenu, oneMenu, typeMenu;
	/**
	 * Holds Integer card codes. deck holds the cards not yet dealt, and discardPile holds the
	 * cards covered on the pile.
	 */
	ArrayList<Integer> deck = new ArrayList<Integer>();
	ArrayList<Integer> discardPile = new ArrayList<Integer>();
	Random random = new Random();
	int pickedCard;
	/**
	 * After a rank 6, topCard is 10*suit+6 for the chosen suit while topCardCopy keeps the real card.
	 */
	int topCard, topCardCopy;
	/**
	 * The player's rank-0 and rank-1 buttons, counted by zeroPending and onePending.
	 */
	ArrayList<ImageButton> pendingZeroCards = new ArrayList<ImageButton>();
	ArrayList<ImageButton> pendingOneCards = new ArrayList<ImageButton>();
	int zeroPending = 0, onePending = 0;
	/**
	 * The phone's hand, and its rank-0 and rank-1 buttons counted by zeroInHand and oneInHand.
	 */
	ArrayList<ImageButton> phoneCards = new ArrayList<ImageButton>();
	LinkedList<ImageButton> zeroCards = new LinkedList<ImageButton>();
	LinkedList<ImageButton> oneCards = new LinkedList<ImageButton>();
	int zeroInHand = 0, oneInHand = 0;
	/**
	 * In a rank-1 chain, passPenalty is what the player draws on passing and chainPenalty what the
	 * side that can't answer the next rank-1 card draws.
	 */
	int passPenalty = 2, chainPenalty = 6, chainRaised = 0;
	/**
	 * The player may play or draw while turnOpen is 1, once dealOver is 1 (the deal is over).
	 */
	int turnOpen = 1, dealOver = 0;
	/**
	 * 1 where the phone must not move next: it lost its turn, or the game is over.
	 */
	int phoneBlocked = 0;
	String backImageName;
	SoundPool playSoundPool, drawSoundPool;
	int playSoundId, drawSoundId, winSoundId, loseSoundId;
	InterstitialAd interstitial;

	/**
	 * Adds a button for the card to the hand and returns it: tagged with the card and showing
	 * "card" + card. The player's cards play when tapped.
	 */
	static ImageButton addCardButton(MainActivity activity, LinearLayout hand,
			int card) {
		ImageButton button = new ImageButton(activity);
		// The tag carries the card code, and matches, playCard and buildMenu read it back, so
		// every hand button needs it.
		button.setTag(Integer.valueOf(card));
		button.setImageResource(activity.drawable("card" + card));
		if (hand == activity.oneCardLayout) {
			button.setOnClickListener(activity);
		}
		hand.addView(button);
		return button;
	}

	/**
	 * Opens ScoreDialog with the message and the game's five extras, so that Replay keeps them,
	 * and toasts the text.
	 */
	static void showResult(MainActivity activity, String message, String text) {
		Intent intent = new Intent(activity, ScoreDialog.class);
		intent.putExtras(activity.getIntent().getExtras());
		intent.putExtra("message", message);
		activity.startActivity(intent);
		Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
	}

	private int drawable(String name) {
		// getIdentifier returns 0 when no drawable has this name.
		return getResources().getIdentifier(name, "drawable", getPackageName());
	}

	private boolean matches(int card) {
		// The rank is the last digit and the suit the tens digit. With topCard 25, card 35 matches
		// by rank 5 and 21 by suit 2, while 31 matches neither.
		return card % 10 == topCard % 10 || card / 10 == topCard / 10;
	}

	/**
	 * Deals a card from the deck into the hand, face down in the phone's, and reveals it after
	 * the delay. An empty deck is refilled from the discard pile first, as the listeners do.
	 */
	private void drawCard(LinearLayout hand, long delay) {
		if (deck.size() == 0) {
			// The discard pile is copied in and not emptied, and the drawn card is then removed
			// from both lists. With an empty deck and a discard pile of [3, 4], drawing 3 leaves
			// [4] in each.
			deck.addAll(discardPile);
		}
		// Picks uniformly from what is left. If both the deck and the discard pile are empty,
		// nextInt(0) throws.
		pickedCard = deck.get(random.nextInt(deck.size()));
		ImageButton card = addCardButton(this, hand, pickedCard);
		card.setVisibility(View.INVISIBLE);
		if (hand == twoCardLayout) {
			card.setImageResource(drawable(backImageName));
			phoneCards.add(card);
			// Rank-1 and rank-0 cards also go into their own lists with counters, which onClick
			// and answerOne read to decide whether a side can answer.
			if (pickedCard % 10 == 1) {
				oneInHand++;
				oneCards.add(card);
			}
			if (pickedCard % 10 == 0) {
				zeroInHand++;
				zeroCards.add(card);
			}
		} else {
			if (pickedCard % 10 == 1) {
				onePending++;
				pendingOneCards.add(card);
			}
			if (pickedCard % 10 == 0) {
				zeroPending++;
				pendingZeroCards.add(card);
			}
		}
		// Callers pass growing delays (400, 800, ...) so that successive cards appear one after
		// another.
		new Handler().postDelayed(new ShowCardTaskFour(this, card), delay);
		// Removing Integer.valueOf removes the card value; remove(int) would remove by index
		// instead.
		deck.remove(Integer.valueOf(pickedCard));
		discardPile.remove(Integer.valueOf(pickedCard));
	}

	/**
	 * Moves the card from the hand onto the pile. The card under it goes to the discard pile.
	 */
	private void playCard(ImageButton card, LinearLayout hand) {
		if (Entry.soundEnabled) {
			playSoundPool.play(playSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
		}
		int[] from = new int[2];
		card.getLocationInWindow(from);
		int[] to = new int[2];
		daraView.getLocationInWindow(to);
		// Animates daraView, the pile image, from the played card's spot onto the pile.
		animateCardMove(from, to, daraView, hand == oneCardLayout);
		// After a rank 6, topCard is only the code of the named suit, so the real card comes from
		// topCardCopy. For example, with topCard 26 over a real 16, it is 16 that goes to the
		// discard pile.
		if (topCard % 10 == 6) {
			discardPile.add(Integer.valueOf(topCardCopy));
		} else {
			discardPile.add(Integer.valueOf(topCard));
		}
		// This line and the discard step above read the old top card, so they must run before
		// topCard is overwritten.
		daraBackView.setImageResource(drawable("card" + topCardCopy));
		topCard = (Integer) card.getTag();
		// A real card is on top again, so topCard and topCardCopy agree until the next rank 6
		// names a suit.
		topCardCopy = topCard;
		daraView.setImageResource(drawable("card" + topCard));
		typeIcon.setImageResource(drawable("type_" + topCard / 10));
		hand.removeView(card);
		// The card is removed from every tracking list whichever hand it came from; a counter
		// drops only when its list held the card.
		if (pendingZeroCards.remove(card)) {
			zeroPending--;
		}
		if (pendingOneCards.remove(card)) {
			onePending--;
		}
		phoneCards.remove(card);
		if (zeroCards.remove(card)) {
			zeroInHand--;
		}
		if (oneCards.remove(card)) {
			oneInHand--;
		}
	}

	/**
	 * Slides the view from "from" to its place at "to"; a card that the player plays also turns
	 * as it lands.
	 */
	void animateCardMove(int[] from, int[] to, View view, boolean played) {
		AnimationSet move = new AnimationSet(true);
		// The offset runs from the card's position minus the pile's position down to 0, so the
		// view starts over the card and slides back to its own place.
		move.addAnimation(new TranslateAnimation(from[0] - to[0], 0, from[1]
				- to[1], 0));
		if (played) {
			move.addAnimation(new RotateAnimation(90, 0, view.getWidth() / 2f,
					view.getHeight() / 2f));
		}
		move.setDuration(400);
		view.startAnimation(move);
	}

	void playSound(boolean win) {
		if (Entry.soundEnabled) {
			playSoundPool.play(win ? winSoundId : loseSoundId, 1.0f, 1.0f, 0, 0,
					1.0f);
		}
	}

	void showInterstitial() {
		interstitial.show();
	}

	private void showScore() {
		// Losses come first, then wins, then the name: after one win the text reads "0--:--1
		// User".
		scoreView.setText(Entry.lossCount + "--:--" + Entry.winCount + " "
				+ getIntent().getExtras().getString("name"));
	}

	private void endGame(boolean win) {
		phoneBlocked = 1;
		if (win) {
			Entry.winCount++;
		} else {
			Entry.lossCount++;
		}
		showScore();
		if (win) {
			showResult(this, "You Win!!", "makhlitilya mangol , brabo brabo brabo");
		} else {
			showResult(this, "You Lose!! ", "sga3 wtoul 3mrk ghatb9a sga3");
		}
		playSound(win);
	}

	/**
	 * Disables the player's hand and the deck while a menu waits for a choice.
	 */
	void lockBoard() {
		setBoardEnabled(false);
	}

	void unlockBoard() {
		setBoardEnabled(true);
	}

	private void setBoardEnabled(boolean enabled) {
		for (int i = 0; i < oneCardLayout.getChildCount(); i++) {
			oneCardLayout.getChildAt(i).setEnabled(enabled);
		}
		cartaButton.setEnabled(enabled);
	}

	private CardPile buildMenu(ArrayList<ImageButton> cards, String choice,
			CardListener listener, DoneListener doneListener) {
		CardPile menu = new CardPile(this);
		// At most three cards become icon items, at positions 0 to 2. The choice item always has
		// position 3, but its child index is min(cards.size(), 3).
		for (int i = 0; i < cards.size() && i < 3; i++) {
			menu.addItem(new MenuEntry(i, getResources().getDrawable(
					drawable("card" + cards.get(i).getTag()))));
		}
		menu.addItem(new MenuEntry(3, choice, null));
		menu.setListener(listener);
		menu.setDoneListener(doneListener);
		return menu;
	}

	/**
	 * The player's answer to a rank-0 card: up to three of their rank-0 cards, or pass.
	 */
	void buildZeroMenu() {
		zeroMenu = buildMenu(pendingZeroCards, "pass", new CardTapListener(this),
				new EmptyCallback(this));
	}

	/**
	 * The player's answer to a rank-1 card: up to three of their rank-1 cards, or draw passPenalty.
	 */
	void buildOneMenu() {
		oneMenu = buildMenu(pendingOneCards, "draw " + passPenalty,
				new CardTapListenerTwo(this), new EmptyCallbackTwo(this));
	}

	/**
	 * The player faces a rank-1 card worth count: oneMenu if they hold a rank-1 card, else they
	 * draw count cards and the phone moves again.
	 */
	private void answerOne(int count) {
		// answerOne(2) sets passPenalty to 2 and chainPenalty to 4; answerOne(4) sets them to 4
		// and 6.
		if (onePending != 0) {
			passPenalty = count;
			chainPenalty = count + 2;
			lockBoard();
			buildOneMenu();
			oneMenu.show(daraView);
		} else {
			for (int i = 0; i < count; i++) {
				// Cards land at 400, 800, ... ms. With count 2, RoundEndTaskFour runs at 1600 ms,
				// after the last card at 800.
				drawCard(oneCardLayout, i * 400 + 400);
			}
			lockBoard();
			new Handler().postDelayed(new RoundEndTaskFour(this),
					count * 400 + 800);
		}
	}

	/**
	 * The phone's move: it plays the first card of its hand that matches topCard, or draws one.
	 */
	void opponentTurn() {
		// This check comes first, so a move that is still queued after the game ends or a lost
		// turn does nothing, and does not even unlock the board.
		if (phoneBlocked == 1) {
			return;
		}
		unlockBoard();
		ImageButton card = null;
		for (ImageButton button : phoneCards) {
			if (matches((Integer) button.getTag())) {
				card = button;
				break;
			}
		}
		if (card != null) {
			playCard(card, twoCardLayout);
		}
		// A single child means only the non-card child is left, so the phone has won. This is
		// checked before any draw.
		if (twoCardLayout.getChildCount() == 1) {
			endGame(false);
			return;
		}
		if (card == null) {
			drawCard(twoCardLayout, 400);
		} else if (topCard % 10 == 6) {
			// The phone names the suit of its first card.
			int type = (Integer) phoneCards.get(0).getTag() / 10;
			// topCard becomes the rank-6 code of the named suit (suit 3 gives 36), while
			// topCardCopy keeps the six that was played.
			topCard = 10 * type + 6;
			typeIcon.setImageResource(drawable("type_" + type));
		} else if (topCard % 10 == 0) {
			lockBoard();
			// The player gets zeroMenu only while holding a rank-0 card; otherwise the round moves
			// on after 1200 ms.
			if (zeroPending != 0) {
				buildZeroMenu();
				zeroMenu.show(daraView);
			} else {
				new Handler().postDelayed(new RoundEndTaskFour(this), 1200);
			}
		} else if (topCard % 10 == 1) {
			answerOne(2);
		}
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored during the deal and while it is not the player's turn.
		if (turnOpen == 0 || dealOver == 0) {
			return;
		}
		if (v == cartaButton) {
			// Instead of playing, the player draws a card and the phone moves.
			phoneBlocked = 0;
			turnOpen = 0;
			if (Entry.soundEnabled) {
				drawSoundPool.play(drawSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
			}
			drawCard(oneCardLayout, 100);
			new Handler().postDelayed(new ScrollBottomTask(this), 200);
			new Handler().postDelayed(new RoundEndTaskThree(this), 800);
			return;
		}
		int card = (Integer) v.getTag();
		if (!matches(card)) {
			return;
		}
		// Any legal play clears phoneBlocked, so a phone that lost its turn moves again after this
		// play.
		phoneBlocked = 0;
		if (card % 10 == 0) {
			// Played as if picked first in zeroMenu, whose listener runs the phone's answer.
			pendingZeroCards.remove(v);
			// The card is removed first so that it is not listed twice. At index 0 it becomes the
			// item that the call below picks.
			pendingZeroCards.add(0, (ImageButton) v);
			buildZeroMenu();
			zeroMenu.listener.onCardPicked(zeroMenu, 0, 0);
			return;
		}
		playCard((ImageButton) v, oneCardLayout);
		if (oneCardLayout.getChildCount() == 1) {
			endGame(true);
			return;
		}
		turnOpen = 0;
		if (card % 10 == 6) {
			lockBoard();
			// typeMenu's items stand for suits 0 to 3 in that order.
			typeMenu.show(daraView);
		} else if (card % 10 != 1) {
			new Handler().postDelayed(new RoundEndTaskThree(this), 1200);
		} else if (oneInHand == 0) {
			// The phone can't answer: it draws two and the player moves again.
			drawCard(twoCardLayout, 400);
			drawCard(twoCardLayout, 800);
			turnOpen = 1;
		} else {
			// The phone answers with its first rank-1 card, and the player then faces four cards.
			playCard(oneCards.getFirst(), twoCardLayout);
			if (twoCardLayout.getChildCount() == 1) {
				endGame(false);
				return;
			}
			answerOne(4);
		}
	}

	@Override
	public void onBackPressed() {
		showResult(this, "Quit ?", "Back leaves the game, Cancel plays on");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		instance = this;
		Bundle extras = getIntent().getExtras();

		daraView = (ImageView) findViewById(R.id.ivDara);
		daraBackView = (ImageView) findViewById(R.id.ivDaraBack);
		typeIcon = (ImageView) findViewById(R.id.ivType);
		cartaButton = (ImageButton) findViewById(R.id.bCarta);
		cartaButton.setOnClickListener(this);
		scoreView = (TextView) findViewById(R.id.tvScore);
		oneCardLayout = (LinearLayout) findViewById(R.id.layoutOne);
		twoCardLayout = (LinearLayout) findViewById(R.id.layoutTwo);
		scrollView = (HorizontalScrollView) findViewById(R.id.scrollOne);
		scrollView2 = (HorizontalScrollView) findViewById(R.id.scrollTwo);

		String color = extras.getString("color");
		findViewById(R.id.layoutTable).setBackgroundResource(
				drawable(color.equals("green") ? "az" : color));
		backImageName = extras.getString("back");
		cartaButton.setImageResource(drawable(backImageName));
		showScore();

		playSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		playSoundId = playSoundPool.load(this, R.raw.play, 1);
		winSoundId = playSoundPool.load(this, R.raw.win, 1);
		loseSoundId = playSoundPool.load(this, R.raw.lose, 1);
		drawSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		drawSoundId = drawSoundPool.load(this, R.raw.draw, 1);

		typeMenu = new CardPile(this);
		// The suits are added in order, so each item's index and position both equal its suit.
		for (int type = 0; type < 4; type++) {
			typeMenu.addItem(new MenuEntry(type, getResources().getDrawable(
					drawable("type_" + type))));
		}
		typeMenu.setListener(new CardPickListener(this));
		typeMenu.setDoneListener(new NoOpDoneListener(this));

		interstitial = new InterstitialAd(this);
		interstitial.setAdListener(new AdEventListener(this));
		interstitial.loadAd();

		for (int card = 0; card < 40; card++) {
			deck.add(card);
		}
		int count = extras.getInt("countCard");
		for (int i = 0; i < count; i++) {
			// Player and phone cards alternate 100 ms apart. With count 5, the player's cards land
			// at 200 to 1000 ms and the phone's at 300 to 1100 ms.
			drawCard(oneCardLayout, i * 200 + 200);
			drawCard(twoCardLayout, i * 200 + 300);
		}
		// remove(int) takes a random index and returns that card, so the top card leaves the deck
		// without entering either hand.
		topCard = deck.remove(random.nextInt(deck.size()));
		topCardCopy = topCard;
		daraView.setImageResource(drawable("card" + topCard));
		typeIcon.setImageResource(drawable("type_" + topCard / 10));

		// "Tour" lets the player and the phone start in turn, from game to game.
		String start = extras.getString("sStart");
		// && binds tighter than ||, and Entry.round advances only for "Tour". Rounds 0, 2, ... let
		// the player start, and rounds 1, 3, ... let the phone start.
		if (start.equals("phone") || start.equals("Tour") && Entry.round++ % 2 == 1) {
			// Due at count * 200 + 600 ms, after the last dealt card at count * 200 + 100 ms; with
			// count 5 that is 1600 ms.
			new Handler().postDelayed(new EndRoundTask(this), count * 200 + 600);
		} else {
			new Handler().postDelayed(new SetFlagTask(this), count * 200 + 600);
		}
	}

}
