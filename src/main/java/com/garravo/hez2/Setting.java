/*
 * Settings screen for the five values Entry passes in: table color, card back, start mode, card
 * count and player name. setupViews reads them from intent extras and shows them. Each pair of
 * buttons then steps one value through a fixed ring, or through a bounded range for the card
 * count. The table and card back rings find the current value by comparing the shown image's
 * ConstantState with resource images, while start mode compares the label text. Saving or pressing
 * back sends all five to a new Entry and finishes this screen; that is how Entry gets them and
 * later stores them.
 */
package com.garravo.hez2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tahiri.hezlik2.R;

public class Setting extends Activity implements View.OnClickListener {
	ImageView tableImage, cardBackImage;
	Button saveButton, nextTableButton, prevTableButton, nextCardButton,
			prevCardButton, nextNumButton, prevNumButton, nextStartButton,
			prevStartButton;
	TextView numText, nameLabel, startText, label1, label4, label3, label2;
	EditText nameEdit;
	/**
	 * Holds "moi", "phone" or "Tour" once a start button is pressed; before that it is whatever
	 * Entry sent.
	 */
	String startMode;
	/**
	 * Starts from the extra; the buttons keep changes within 3 to 10.
	 */
	int cardCount;
	LinearLayout nameLayout;
	String playerName = "User";
	String tableColor = "green";
	/**
	 * Replaced by the "back" extra in setupViews, which runs in onCreate.
	 */
	String cardBack = "default";

	private void setupViews() {

		Typeface myfont = Typeface.createFromAsset(getAssets(),
				"fonts/sweet.ttf");

		tableImage = (ImageView) findViewById(R.id.ivTable);
		saveButton = (Button) findViewById(R.id.bSaveandleft);
		saveButton.setOnClickListener(this);
		nameLayout = (LinearLayout) findViewById(R.id.layoutName);
		cardBackImage = (ImageView) findViewById(R.id.ivCardBack);

		nextTableButton = (Button) findViewById(R.id.bNextTable);
		nextTableButton.setOnClickListener(this);
		nextTableButton.setTypeface(myfont);

		prevTableButton = (Button) findViewById(R.id.bPreviousTable);
		prevTableButton.setOnClickListener(this);
		prevTableButton.setTypeface(myfont);

		nextCardButton = (Button) findViewById(R.id.bNextCard);
		nextCardButton.setOnClickListener(this);
		nextCardButton.setTypeface(myfont);

		prevCardButton = (Button) findViewById(R.id.bPrevCard);
		prevCardButton.setOnClickListener(this);
		prevCardButton.setTypeface(myfont);

		prevNumButton = (Button) findViewById(R.id.bPrevNum);
		prevNumButton.setOnClickListener(this);
		prevNumButton.setTypeface(myfont);

		nextNumButton = (Button) findViewById(R.id.bNextNum);
		nextNumButton.setOnClickListener(this);
		nextNumButton.setTypeface(myfont);

		nextStartButton = (Button) findViewById(R.id.bNextStart);
		nextStartButton.setOnClickListener(this);
		nextStartButton.setTypeface(myfont);

		prevStartButton = (Button) findViewById(R.id.bPrevStart);
		prevStartButton.setOnClickListener(this);
		prevStartButton.setTypeface(myfont);

		startText = (TextView) findViewById(R.id.tvStart);
		startText.setTypeface(myfont);

		nameEdit = (EditText) findViewById(R.id.etName);

		// Placeholder until the "name" extra replaces it further down.
		nameEdit.setText("User");
		numText = (TextView) findViewById(R.id.tvNum);
		numText.setTypeface(myfont);
		nameLabel = (TextView) findViewById(R.id.tvName);
		nameLabel.setTypeface(myfont);
		// The layout's text must parse as an integer or this throws NumberFormatException; the
		// extra overwrites the value a few lines later.
		cardCount = Integer.parseInt(numText.getText() + "");
		label1 = (TextView) findViewById(R.id.tv1);
		label1.setTypeface(myfont);
		label4 = (TextView) findViewById(R.id.tv4);
		label4.setTypeface(myfont);

		label3 = (TextView) findViewById(R.id.tv3);
		label3.setTypeface(myfont);

		label2 = (TextView) findViewById(R.id.tv2);
		label2.setTypeface(myfont);

		saveButton.setTypeface(myfont);
		Intent intent = getIntent();
		// Bundle.getInt gives 0 if the key is absent; from 0 the minus button does nothing, since
		// 0 is below 4, and plus climbs 1, 2 and so on.
		cardCount = intent.getExtras().getInt("countCard");
		numText.setText(cardCount + "");

		// The color and back extras must be present; a null string makes the equals checks below
		// throw.
		tableColor = intent.getExtras().getString("color");
		playerName = intent.getExtras().getString("name");
		startMode = intent.getExtras().getString("sStart");

		startText.setText(startMode);
		nameEdit.setText(playerName);

		// "green" maps to the az image. An unknown color leaves the layout's own image, and the
		// table buttons then change nothing, as their comparisons match none of the four.
		if (tableColor.equals("black")) {
			tableImage.setImageResource(R.drawable.black);
		} else if (tableColor.equals("yellow")) {
			tableImage.setImageResource(R.drawable.yellow);
		} else if (tableColor.equals("green")) {
			tableImage.setImageResource(R.drawable.az);
		} else if (tableColor.equals("coffee")) {
			tableImage.setImageResource(R.drawable.coffee);
		}

		cardBack = intent.getExtras().getString("back");
		// Same mapping for the card back; an unknown name leaves the layout image, and the card
		// buttons then change nothing.
		if (cardBack.equals("yugioh")) {
			cardBackImage.setImageResource(R.drawable.yugioh);
		} else if (cardBack.equals("maroc")) {
			cardBackImage.setImageResource(R.drawable.maroc);
		} else if (cardBack.equals("back")) {
			cardBackImage.setImageResource(R.drawable.back);
		} else if (cardBack.equals("barcacard")) {
			cardBackImage.setImageResource(R.drawable.barcacard);
		} else if (cardBack.equals("real")) {
			cardBackImage.setImageResource(R.drawable.real);
		}
	}

	@Override
	public void onBackPressed() {
		// Back works like the save button: the typed name is read, all five values go to a fresh
		// Entry, and this screen closes instead of simply returning.
		playerName = nameEdit.getText().toString();
		Intent intent = new Intent(this, Entry.class);
		intent.putExtra("color", tableColor);
		intent.putExtra("back", cardBack);
		intent.putExtra("sStart", startMode);
		intent.putExtra("countCard", cardCount);
		intent.putExtra("name", playerName);
		startActivity(intent);
		finish();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.bPrevStart:
			// Backward ring moi to Tour to phone to moi; a label outside the three leaves
			// everything unchanged.
			if (startText.getText().equals("moi")) {
				startText.setText("Tour");
				startMode = "Tour";
			} else if (startText.getText().equals("Tour")) {
				startText.setText("phone");
				startMode = "phone";
			} else if (startText.getText().equals("phone")) {
				startText.setText("moi");
				startMode = "moi";
			}
			break;
		case R.id.bNextStart:
			// Forward ring, the reverse of the one above: moi to phone to Tour to moi.
			if (startText.getText().equals("moi")) {
				startText.setText("phone");
				startMode = "phone";
			} else if (startText.getText().equals("phone")) {
				startText.setText("Tour");
				startMode = "Tour";
			} else if (startText.getText().equals("Tour")) {
				startText.setText("moi");
				startMode = "moi";
			}
			break;

		case R.id.bPrevNum:

			// Lower bound 3: from 4 the count drops to 3, and at 3 the test fails so nothing
			// changes.
			if (cardCount >= 4) {
				cardCount -= 1;
				numText.setText(cardCount + "");
			}

			break;
		case R.id.bNextNum:

			// Upper bound 10: from 9 the count rises to 10, and at 10 the test fails.
			if (cardCount <= 9) {
				cardCount += 1;
				numText.setText(cardCount + "");
			}

			break;
		case R.id.bPreviousTable:
			// Backward ring black to coffee to yellow to green to black; the az image is stored as
			// "green", matching what setupViews maps back.
			if (tableImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.black)
							.getConstantState())) {
				tableImage.setImageResource(R.drawable.coffee);
				tableColor = "coffee";

			} else if (tableImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.coffee)
							.getConstantState())) {
				tableImage.setImageResource(R.drawable.yellow);
				tableColor = "yellow";

			} else if (tableImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.yellow)
							.getConstantState())) {
				tableImage.setImageResource(R.drawable.az);
				tableColor = "green";

			} else if (tableImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.az)
							.getConstantState())) {
				tableImage.setImageResource(R.drawable.black);
				tableColor = "black";

			}
			break;
		case R.id.bNextTable:
			// Forward ring, the reverse: black to green to yellow to coffee to black.
			if (tableImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.black)
							.getConstantState())) {
				tableImage.setImageResource(R.drawable.az);
				tableColor = "green";

			} else if (tableImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.az)
							.getConstantState())) {
				tableImage.setImageResource(R.drawable.yellow);
				tableColor = "yellow";

			} else if (tableImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.yellow)
							.getConstantState())) {
				tableImage.setImageResource(R.drawable.coffee);
				tableColor = "coffee";

			} else if (tableImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.coffee)
							.getConstantState())) {
				tableImage.setImageResource(R.drawable.black);
				tableColor = "black";

			}
			break;

		case R.id.bPrevCard:
			// Backward ring maroc to real to back to yugioh to barcacard to maroc; each branch
			// sets the image and the name together so the two stay in step.
			if (cardBackImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.maroc)
							.getConstantState())) {
				cardBackImage.setImageResource(R.drawable.real);
				cardBack = "real";
			} else if (cardBackImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.real)
							.getConstantState())) {
				cardBackImage.setImageResource(R.drawable.back);
				cardBack = "back";
			} else if (cardBackImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.back)
							.getConstantState())) {
				cardBackImage.setImageResource(R.drawable.yugioh);
				cardBack = "yugioh";
			} else if (cardBackImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.yugioh)
							.getConstantState())) {
				cardBackImage.setImageResource(R.drawable.barcacard);
				cardBack = "barcacard";
			} else if (cardBackImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.barcacard)
							.getConstantState())) {
				cardBackImage.setImageResource(R.drawable.maroc);
				cardBack = "maroc";
			}

			break;
		case R.id.bNextCard: {
			// Forward ring, the reverse: maroc to barcacard to yugioh to back to real to maroc.
			if (cardBackImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.maroc)
							.getConstantState())) {
				cardBackImage.setImageResource(R.drawable.barcacard);
				cardBack = "barcacard";

			} else if (cardBackImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.barcacard)
							.getConstantState())) {

				cardBackImage.setImageResource(R.drawable.yugioh);
				cardBack = "yugioh";

			} else if (cardBackImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.yugioh)
							.getConstantState())) {
				cardBackImage.setImageResource(R.drawable.back);
				cardBack = "back";

			} else if (cardBackImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.back)
							.getConstantState())) {
				cardBackImage.setImageResource(R.drawable.real);
				cardBack = "real";

			} else if (cardBackImage
					.getDrawable()
					.getConstantState()
					.equals(getResources().getDrawable(R.drawable.real)
							.getConstantState())) {
				cardBackImage.setImageResource(R.drawable.maroc);
				cardBack = "maroc";

			}
		}
			break;
		case R.id.bSaveandleft:
		{
			// The name is read from the edit box only here and in onBackPressed, so typing alone
			// changes nothing until one of them runs.
			playerName = nameEdit.getText().toString();
			Intent intent = new Intent(this, Entry.class);
			intent.putExtra("color", tableColor);
			intent.putExtra("back", cardBack);
			intent.putExtra("sStart", startMode);
			intent.putExtra("countCard", cardCount);
			intent.putExtra("name", playerName);
			// The new Entry reads these extras in initViews, replacing its stored preferences, and
			// saves them in its onStop.
			startActivity(intent);
			finish();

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
		setContentView(R.layout.setting);

		// Must follow setContentView, since setupViews looks up views in the setting layout.
		setupViews();

	}


}
