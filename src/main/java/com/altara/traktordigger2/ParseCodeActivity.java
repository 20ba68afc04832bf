/*
 * On start, shows an input dialog; OK stores the text and calls submitCode, and CANCEL closes the
 * activity. submitCode passes the code and a callback to a query for class myClass2. On success
 * the callback checks the device's ANDROID_ID against the result's "deviceID", then unlocks level
 * myL and saves a myClass2 object with the code and wasUsed true. The callback finishes the
 * activity whatever the outcome.
 */
package com.altara.traktordigger2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;

import com.parse.c_2;
import com.parse.e_2;
import com.parse.m;
import com.parse.u;
import com.parse.w;

public class ParseCodeActivity extends Activity {
	private TraktorDbHelper worldDb;
	String code = "null";

	@Override
	public void onCreate(Bundle savedInstanceState) { // make activity
		super.onCreate(savedInstanceState);
		
		// onCreate sets no content view, so this dialog is all the activity shows.
		runOnUiThread(new Runnable() {
			@Override
	        public void run() {//alert dialog box code prompts for a code
	        	final AlertDialog.Builder showInput = new AlertDialog.Builder(ParseCodeActivity.this);
	        	final EditText inputField = new EditText(ParseCodeActivity.this);
	        	
	        	showInput.setView(inputField)
	        	.setCancelable(true)
	        	.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    			
	        		@Override
	    			public void onClick(DialogInterface dialog, int whichButton) {
	    				
	    				code = inputField.getText().toString();
	    				
	    				submitCode();
	    			}
	    		})
	        	.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
	        		@Override
	        	    public void onClick(DialogInterface dialog, int id) {
	        	        dialog.cancel();
	        	        // OK closes the activity later instead, at the end of the query callback.
	        	        ParseCodeActivity.this.finish();
	        	    }
	        	});
	        	AlertDialog submitAlert = showInput.create();
	        	submitAlert.setIcon(R.drawable.ic_launcher);
	        	submitAlert.show();
	        }
		});
	}//end OnCreate
	

	private void submitCode() {
		System.out.println("CONNECTING TO PARSE.COM");
		e_2.a(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
		
		w query = new w("myClass2"); //create a query
		
		System.out.println("QUERYING PARSE.COM WITH CODE: "+ code);
		query.a(code, new c_2(){
		      
		@Override
		public void a(u item, m e){
			if (e == null){ //success, code was found
				System.out.println("PARSE.COM SUCCESSFULLY QUERYED!");
				System.out.println("PARSE.COM VERIFYING IDS");
		      
				//verify id here
				String uid = Settings.Secure.getString(ParseCodeActivity.this.getBaseContext().getContentResolver(), 
						Settings.Secure.ANDROID_ID); 
				
				// compareTo gives 0 only for equal strings; any other device ID skips both the
				// unlock and the wasUsed write but still reaches finish().
				if(uid.compareTo(item.c("deviceID")) == 0){//match
					System.out.println("PARSE.COM IDS MATCH!");
					//unlock level
					final int level = item.f("myL");
				      
					// Levels above 200 go to world2 and the rest to world1, e.g. 115 unlocks
					// world1 level 115.
					if(level > 200){ //world 2
				    	worldDb = new TraktorDbHelper(ParseCodeActivity.this);
						worldDb.setLevelUnlocked("world2",level, "true");
						worldDb.close();	
					}
					else{ //world1
						
						worldDb = new TraktorDbHelper(ParseCodeActivity.this);
						worldDb.setLevelUnlocked("world1",level, "true");
						worldDb.close();
					}
				      
				    System.out.println("PARSE.COM DATA RECEIVED");
				    
				    //mark the code as used in the Parse database
				    u usedCode = new u("myClass2");
				    usedCode.b(code);
				    usedCode.a("wasUsed", Boolean.valueOf(true));
				    usedCode.s();
				      
				    System.out.println("PARSE.COM DATA SENT");
				}
		    }
		      
			else {
				System.out.println("PARSE.COM ERROR: "+ e);
				
			}
			
			System.out.println("PARSE.COM PROCESS COMPLETE!");
			
			//close activity
			ParseCodeActivity.this.finish();
			}
		});
	}
}//end ParseCodeActivity class
