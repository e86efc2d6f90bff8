/*
 * Serves as the home screen. On creation it makes sure a writable copy of the bundled database
 * exists under the app's files directory, reads the about text and loads banner and interstitial
 * ads. It then loads the fonts and wires three buttons to the programs list, info and contact
 * screens by action string. The database path, about text and fonts are public static fields, so
 * other screens can read them once onCreate has run. The setup steps share one try block, so a
 * failure skips the rest of that block, but the fonts and buttons are still set up.
 */
package com.example.anwarcv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.anwarprogrammer.anwarcv.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {

	/**
	 * Set to the full path of the database file on each start that reaches that step, even when
	 * the file already exists.
	 */
	public static String databasePath;
	
	public static String aboutText = "";
	Button programsButton, infoButton, contactButton;
	TextView nameText,detailsText,yourCvText;
	public static Typeface coconFont, kufianFont;
	AlertDialog errorDialog;

	/**
	 * Reads the raw resource one byte at a time into memory and converts it with the platform's
	 * default charset. On an IOException it shows a toast and returns whatever bytes were read up
	 * to that point.
	 */
	String readAboutText() {
		// Create InputStream to read the file
		InputStream inputStream = getResources().openRawResource(
				R.raw.aboutcompany);

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		int i;
		try {
			i = inputStream.read();
			while (i != -1) {
				byteArrayOutputStream.write(i);
				i = inputStream.read();
			}
			inputStream.close();
		} catch (IOException e) {
			showToast("Read Data Error :"+"\n"+e.getMessage());
		}

		return byteArrayOutputStream.toString();
	}

	/**
	 * Copies until read returns 0 or -1, then closes both streams, also when the copy fails, so
	 * callers must not use them afterwards.
	 */
	public void copyStream(InputStream input, OutputStream output)
			throws IOException {

		// Each read moves at most 1024 bytes.
		byte[] buffer = new byte[1024]; // Adjust if you want
		int bytesRead;
		try {
			while ((bytesRead = input.read(buffer)) > 0) {
				output.write(buffer, 0, bytesRead);
			}
		} finally {
			input.close();
			output.close();
		}
	}

	void showToast(String message) {
		Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
	}

	private AdView adView;
	private InterstitialAd interstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		 showToast(getBaseContext().getResources().getString(R.string.AnwarCV));
		 
		 
		// initialize error dialog
		errorDialog=new AlertDialog.Builder(this).create();
		errorDialog.setTitle("Errors");
		errorDialog.setButton("ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});	
		 
		try{
			// For a package named p, the directory is the files directory plus /p, and the
			// database file is anwarcv.db inside it.
			String dbDirPath = getFilesDir().getPath() + "/"
	
			+ this.getPackageName();
			File dbDir = new File(dbDirPath);
	
			if (!dbDir.exists()) {
	
			dbDir.mkdirs();
	
			}
	
			String dbFile = dbDir.getPath() + "/anwarcv.db";
			databasePath = dbFile;
			
			File checkFile = new File(dbFile);
			
			// copy the bundled database on first run
			if(!checkFile.exists()){
					InputStream assetInput = getBaseContext().getAssets().open("anwarcv.db");
	
					FileOutputStream output = new FileOutputStream(dbFile);
	
					// A failed copy deletes the partial file, so the next start copies it again.
					try{
						copyStream(assetInput, output);
					}catch(IOException e){
						checkFile.delete();
						throw e;
					}
					
				
			
			}
			
			// Runs after the copy, so if the copy throws, aboutText keeps its empty default and
			// the info screen shows nothing.
			aboutText=readAboutText();
			MobileAds.initialize(this, "YOUR_AD_UNIT_ID");
	    	adView = (AdView) this.findViewById(R.id.adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	        
	        
	        interstitialAd = new InterstitialAd(this);
	        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
	        interstitialAd.loadAd(adRequest);
	        // loadAd is asynchronous, so the interstitial is shown only if isLoaded already
	        // reports true at this point.
	        if(interstitialAd.isLoaded()){
        	interstitialAd.show();
	        }
		}catch(Exception e){
			errorDialog.setMessage(e.getMessage());
			errorDialog.show();
		}

		// Loaded outside the try block, so the buttons get their font even when database or ad
		// setup failed.
		coconFont = Typeface.createFromAsset(getAssets(), "fonts/cocon.otf");
		kufianFont = Typeface.createFromAsset(getAssets(), "fonts/kufian.otf");

		programsButton = (Button) findViewById(R.id.btnProg);
		programsButton.setTypeface(kufianFont);
		infoButton = (Button) findViewById(R.id.btnInfo);
		infoButton.setTypeface(kufianFont);
		contactButton = (Button) findViewById(R.id.btnContact);
		contactButton.setTypeface(kufianFont);

		nameText = (TextView) findViewById(R.id.txtPName);
		nameText.setTypeface(kufianFont);
		
		
		detailsText = (TextView) findViewById(R.id.txtDetails);
		detailsText.setTypeface(kufianFont);
		
		yourCvText = (TextView) findViewById(R.id.txtYourCV);
		yourCvText.setTypeface(kufianFont);

		contactButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each screen is started by an implicit action string, which has to match an
				// intent filter declared for the target activity.
				Intent intent = new Intent("com.example.anwarcv.CONTACTUS");
				startActivity(intent);
			}
		});

		infoButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent("com.example.anwarcv.INFOACTIVITY");
				startActivity(intent);
			}
		});
 
		programsButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent("com.example.anwarcv.PROGLIST");
				startActivity(intent);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

}
