/*
 * Runs the game's world-selection menu. Two chained one-shot timers advance the view flipper at
 * about 1.5 s and again at about 2.0 s after onCreate. The second tick then checks the new-game
 * announcement flag, sweeps the scroll view and attaches the click handlers. Progress and toggle
 * flags are strings, and each counts as set only when it equals "true" exactly, so "false", "null"
 * or any other text counts as unset. Each dialog method posts its work through runOnUiThread, so
 * it works from a timer thread as well as from a click handler. onResume and the options-menu
 * callbacks read the same store again on each call.
 */
package com.altara.traktordigger2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Worlds menu screen. It plays a short flipper intro, nudges the horizontal scroll, then binds the
 * buttons that open worlds, dialogs and links. Settings and progress are read from TraktorDbHelper,
 * opened and closed around each use.
 */
public class myMenuWorlds extends Activity {

	/**
	 * Advanced twice during the intro, both times through advanceFlipper.
	 */
	private ViewFlipper viewFlipper;
	private Button headerButton;	// starts PARSE activity
	private Button world1Button;
	private Button world2Button;
	private Button rateButton;
	private Button facebookButton;
	private Button helpButton;
	private Button gamePopButton;
	private Button studioButton;
	/**
	 * Each method that touches the store reassigns this to a fresh helper and closes it before
	 * returning, so the field holds no open store between calls.
	 */
	private TraktorDbHelper datastore;
	private HorizontalScrollView scrollView;
	/**
	 * Set by animateScroll to a tenth of the scroll view's width, for example 80 for an 800-pixel
	 * view.
	 */
	private int scrollOffset;	
	/**
	 * One-shot timer for the first intro step; onDestroy cancels it.
	 */
	private Timer startTimer;
	/**
	 * Created only inside startTimer's task, so it stays null until that task has run.
	 */
	private Timer timer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.main);
	   viewFlipper = (ViewFlipper) findViewById(R.id.myViewFlipper); 
		
	   // start timer for automatic flipper
	   startTimer = new Timer();
	   // The outer task fires after 1500 ms and the inner one 500 ms later, so the flipper moves
	   // twice and the remaining setup starts at about 2.0 s.
	   startTimer.schedule(new TimerTask() {
		  public void run() {
		  	// Cancelling a Timer from inside its own task makes this run its last and lets the
		  	// timer thread end once it returns.
		  	startTimer.cancel();
		    advanceFlipper();
		    timer = new Timer();
		    timer.schedule(new TimerTask() {
		      public void run() {
		      	timer.cancel();
		      	advanceFlipper();
		      	// The new-game check runs before bindButtons, so its dialog can appear before any
		      	// button responds; taps before this tick have no listener.
		      	checkNewGame();
		      	// scroll animation
		        animateScroll();
		        bindButtons();
		      }
		    }, 500);
		  }
		}, 1500);
	}

	@Override
	public void onStart() {
		// Paired with activityStop in onStop so the tracker sees the span while the screen is
		// visible.
		super.onStart();
		// google analytics
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop(this);
	}
	
	
	// showNext() must run on the UI thread
    private void advanceFlipper() {
		// Both callers are Timer tasks, which run on the timer's background thread rather than the
		// main thread.
		runOnUiThread(new Runnable() {
		    public void run() {
		    	viewFlipper.showNext();
		    }
		});
    }
    
    /**
     * Shows the announcement unless the stored versioning flag reads "true". Only the OK button in
     * showNewGameDialog writes that flag, so after CANCEL the dialog comes back the next time this
     * screen is created.
     */
    private void checkNewGame() {
		datastore = new TraktorDbHelper(this);
		String versioningString = datastore.getVersionDisplayed();
		datastore.close();
		// compareTo returning 0 means an exact, case-sensitive match, so "True" would still show
		// the dialog.
		if (versioningString.compareTo("true") == 0) { // already shown
			Log.v("$$$$$$$$$ DONT SHOW VERSIONING: ", versioningString);
		} else {
			Log.v("$$$$$$$$$ YES NOW SHOW VERSIONING: ", versioningString);
			showNewGameDialog(); // new game alert
		}	
        
    }
    
    /**
     * Jumps the scroll view to its right edge and, 500 ms later, back to its left edge. Both jumps
     * run on the UI thread.
     */
    private void animateScroll() {
    	/*
         *  SCROLL VIEW ANIMATE
         * */
        scrollView = (HorizontalScrollView) findViewById(R.id.myScroll);
        // getWidth returns 0 if the view has not been laid out yet, which gives an offset of 0.
        scrollOffset = (int) (scrollView.getWidth() * 0.10f);
        runOnUiThread(new Runnable() {
  		  public void run() {
  			scrollView.fullScroll(View.FOCUS_RIGHT);
  			// pause on right and then continue to left
  		    final Timer timer = new Timer();
  		    timer.schedule(new TimerTask() {
  		      public void run() {
  		      	timer.cancel();
  		      	// scroll back to the left
  		          runOnUiThread(new Runnable() {
  		        	  public void run() {
  		        		  scrollView.fullScroll(View.FOCUS_LEFT);
  		        	  }
  		          });
  		      }
  		    }, 500);
  		  }
  		});
    }
    
    /**
     * Finds each button in the layout and gives it a listener that starts an activity or opens one
     * of the dialogs below. The world 2 listener reads progress at tap time, so it reflects levels
     * beaten after the menu opened.
     */
    private void bindButtons() {

		/*
		 *  HEADER BUTTON
		 * */
	    headerButton = (Button) findViewById(R.id.myBheader0);
	    headerButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	    			Intent myIntent = new Intent(myMenuWorlds.this, ParseCodeActivity.class);
				myMenuWorlds.this.startActivity(myIntent);
	        }
	    });	

		/*
		 *  WORLD 1 BUTTON
		 * */
	    world1Button = (Button) findViewById(R.id.myBworld01);
	    world1Button.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	    		Intent myIntent = new Intent(myMenuWorlds.this, myMenuWorld1.class);
	    		myMenuWorlds.this.startActivity(myIntent); 	        	
	        }
	    });	
		
		/*
		 *  WORLD 2 BUTTON
		 * */
	    world2Button = (Button) findViewById(R.id.myBworld02);
	    world2Button.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {	
	    		// Level 104 of world1 gates world 2: an exact "true" opens myMenuWorld2, and any
	    		// other stored value shows the locked dialog.
	    		String level104Status = getWorldStatus(104);
	    		if (level104Status.compareTo("true") == 0) { // WORLD 1 COMPLETE
		    		Intent myIntent = new Intent(myMenuWorlds.this, myMenuWorld2.class);
		    		myMenuWorlds.this.startActivity(myIntent);  	  				
	    		} else { // WORLD 1 NOT COMPLETE
	    			showLockedDialog();
	    		}   	        	      	             
	        }
	    });	

		/*
		 *  RATE BUTTON
		 * */
	    rateButton = (Button) findViewById(R.id.myBrateit);
	    rateButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
				showRateDialog();
	        }
	    });	

		/*
		 *  FACEBOOK BUTTON
		 * */
	    facebookButton = (Button) findViewById(R.id.myBfacebook);
	    facebookButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
				showFacebookDialog();
	        }
	    });	
		
		/*
		 *  HELP BUTTON
		 * */
	    helpButton = (Button) findViewById(R.id.myBhelp);
	    helpButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
				showHelpDialog();
	        }
	    });		    
	    
  		/*
		 *  GAMEPOP BUTTON
		 * */
	    gamePopButton = (Button) findViewById(R.id.myBgamepop);
	    gamePopButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {	        	
				showGamePopDialog();
	        }
	    });		

	    
		/*
		 *  STUDIO BUTTON
		 * */
	    studioButton = (Button) findViewById(R.id.myBkurius);
	    studioButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	showStudioDialog();
	        }
	    });
    }

    /**
     * OK opens the web page through ACTION_VIEW and CANCEL dismisses the dialog. Because the
     * dialog is cancelable, back or an outside tap also dismisses it.
     */
    public void showRateDialog() {
        	runOnUiThread(new Runnable() { // NOTE: need to put dialog in UI thread
          	  public void run() {
        			    AlertDialog.Builder builder = new AlertDialog.Builder(myMenuWorlds.this);
        			    builder.setTitle("Rate us!")
        			    	.setMessage("We hope you have enjoyed this game! \n\nPlease rate our app and let us know how we did! \n\nREMEMBER: If you have experienced any problems in this game, please email us and let us know so that we may have a chance to fix it! \nYou can email us by clicking the Help button on the menu page. \n\n")
        			           .setCancelable(true)
        			           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
        			               public void onClick(DialogInterface dialog, int id) {
        								Intent myIntent = new Intent(Intent.ACTION_VIEW);
        								myIntent.setData(Uri.parse("http://www.samplestudio.example/traktordigger2/android.shtml"));
        								startActivity(myIntent);  	
        			        	   }
        			           })
        			           .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
        			               public void onClick(DialogInterface dialog, int id) {
        			                    dialog.cancel();
        			               }
        			           });
        			    AlertDialog alert = builder.create();
        			    alert.setIcon(R.drawable.ic_launcher);
        			    alert.show(); 
        			    
        	  }
          });        
    }

    /**
     * OK tries the app link first and keeps the web link ready as the fallback; CANCEL only
     * dismisses.
     */
    public void showFacebookDialog() {
    		runOnUiThread(new Runnable() { // NOTE: need to put dialog in UI thread
    			public void run() {
    				AlertDialog.Builder builder = new AlertDialog.Builder(myMenuWorlds.this);
    				builder.setTitle("Facebook")
    						.setMessage("Like us on Facebook in order to be notified the moment new updates are released! \n\n")
    						.setCancelable(true)
    						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    							public void onClick(DialogInterface dialog, int id) {
    								Intent myIntent = new Intent(Intent.ACTION_VIEW);
    								// launch facebook via URI scheme
    								myIntent.setData(Uri.parse("fb://page/YOUR_FACEBOOK_PAGE_ID"));
    								Intent webIntent = new Intent(Intent.ACTION_VIEW);
    								webIntent.setData(Uri.parse("http://www.facebook.com/pages/Traktor-Digger/YOUR_FACEBOOK_PAGE_ID"));
    								// startActivity throws ActivityNotFoundException at once when
    								// no installed app handles the fb scheme; only then is
    								// webIntent started.
    								try {
    									startActivity(myIntent);
    								} catch (ActivityNotFoundException myException) {
    									// default to web browser
    									startActivity(webIntent);
    								}
    							}
    						})
    						.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
    							public void onClick(DialogInterface dialog, int id) {
    								dialog.cancel();
    							}
    						});
    				AlertDialog alert = builder.create();
    				alert.setIcon(R.drawable.ic_launcher);
    				alert.show();

    			}
    		});
    }
    
    public void showHelpDialog() {
    		runOnUiThread(new Runnable() { // NOTE: need to put dialog in UI thread
    			public void run() {
    				AlertDialog.Builder builder = new AlertDialog.Builder(myMenuWorlds.this);
    				builder.setTitle("Help!")
    						.setMessage("Send us an email if you are experiencing any problems, or if you have any suggestions! \n\n")
    						.setCancelable(true)
    						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    							public void onClick(DialogInterface dialog, int id) {
    								// The subject is "Support Request: " followed by nine values
    								// joined with "x": ANDROID_ID, DEVICE, MANUFACTURER, MODEL,
    								// VERSION.RELEASE, SDK_INT, BRAND, VERSION.INCREMENTAL and
    								// PRODUCT, in that order.
    								Intent emailIntent = new Intent(Intent.ACTION_SEND);
    								emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"traktor2@samplestudio.example"});
    								// email subject is populated with android device info
    								emailIntent.putExtra(Intent.EXTRA_SUBJECT, 	
											"Support Request: "  + Settings.Secure.getString(getBaseContext().
    	                getContentResolver(), Settings.Secure.ANDROID_ID) + "x" +
    										 		Build.DEVICE + "x" +
    										 		Build.MANUFACTURER + "x" +
    										 		Build.MODEL + "x" +
    										 		Build.VERSION.RELEASE + "x" +
    										 		Build.VERSION.SDK_INT + "x" +
    										 		Build.BRAND + "x" +
    										 		Build.VERSION.INCREMENTAL + "x" +
    										 		Build.PRODUCT);              
    								// With the type set to text/plain, the chooser lists apps that
    								// accept ACTION_SEND for plain text.
    								emailIntent.setType("text/plain");
    								// support layout
    								Intent supportIntent = new Intent(Intent.ACTION_VIEW);
    								supportIntent.setData(Uri.parse("http://www.samplestudio.example/traktor/support"));
    								try { 
    								    // The support page is opened only if starting the chooser
    								    // throws ActivityNotFoundException.
    								    startActivity(Intent.createChooser(emailIntent, "Send email to Sample Studio")); 
								} catch (android.content.ActivityNotFoundException ex) {
									// default to web browser
									startActivity(supportIntent);
    								}
    							}
    						})
    						.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
    							public void onClick(DialogInterface dialog, int id) {
    								dialog.cancel();
    							}
    						});
    				AlertDialog alert = builder.create();
    				alert.setIcon(R.drawable.ic_launcher);
    				alert.show();

    			}
    		});    
    }

    /**
     * The navigation marker lives in TraktorDbHelper so it survives leaving the activity. Each call
     * opens and closes its own store.
     */
    private void storeFacebookState(String navigationString) {
		datastore = new TraktorDbHelper(this);
		datastore.setNavigationTo(navigationString);
		datastore.close();    	
    }
    
    /**
     * Returns the stored marker as it is; onResume compares it with "facebook".
     */
    private String readFacebookState() {
		datastore = new TraktorDbHelper(this);
		String navigationState = datastore.getNavigationTo();
		datastore.close();    	
		return navigationState;
    }
    
    /**
     * Runs on the first start and on every return to this screen, so the marker is read each time.
     */
    @Override
	protected void onResume() {
    		super.onResume();
		// if returning from Facebook activity
		String facebookState = readFacebookState();
		// The marker is overwritten with the string "null" before scrolling, so each "facebook"
		// marker causes a single jump to the right.
		if (facebookState.compareTo("facebook") == 0) {
			// reset state to null
			storeFacebookState("null");
			// animate to right
	        runOnUiThread(new Runnable() {
	      		  public void run() {
	      			((HorizontalScrollView) findViewById(R.id.myScroll)).fullScroll(View.FOCUS_RIGHT);      			
	      		  }
	      	});			
		}
	}
    
    @Override
    public void onDestroy() {
      super.onDestroy();
      // stop the intro, so that it shows no dialog on a finished screen
      startTimer.cancel();
      // If the activity is destroyed before startTimer's task has run, timer is still null here,
      // and the check avoids calling cancel on null.
      if (timer != null) {
        timer.cancel();
      }
    }
	
    /**
     * Chooses the menu layout from world2 progress: if level 299 reads "true", prefs_menu2 is
     * inflated, and otherwise prefs_menu is.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // select proper XML layout for menu
		datastore = new TraktorDbHelper(this);
		String level299Status = datastore.getLevelBeat("world2", 299);
		datastore.close();
        if (level299Status.compareTo("true") == 0) {
          inflater.inflate(R.layout.prefs_menu2, menu);
        } else {
          inflater.inflate(R.layout.prefs_menu, menu);
        } 	
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Stays true for the three ids handled here; any other item falls back to Activity's
		// default handling and returns its result.
		boolean didExecuteMessage = true;
		switch (menuItem.getItemId()) {
    			// The helper stays open across the read and the write and is closed after the
    			// toast. Any value other than "true" counts as off, so the first tap on a fresh
    			// value switches sound on.
    			case R.id.sound:
    				datastore = new TraktorDbHelper(this);
    				String isSoundOn = datastore.getSoundOn();
    				if (isSoundOn.compareTo("true") == 0) {
    					datastore.setSoundOn("false");
    					showToast("Sound: OFF");
    				} else {
    					datastore.setSoundOn("true");
    					showToast("Sound: ON");    					
    				}
    				datastore.close();
    				break;
    			case R.id.controls:
    				startActivity(new Intent(this, mySetControls.class));
    				break;  
    			// Same toggle pattern as sound: "true" becomes "false", and anything else becomes
    			// "true".
    			case R.id.multi_trac:
    				datastore = new TraktorDbHelper(this);
    				String isMultiTrac = datastore.getMultiTrac();
    				if (isMultiTrac.compareTo("true") == 0) {
    					datastore.setMultiTrac("false");
    					showToast("Tractors: DEFAULT ONLY");
    				} else {
    					datastore.setMultiTrac("true");
    					showToast("Tractors: ALL ACTIVATED");    					
    				}
    				datastore.close();
    				break;      				
    			default:
    				didExecuteMessage = super.onOptionsItemSelected(menuItem);
    				break;		
		}
		return didExecuteMessage;
    }
    
    /**
     * OK opens an external web page; if no app handles ACTION_VIEW, the exception is caught and
     * the tap has no visible effect.
     */
    public void showGamePopDialog() {
    		runOnUiThread(new Runnable() { // NOTE: need to put dialog in UI thread
    			public void run() {
    				AlertDialog.Builder builder = new AlertDialog.Builder(myMenuWorlds.this);
    				builder.setTitle("GamePop")
    						.setMessage("GamePop lets you play Traktor Digger on your television at home! \n\nClick OK to learn more! \n\n")
    						.setCancelable(true)
    						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    							public void onClick(DialogInterface dialog, int id) {
    								Intent myIntent = new Intent(Intent.ACTION_VIEW);
    								try {
    									myIntent.setData(Uri.parse(
    											"https://secure.gamepop.tv/PreOrderHome?utm_source=partner&utm_medium=gamepopbtn&utm_campaign=TraktorDigger"));
    									startActivity(myIntent);
    								} catch (ActivityNotFoundException myException) {

    								}
    							}
    						})
    						.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
    							public void onClick(DialogInterface dialog, int id) {
    								dialog.cancel();
    							}
    						});
    				AlertDialog alert = builder.create();
    				alert.setIcon(R.drawable.ic_launcher);
    				alert.show();

    			}
    		});
    }    
    
    /**
     * Same OK/CANCEL shape as showRateDialog, opening a different web page.
     */
    public void showStudioDialog() {
      	runOnUiThread(new Runnable() {
      		public void run() {
      			AlertDialog.Builder builder = new AlertDialog.Builder(myMenuWorlds.this);
      			builder.setTitle("Sample Studio")
      					.setMessage("See what other games have been created by Sample Studio! \n\n")
      					.setCancelable(true)
      					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
      						public void onClick(DialogInterface dialog, int id) {
      							Intent myIntent = new Intent(Intent.ACTION_VIEW);
      							myIntent
      									.setData(Uri
      											.parse("http://www.samplestudio.example/portfolio/"));
      							startActivity(myIntent);
      						}
      					})
      					.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
      						public void onClick(DialogInterface dialog, int id) {
      							dialog.cancel();
      						}
      					});
      			AlertDialog alert = builder.create();
      			alert.setIcon(R.drawable.ic_launcher);
      			alert.show();
      		}
      	});
      }    

    /**
     * The dialog has only an OK button, and its handler is empty; AlertDialog dismisses itself
     * when that button is pressed.
     */
    public void showLockedDialog() {
         runOnUiThread(new Runnable() {
       	  public void run() {
       			    AlertDialog.Builder builder = new AlertDialog.Builder(myMenuWorlds.this);
       			    builder.setTitle("LOCKED")
       			    	.setMessage("You must beat Level4 in World1 \nin order to play World2\n")
       			           .setCancelable(true)
       			           .setPositiveButton("OK", new DialogInterface.OnClickListener() {       			               
							public void onClick(DialogInterface dialog, int id) {

       			        	   }
       			           });
       			           
       			    AlertDialog alert = builder.create();
       			    alert.setIcon(R.drawable.ic_launcher);
       			    alert.show(); 
      	  }
         });        
   }    

    
	 /**
	  * Always reads from world1, whatever level number is passed; the only caller in this class
	  * passes 104.
	  */
	 private String getWorldStatus(int levelNum) {
			datastore = new TraktorDbHelper(this);
			String levelStatus = datastore.getLevelBeat("world1", levelNum);
			datastore.close();
			return levelStatus;
	 }
	 
	 // common toast
	 void showToast(String screenMessage) {
			// The toast is centred with zero x and y offsets and shown for LENGTH_LONG; both
			// option toggles use it to report the new state.
			Toast myToast = Toast.makeText(getApplicationContext(), screenMessage, Toast.LENGTH_LONG);
			myToast.setGravity(Gravity.CENTER, 0, 0);
			myToast.show();
	 }  	
    
    /**
     * Runs on the UI thread through runOnUiThread, because checkNewGame calls it from the second
     * intro timer.
     */
    public void showNewGameDialog() {
	        runOnUiThread(new Runnable() {
	      	  public void run() {
	    			    AlertDialog.Builder builder = new AlertDialog.Builder(myMenuWorlds.this);
	    			    builder.setTitle("NEW GAME!")
	    			    	.setMessage("A new tractor game is here! \n'Tractor Crew: Operation Cleanup' is the next exciting tractor game brought to you by Sample Studio! \nGet it now! \n\n")
	    			           .setCancelable(true)
	    			           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    			               // The versioning flag is written before the browser is
	    			               // launched, and only on OK; CANCEL or an outside tap leaves it
	    			               // unset.
	    			               public void onClick(DialogInterface dialog, int id) {
	    								Intent myIntent = new Intent(Intent.ACTION_VIEW);
	    								myIntent.setData(Uri.parse("http://www.samplestudio.example/tractorcrew"));
	    								// myMenuWorlds.this is passed because a bare this here
	    								// would be the click listener, not a Context.
	    								datastore = new TraktorDbHelper(myMenuWorlds.this);
	    								datastore.setVersionDisplayed();
	    								datastore.close();
	    								startActivity(myIntent);  	
	    			        	   }
	    			           })
	    			           .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
	    			               public void onClick(DialogInterface dialog, int id) {
	    			                    dialog.cancel();
	    			               }
	    			           });
	    			    AlertDialog alert = builder.create();
	    			    alert.setIcon(R.drawable.ic_launcher);
	    			    alert.show(); 
	    			    
	      	  }
	        });  
    }    
    
}
