/*
 * Dialog-styled activity whose content depends on the "message" extra. It shows a loss or win
 * result, the contact card opened from the menu, or, for any other text, a quit confirmation. Back
 * and replay act on the game through the static MainActivity.instance, and back also touches
 * Entry's counters and instance. Replay restarts the game by passing this dialog's own extras to a
 * new MainActivity.
 */
package com.garravo.hez2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tahiri.hezlik2.R;

public class ScoreDialog extends Activity implements View.OnClickListener {
	ImageView resultImage;
	Button backButton;
	Button replayButton, rateButton, messageButton, spaceButton;
	LinearLayout layout;
	private TextView gameOverText;
	TextView contactText;
	/**
	 * Set to 1 only in quit mode, where the replay button reads Cancel and just closes the dialog.
	 */
	int isQuit = 0;

	private void setupViews() {

		// Win and loss results cannot be dismissed by tapping outside; contact and quit modes turn
		// this back on below.
		setFinishOnTouchOutside(false);
		getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		layout = (LinearLayout) findViewById(R.id.LinearLayout1);

		Typeface myfont = Typeface.createFromAsset(getAssets(),
				"fonts/sweet.ttf");
		resultImage = (ImageView) findViewById(R.id.ivScoreResult);
		gameOverText = (TextView) findViewById(R.id.tvGameOver);

		backButton = (Button) findViewById(R.id.btnBack);
		backButton.setOnClickListener(this);
		backButton.setTypeface(myfont);
		replayButton = (Button) findViewById(R.id.btnReplay);
		replayButton.setOnClickListener(this);
		replayButton.setTypeface(myfont);

		rateButton = (Button) findViewById(R.id.bRate);
		rateButton.setOnClickListener(this);
		messageButton = (Button) findViewById(R.id.bMessage);
		messageButton.setOnClickListener(this);
		// Gets no listener; it is only hidden, in contact mode.
		spaceButton = (Button) findViewById(R.id.bEspace);

		gameOverText.setTypeface(myfont);

		contactText = (TextView) findViewById(R.id.tvContactmsg);
		contactText.setTypeface(myfont);
		Intent intent = getIntent();
		// Callers must supply extras with "message"; without extras, or with a null message, the
		// calls below throw.
		String message = intent.getExtras().getString("message");

		gameOverText.setText(message);

		// Matching is exact, trailing space included: "You Lose!!" without the space falls through
		// to the quit branch.
		if (message.equals("You Lose!! ")) {
			resultImage.setImageResource(R.drawable.lose);
			layout.setBackgroundResource(R.drawable.circleredquit);
		} else if (message.equals("You Win!!")) {
			resultImage.setImageResource(R.drawable.win);
		} else if (message.equals("Contact")) {
			resultImage.setImageResource(R.drawable.contact);
			backButton.setVisibility(View.GONE);
			replayButton.setVisibility(View.GONE);
			spaceButton.setVisibility(View.INVISIBLE);
			rateButton.setVisibility(View.VISIBLE);
			messageButton.setVisibility(View.VISIBLE);

			contactText
					.setText("pour vos remarques , merci de me contacter à :\n hez2dev@mail.example\n fb.com/hez2dev");
			contactText.setVisibility(View.VISIBLE);
			setFinishOnTouchOutside(true);

		} else {
			// quit confirmation
			resultImage.setImageResource(R.drawable.quit);
			// Any text other than the three exact strings lands here.
			isQuit = 1;

			replayButton.setText("Cancel");

			setFinishOnTouchOutside(true);
		}

	}

	@Override
	public void onBackPressed() {
		// super closes the dialog first, then the game is finished too; any exception, such as
		// from a null instance, is swallowed.
		super.onBackPressed();

		try {

			MainActivity.instance.finish();

		} catch (Exception e) {

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			// If finishing the game throws, the counters are not reset and the menu is finished
			// instead.
			this.finish();
			try {
				MainActivity.instance.finish();
				Entry.lossCount =0;
				Entry.winCount =0;
			} catch (Exception e) {
				Entry.instance.finish();
			}
			break;
		case R.id.btnReplay:
			finish();
			// Outside quit mode only, the old game ends and a new one starts with this dialog's
			// extras, message included.
			if (isQuit == 0) {
				MainActivity.instance.finish();
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtras(getIntent().getExtras());
				startActivity(intent);
			}

			break;
		case R.id.bMessage: {

			// The rfc822 type targets email clients; if none is installed, a toast is shown.
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "hez2dev@mail.example" });
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "about Hez2");
			try {
				startActivity(Intent.createChooser(emailIntent, "Send mail..."));

			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(getBaseContext(),
						"There are no email clients installed.",
						Toast.LENGTH_SHORT).show();
			}

		}
			break;
		case R.id.bRate: {
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(gotoMarket);
			} catch (ActivityNotFoundException e) {
				Toast toast = Toast.makeText(this,
						" unable to find market app", Toast.LENGTH_LONG);
				toast.show();
			}

		}
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// A fully transparent window background behind the dialog layout.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		setContentView(R.layout.activity_score_dialog);
		// Runs after setContentView because every view lookup needs the inflated dialog layout.
		setupViews();
	}
}
