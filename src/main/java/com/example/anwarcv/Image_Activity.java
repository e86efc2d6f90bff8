/*
 * Shows a zoomable view of the image for the program last selected in the list, and closes when
 * the back image is tapped.
 */
package com.example.anwarcv;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.anwarprogrammer.anwarcv.R;

public class Image_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_activity);
		ImageView backImage = (ImageView) findViewById(R.id.ImageVB2);

		backImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		TouchImageView img = (TouchImageView) findViewById(R.id.ImageProgram);
		// Reads the static id set before ProgInfo_Activity was opened. Ids 1 to 4 map to the same
		// drawables as on that screen, and any other id leaves the layout's own image.
		if (ProgInfo_Activity.programId == 1) {
			img.setImageResource(R.drawable.sas2);
		} else if (ProgInfo_Activity.programId == 2) {
			img.setImageResource(R.drawable.ms2);
		} else if (ProgInfo_Activity.programId == 3) {
			img.setImageResource(R.drawable.s2);
		}else if (ProgInfo_Activity.programId == 4) {
			img.setImageResource(R.drawable.s3);
		}

	}

}
