/*
 * Lists the stored programs from ProgramDatabase, opens ProgInfo_Activity for a tapped row, and
 * opens the add screen from the add image. The list adapter is rebuilt in onStart instead of
 * onCreate, so returning from AddProg shows newly inserted programs.
 */
package com.example.anwarcv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.anwarprogrammer.anwarcv.R;

public class ProgList extends Activity {
	ListView programListView;
	ImageView backButton, addButton;
	AlertDialog errorDialog;
	ProgramDatabase database;

	void showToast(String message) {
		Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prog_list);

		showToast(getBaseContext().getResources().getString(R.string.myProg));

		// initialize error dialog
		errorDialog = new AlertDialog.Builder(this).create();
		errorDialog.setTitle("Errors");
		errorDialog.setIcon(R.drawable.logprogramming);
		errorDialog.setButton("ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		backButton = (ImageView) findViewById(R.id.ImageVBack);
		addButton = (ImageView) findViewById(R.id.imgAddP);
		addButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent("com.example.anwarcv.ADDPROG");
				startActivity(intent);
			}
		});
		backButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				backButton.setBackgroundResource(R.drawable.img_border3);
				return false;
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backButton.setBackgroundResource(R.drawable.img_border2);
				finish();
			}
		});
		try {
			database = new ProgramDatabase(this);
			programListView = (ListView) findViewById(R.id.listView1);
			// itemClickListener is a field set when the object is constructed, so it already
			// exists when onCreate runs.
			programListView.setOnItemClickListener(itemClickListener);

		} catch (Exception e) {
			errorDialog.setMessage(e.getMessage());
			errorDialog.show();
		}

	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// The adapter set in onStart supplies the rows, and each row is cast to ProgramItem.
			ProgramItem program = (ProgramItem) parent.getAdapter().getItem(
					position);
			Intent intent = new Intent("com.example.anwarcv.PROGINFO_ACTIVITY");
			// The selection is passed through static fields instead of intent extras, so they must
			// be set before startActivity.
			ProgInfo_Activity.programId = program.getId();
			ProgInfo_Activity.programInfo = program.getInfo();
			ProgInfo_Activity.programTitle = program.getTitle();
			startActivity(intent);

		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on first display and on every return to this screen, and queries the database again
		// each time.
		try {
			ProgramListAdapter adapter = new ProgramListAdapter(
					database.getAllPrograms());
			programListView.setAdapter(adapter);
		} catch (Exception e) {
			errorDialog.setMessage(e.getMessage());
			errorDialog.show();
		}
	}

}
