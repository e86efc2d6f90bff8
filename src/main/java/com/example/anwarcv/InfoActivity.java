/*
 * Displays the about text that MainActivity read from a raw resource, with a back button that
 * closes the screen.
 */
package com.example.anwarcv;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.anwarprogrammer.anwarcv.R;

public class InfoActivity extends Activity {
	TextView certificateText;

	void showToast(String message) {
		Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_activity);

		showToast(getBaseContext().getResources().getString(
				R.string.InfoActivity));
		certificateText = (TextView) findViewById(R.id.txtCert);
		// aboutText is a static string filled in MainActivity.onCreate. It stays empty if that
		// read did not run or if the database copy before it threw.
		certificateText.setText(MainActivity.aboutText);
		

		final ImageButton backButton = (ImageButton) findViewById(R.id.imageButton1);

		backButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				backButton.setBackgroundResource(R.drawable.img_border3);
				// Returning false lets the click listener below still receive the tap.
				return false;
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backButton.setBackgroundResource(R.drawable.img_border2);
				finish();
			}
		});

	}

}
