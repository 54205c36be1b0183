/*
 * Main menu that holds the five game settings: table color, card back, start mode, card count and
 * player name. onCreate fills them from the "MyPref" preferences, then initViews lets intent
 * extras from Setting replace them, and onStop writes them back, so edits survive restarts. Play
 * passes the settings to MainActivity. Setting receives them while this menu finishes, and Setting
 * later recreates the menu with the edited values. ScoreDialog uses the static counters and
 * instance.
 */
package com.garravo.hez2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.tahiri.hezlik2.R;

public class Entry extends Activity implements View.OnClickListener,
		Animation.AnimationListener {

	public static boolean soundEnabled = true;
	/**
	 * Set to the newest menu in onCreate; ScoreDialog finishes it when finishing the game throws.
	 */
	public static Entry instance = null;
	Button playButton, howToPlayButton, settingButton, contactButton,
			tellFriendButton, noteButton;
	String tableColor = "green";
	String cardBack = "back";
	String playerName = "User";
	String startMode = "moi";
	int cardCount = 5;
	ImageView logoView;
	Animation logoAnimation;
	public static int round = 0;
	/**
	 * Counters shared across game activities; ScoreDialog's back button resets both to 0 after
	 * finishing the game.
	 */
	public static int winCount = 0;
	public static int lossCount = 0;

	/**
	 * Each preference falls back to the field's current value, so on a first run with nothing
	 * stored the fields keep green, back, User, moi and 5.
	 */
	private void loadPreferences() {
		SharedPreferences prefs = this.getSharedPreferences("MyPref",
				MODE_PRIVATE);
		cardBack = prefs.getString("back", cardBack);
		startMode = prefs.getString("sStart", startMode);

		tableColor = prefs.getString("color", tableColor);
		cardCount = prefs.getInt("countCard", cardCount);
		playerName = prefs.getString("name", playerName);

	}

	public void initViews() {
		Typeface myfont = Typeface.createFromAsset(getAssets(),
				"fonts/sweet.ttf");
		playButton = (Button) findViewById(R.id.bPlay);
		howToPlayButton = (Button) findViewById(R.id.bHowToPlay);
		settingButton = (Button) findViewById(R.id.bSetting);
		contactButton = (Button) findViewById(R.id.bContact);
		tellFriendButton = (Button) findViewById(R.id.bTellFriend);
		noteButton = (Button) findViewById(R.id.bnoter);

		playButton.setOnClickListener(this);
		howToPlayButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		tellFriendButton.setOnClickListener(this);
		noteButton.setOnClickListener(this);

		playButton.setTypeface(myfont);
		howToPlayButton.setTypeface(myfont);
		settingButton.setTypeface(myfont);

		logoView = (ImageView) findViewById(R.id.imgLogo);
		// settings handed over by the Setting screen, if any
		try {
			// Started from the launcher there are no extras, so getExtras() returns null and the
			// first call throws; the catch swallows it and the stored preferences stay. Started by
			// Setting, all five values are replaced.
			Intent intent = getIntent();
			tableColor = intent.getExtras().getString("color");
			cardBack = intent.getExtras().getString("back");
			startMode = intent.getExtras().getString("sStart");
			// If extras exist but lack this key, Bundle.getInt yields 0 rather than throwing.
			cardCount = intent.getExtras().getInt("countCard");
			playerName = intent.getExtras().getString("name");

		} catch (Exception e) {
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {

		case R.id.bPlay: {
			// No finish here, so the menu stays beneath the game.
			intent = new Intent(this, MainActivity.class);
			intent.putExtra("color", tableColor);
			intent.putExtra("back", cardBack);
			intent.putExtra("sStart", startMode);
			intent.putExtra("countCard", cardCount);
			intent.putExtra("name", playerName);
			startActivity(intent);
		}
			break;
		case R.id.bSetting: {

			// This menu finishes right after, so its onStop saves the pre-edit values, and Setting
			// later starts a new Entry whose initViews reads the edited ones from extras.
			intent = new Intent(this, Setting.class);
			intent.putExtra("color", tableColor);
			intent.putExtra("back", cardBack);
			intent.putExtra("sStart", startMode);
			intent.putExtra("countCard", cardCount);
			intent.putExtra("name", playerName);
			startActivity(intent);
			finish();

		}
			break;
		case R.id.bnoter: {
			// Opens this package's store page; if no app can handle it, a toast is shown.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
			// getPackageName() pour obtenir
			// le nom du package de l'application en cours d'exécution

			try {
				startActivity(gotoMarket);
			} catch (ActivityNotFoundException e) {

				Toast toast = Toast.makeText(this,
						" unable to find market app", Toast.LENGTH_LONG);
				toast.show();
			}
		}
			break;
		case R.id.bHowToPlay: {
			startActivity(new Intent(Entry.this, HowToPlay.class));
		}
			break;
		case R.id.bContact: {
			// ScoreDialog treats the exact message "Contact" as its contact mode, hiding the game
			// buttons and showing the rate and mail ones.
			intent = new Intent(this, ScoreDialog.class);
			intent.putExtra("message", "Contact");
			startActivity(intent);
		}
			break;
		case R.id.bTellFriend: {
			try {
				// Shares a plain-text message through a chooser; any exception is ignored.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "\nUn jeu 100% marocaine (y)"

				+ "\n\nhttps://play.google.com/store/apps/details?id=com.example.hezlik2 \n\n";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Cartes Hez2");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent,
						"partagez Hez2 avec vos amis"));
			} catch (Exception e) {

			}
		}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, which Android enforces by
		// throwing.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.entry);
		instance = this;
		// Order matters: preferences first, then extras in initViews, so values from Setting win
		// over stored ones.
		loadPreferences();
		initViews();
		logoAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.rotate);
		logoAnimation.setAnimationListener(Entry.this);
		logoView.startAnimation(logoAnimation);

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs whenever the menu stops, including when it finishes for Setting; commit writes the
		// five values synchronously.
		SharedPreferences.Editor editor = this.getSharedPreferences("MyPref",
				MODE_PRIVATE).edit();

		editor.putString("back", cardBack);
		editor.putString("sStart", startMode);
		editor.putString("color", tableColor);
		editor.putInt("countCard", cardCount);
		editor.putString("name", playerName);
		editor.commit();

	}

}
