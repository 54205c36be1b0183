/*
 * Help screen that steps through three images with one button. Page one leads to two, two leads to
 * three, and a click on three closes the screen.
 */
package com.garravo.hez2;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.tahiri.hezlik2.R;

public class HowToPlay extends Activity implements View.OnClickListener {

	ImageView pageImage;
	Button nextButton;

	// steps through the help pages and closes after the last one
	@Override
	public void onClick(View v) {
		// The current page is found by comparing the shown drawable's ConstantState with one
		// freshly loaded from resources; if the image matches none of the three, the click does
		// nothing.
		if (pageImage.getDrawable().getConstantState()
				.equals(getResources().getDrawable(R.drawable.one).getConstantState())) {
			pageImage.setImageResource(R.drawable.two);
		} else if (pageImage.getDrawable().getConstantState()
				.equals(getResources().getDrawable(R.drawable.two).getConstantState())) {
			pageImage.setImageResource(R.drawable.three);
		} else if (pageImage.getDrawable().getConstantState()
				.equals(getResources().getDrawable(R.drawable.three).getConstantState())) {
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.howtoplay);

		Typeface myfont = Typeface.createFromAsset(getAssets(),
				"fonts/sweet.ttf");

		nextButton = (Button) findViewById(R.id.bSuivant);
		pageImage = (ImageView) findViewById(R.id.ivSuivant);

		nextButton.setOnClickListener(this);

		nextButton.setTypeface(myfont);

	}

}
