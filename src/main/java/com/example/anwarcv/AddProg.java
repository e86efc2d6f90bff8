/*
 * Lets the user enter a program's title, details and info, pick an image from the device gallery,
 * and insert them as a new record through ProgramDatabase. The image button and the edit image
 * both open the same gallery picker. onActivityResult decodes the chosen file into the bitmap
 * field, and the add button later compresses that bitmap to JPEG bytes. Validation in the add
 * handler runs before anything is written, and any exception during saving is shown in errorDialog
 * instead of being thrown.
 */
package com.example.anwarcv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.anwarprogrammer.anwarcv.R;

import java.io.ByteArrayOutputStream;

public class AddProg extends Activity {
	
	Button pickImageButton;
	ImageView programImage;
	Button exitButton,addButton;
	EditText titleField,detailsField,infoField;
	/**
	 * Stays null until a picked file decodes. It is not cleared after a save, so a second add
	 * reuses the same image unless another one is picked.
	 */
	Bitmap bitmap;
    ProgramDatabase database;
    ImageView editImage;
	void showToast(String message){
		Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
	}
	AlertDialog errorDialog;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	        Intent data)
	{
	    super.onActivityResult(requestCode, resultCode, data);
	    // Both pickers use request code 0, and the result code is not read, so any returned Intent
	    // with data is handled here. A cancelled pick normally returns no data and leaves the
	    // bitmap unchanged.
	    if (null != data)
	    {
	        
	    	
	    	Uri selectedImage = data.getData();
	        // The DATA column gives a file-system path, which BitmapFactory needs instead of the
	        // content Uri.
	        String[] filePathColumn = {MediaStore.Images.Media.DATA};
	 
	        // Get the cursor
	        Cursor cursor = managedQuery(selectedImage,
	                filePathColumn, null, null, null);
	        // Move to first row
	        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	        cursor.moveToFirst();
	        String imagePath = cursor.getString(columnIndex);
	        
	        
	        // decodeFile returns null when the file cannot be decoded, which leaves bitmap null so
	        // the add handler asks for an image again.
	        this.bitmap = BitmapFactory.decodeFile(imagePath);
	        programImage.setImageBitmap(this.bitmap);

	    }
	    
	}
	/**
	 * Holds the JPEG bytes of the most recent save and is overwritten on each save.
	 */
	byte[] inputData = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addproduct_activity);
		
		// initialize error dialog
		errorDialog=new AlertDialog.Builder(this).create();
        errorDialog.setTitle("Error");
        errorDialog.setButton("موافق", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    }
		});
        
       
		
		pickImageButton=(Button) findViewById(R.id.btnImg);
		programImage=(ImageView)findViewById(R.id.ImageViewProg);
		exitButton=(Button)findViewById(R.id.btnExit);
		addButton=(Button)findViewById(R.id.btnAdd);
		titleField=(EditText)findViewById(R.id.eTxtTiltle);
		detailsField=(EditText)findViewById(R.id.eTxtDetails);
		infoField=(EditText)findViewById(R.id.eTxtInfo);
		editImage=(ImageView) findViewById(R.id.ImgEdit);
		
		editImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent i = new Intent(
						Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				i.setType("image/*");

				startActivityForResult(i, 0);
			}
		});
		
		pickImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
 
                i.setType("image/*");
 
                startActivityForResult(i, 0);
            }
        });
		
		// Created in onCreate, before any click can reach the add listener that uses it.
		database=new ProgramDatabase(this);
		
		  addButton.setOnClickListener(new View.OnClickListener() {
	            
	            public void onClick(View view) {
	            	try{
	            		// Fields are checked in the order title, details, info, then the image.
	            		// Only the first empty or whitespace-only field, or a missing image, is
	            		// reported, and nothing is saved.
	            		if(titleField.getText().toString().trim().equals("")){
	        				showToast("قم بإدخال إسم البرنامج");
	        				
	        			}else if(detailsField.getText().toString().trim().equals("")){
	        				showToast("قم بإدخال التفاصيل");
	        				
	        			}else if(infoField.getText().toString().trim().equals("")){
	        				showToast("قم بإدخال النبذه عن البرنامج");
	        				
	        				
	        			}else if(bitmap==null){
	        				showToast("قم بإختيار صورة البرنامج");
	        				
	        			}else{
	        				
	        				
	        				 ByteArrayOutputStream stream = new ByteArrayOutputStream();
	        				    // Quality 100 is the highest JPEG quality, so large photos produce
	        				    // large stored byte arrays.
	        				    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
	        				    inputData = stream.toByteArray();
	        				
	            		 	long result=database.insertProgram(titleField.getText().toString(), detailsField.getText().toString(), 
	            		    		infoField.getText().toString() , inputData);
	            		    // A result of zero or below counts as a failed insert, and the fields
	            		    // are kept so the user can retry.
	            		    if(result>0){
	            		    	showToast("تمت الإضافة بنجـاح");
	            		    	
	            		    	// Only the text fields are cleared; the chosen image stays in
	            		    	// bitmap and programImage.
	            		    	titleField.setText("");
		        				detailsField.setText("");
		        				infoField.setText("");
	            		    }else{
	            		    	showToast("حدث خطـأ غير متوقع عند عملية الإضافة");
	            		    }
	        				
	        			}
	            	}catch (Exception e) 
	            	{
	            		// getMessage can be null for some exceptions, and then the dialog shows no
	            		// message text.
	            		errorDialog.setMessage(e.getMessage());
                        errorDialog.show();
					}
	            	
	               
	            }
	        });
		  
		  
		  
		exitButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
				
			}
		});
		
		
	}

}
