/*
 * Shows a contact form whose title and message are handed to an email app through a chooser. It
 * also has an image that opens a web page in a browser and a back control that closes the screen.
 * The code sends nothing itself; it only builds ACTION_SEND and ACTION_VIEW intents, and errors
 * while starting them appear in errorDialog.
 */
package com.example.anwarcv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.anwarprogrammer.anwarcv.R;

public class ContactUs extends Activity {
	ImageView backButton,facebookImage;
	Button sendButton;
    EditText titleField,messageField;
    
    AlertDialog errorDialog;
    
    void showToast(String message){
    	Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_activity);
		
		showToast(getResources().getString(R.string.contactUs));
		backButton=(ImageView)findViewById(R.id.imgCBack);
		facebookImage=(ImageView)findViewById(R.id.imgFace);
		sendButton=(Button)findViewById(R.id.btnSend);
		titleField=(EditText)findViewById(R.id.eTxtTiltle);
		messageField=(EditText)findViewById(R.id.eTxtMessage); 
		
       	errorDialog=new AlertDialog.Builder(this).create();
        errorDialog.setTitle("Errors");
        errorDialog.setIcon(R.drawable.logprogramming);
        errorDialog.setButton("ok", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    }
		});
		
		
	    
		
		
		
		// Only swaps the background to a pressed look. Returning false leaves the event unhandled,
		// so the click listener below still runs.
		backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
                    public boolean onTouch(View v, MotionEvent event) {
            	backButton.setBackgroundResource(R.drawable.img_border3);
                return false; 
             }
         });
		
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Resets the background before the screen finishes.
				backButton.setBackgroundResource(R.drawable.img_border2);
				finish();
			}
		});
		
		
		   facebookImage.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	try{
	            		String facebookUrl="https://profile.example/page";
	            		// startActivity throws ActivityNotFoundException if no app can open the
	            		// web link, and the catch then shows the error dialog.
	            		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
	            		startActivity(browserIntent);
	            		
	            	}catch (Exception e) 
	            	{
	            		errorDialog.setMessage("Error :"+"\n"+e.getMessage().toString());
                        errorDialog.show();
					}
	            	
	            }
	        });
		   
		   sendButton.setOnClickListener(new View.OnClickListener() {
	            
	            public void onClick(View view) {
	            	try{
	        		// The title is checked before the message; only the first blank one is
	        		// reported, and no intent is built.
	        		if(titleField.getText().toString().trim().equals("")){
	        				showToast("قم بإدخال عنوان الرسالة");
	        				
	        		}else if(messageField.getText().toString().trim().equals("")){
	        				showToast("قم بإدخال نص الرسالة");	
	        		}else{
	            		sendButton.setBackgroundResource(R.drawable.text_border);
	            		// get data from form
	                    String title=titleField.getText().toString().trim();
	            		String message=messageField.getText().toString().trim();
	            		
	            		 
	            		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	            		String [] recipients={"contact@mail.example"};
	            		// Add the recipients
	            		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients );
	            		// Add the subject
	            		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
	            		// Add message
	             		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
	            		// Set type to "email"
	            		emailIntent.setType("message/rfc822");
	            		// Send it off to email program
	            		startActivity(Intent.createChooser(emailIntent, "ارسال رسالة"));
	            	
		        
	            		// The thank-you toast and the field clearing happen as soon as the chooser
	            		// opens, whether or not the user sends the email.
	            		showToast("نشكركم على تواصلكم معنـا");
	            		titleField.setText("");
	            		messageField.setText("");
	        			}
	            	    }catch (Exception e) 
	            	  {
		            	     errorDialog.setMessage("Error :"+"\n"+e.getMessage().toString());
		                     errorDialog.show();
					  }
	            	
	               }
	        });

		
		
	}
	

}
