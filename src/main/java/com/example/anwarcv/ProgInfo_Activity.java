/*
 * Shows the title, description and image of the program chosen in ProgList, which passes them
 * through the public static fields before starting this screen. Tapping the image opens
 * Image_Activity, which reads the same programId, and the back image closes the screen.
 */
package com.example.anwarcv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.anwarprogrammer.anwarcv.R;

public class ProgInfo_Activity extends Activity {
	/**
	 * Must be assigned before this activity starts; static values last only as long as the app's
	 * process.
	 */
	public static long programId;
	public static String programInfo, programTitle;
	ImageView formImage, backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.proginfo_activity);
		setTitle(programTitle);
		Toast.makeText(getBaseContext(), programTitle, Toast.LENGTH_LONG).show();
		formImage = (ImageView) findViewById(R.id.imagePForm);
		backButton = (ImageView) findViewById(R.id.imageB);
		TextView infoText = (TextView) findViewById(R.id.txtPInfo);
		infoText.setText(programInfo);
		formImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent("com.example.anwarcv.IMAGE_ACTIVITY");
				startActivity(intent);
				
			}
		});

		// Ids 1 to 4 pick a bundled drawable. Any other id keeps whatever image the layout
		// defines.
		if (programId == 1) {
			formImage.setImageResource(R.drawable.sas2);
			
		} else if (programId == 2) {
			formImage.setImageResource(R.drawable.ms2);
			
		} else if (programId == 3) {
			formImage.setImageResource(R.drawable.s2);
		} else if (programId == 4) {
			formImage.setImageResource(R.drawable.s3);
		}

		backButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				backButton.setBackgroundResource(R.drawable.img_border3);
				// Returning false lets the tap go on to the click listener.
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
