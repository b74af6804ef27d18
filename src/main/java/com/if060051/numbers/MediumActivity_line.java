/*
 * Runs one round of a word search game on a 10x10 letter grid, with an on-screen timer, a pause
 * menu and a results overlay. onCreate applies the saved background, font and text color, then
 * waits for the grid's first layout before calling pradetiZaidima, which builds a new board from
 * mediumMatrix_line and starts timerRunnable. The grid reports each selection through its
 * listener, which strikes out matching list words and opens the win overlay when enough have been
 * found. The win overlay compares the time with the stored best time and writes the result through
 * DataBaseHelper. The timer is stopped by the pause menu, onPause and onDestroy, and game_over
 * stops the menu from opening after a win or exit.
 */
package com.if060051.numbers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;

/**
 * Grid events go to the anonymous listener set in onCreate, so the interface methods this class
 * implements do nothing.
 */
public class MediumActivity_line extends BaseActivity implements DrawView_line.OnCustomEventListener {
	public static final String PREFS_NAME = "settings";
	/**
	 * Shows the letter grid, reports selections and holds the current word and the count of found
	 * words.
	 */
	public DrawView_line grid; 
	public mediumMatrix_line gameMatrix;
	/**
	 * Letter grid, indexed by position within a row first and row index second.
	 */
	public char[][] matrica;
	/**
	 * The eight words to find, shown in word1 to word8.
	 */
	public String[] zodziai;
	public FontFitTextView word1, word2, word3, word4, word5, word6, word7, word8;
	private AudioManager audio;
	private TextView label_time;
	private TextView the_word_view;
	public boolean sound;
	public boolean game_over = false;
	public String theZodis = "";
	public int level = 1;
	/**
	 * Wall-clock time of the latest start or resume; elapsed time is now minus startTime plus
	 * addMillis.
	 */
	long startTime = 0;
	/**
	 * Time already used before the latest resume, so pauses are not counted.
	 */
	long addMillis = 0;
	/**
	 * Last elapsed time the timer computed; closeMenu1 copies it into addMillis.
	 */
	long curMillis = 0;
	public String[] kategorijos;
	public int kategorija = 0;
	/**
	 * Best time loaded for this category; a length of 2 or less is treated as no record yet.
	 */
	public String bestTime = "";
	/**
	 * Set once a board has been built, so onResume only opens the pause menu for a game that is
	 * really running.
	 */
	boolean started = false;
	/**
	 * Keeps onResume from opening the pause menu again while it is already shown.
	 */
	boolean isMenuOpen = false;
	
	 Handler timerHandler = new Handler();
	 /**
	  * Shows elapsed time as HH:MM:SS and reposts itself every 500 ms until removeCallbacks stops
	  * it. For example, millis 3725500 gives 3725 s and 62 min, so hours 1, minutes 2, seconds 5
	  * and the text "01:02:05".
	  */
	 Runnable timerRunnable = new Runnable() {
	        @Override
	        public void run() {
	            long millis = System.currentTimeMillis() - startTime + addMillis;
	            curMillis = millis;
	            int seconds = (int) (millis / 1000);
	            int minutes = seconds / 60;
	            int hours = minutes / 60;
	            seconds = seconds % 60;
	            minutes = minutes % 60;

	            label_time.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));

	            timerHandler.postDelayed(this, 500);
	        }
	 };
	 
	 
	 
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_medium_line);
	        super.setFooterAds();
	        matrica = new char[10][10];
	        zodziai = new String[8]; 
	        Resources res = getResources();
	        kategorijos = res.getStringArray(R.array.kategorijos_array);
	        
	        final SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	        RelativeLayout drawLayout = (RelativeLayout) findViewById(R.id.game_layout);
	        // If no background was saved, background2 is used, so a fresh install gets bgcolor 1.
	        int resId = settings.getInt("background", R.drawable.background2_shape);
	        drawLayout.setBackgroundResource(resId);
	        
	        // 1 and 2 select a fixed text color for the two known backgrounds; 0 keeps the
	        // layout's own color.
	        int bgcolor = 0;
	        if(resId ==R.drawable.background2_shape){
	        	bgcolor = 1;
	        }else if(resId == R.drawable.background3_shape){
	        	bgcolor = 2;
	        }else{
	        	bgcolor = 0;
	        }
	        sound = settings.getBoolean("sound", true);
	        level = settings.getInt("lygis",1);
	        kategorija = settings.getInt("kategorija",0);
	        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	        label_time = (TextView)findViewById(R.id.label_time);
	        the_word_view = (TextView)findViewById(R.id.the_word);
	        
	        Typeface font = Typeface.createFromAsset(getAssets(), "Flow_B.otf");
			Typeface digital = Typeface.createFromAsset(getAssets(),"DIGITALDREAM.ttf");
			label_time.setTypeface(digital);
			// A true value uses the digital face for the word list and grid; otherwise Flow_B is
			// used.
			boolean abc = settings.getBoolean("ABC", true);
			
			word1 = (FontFitTextView)findViewById(R.id.word1);
			word2 = (FontFitTextView)findViewById(R.id.word2);
			word3 = (FontFitTextView)findViewById(R.id.word3);
			word4 = (FontFitTextView)findViewById(R.id.word4);
			word5 = (FontFitTextView)findViewById(R.id.word5);
			word6 = (FontFitTextView)findViewById(R.id.word6);
			word7 = (FontFitTextView)findViewById(R.id.word7);
			word8 = (FontFitTextView)findViewById(R.id.word8);
			
			
			if(abc){
				word1.setTypeface(digital);
				word2.setTypeface(digital);
				word3.setTypeface(digital);
				word4.setTypeface(digital);
				word5.setTypeface(digital);
				word6.setTypeface(digital);				
				word7.setTypeface(digital);				
				word8.setTypeface(digital);	
				the_word_view.setTypeface(digital);
			}else{
				word1.setTypeface(font);
				word2.setTypeface(font);
				word3.setTypeface(font);
				word4.setTypeface(font);
				word5.setTypeface(font);
				word6.setTypeface(font);				
				word7.setTypeface(font);				
				word8.setTypeface(font);	
				the_word_view.setTypeface(font);
			}
			
			if(bgcolor == 1){
				the_word_view.setTextColor(Color.parseColor("#2CA910"));
			}
			if(bgcolor == 2){
				the_word_view.setTextColor(Color.parseColor("#B01111"));
			}

			
	        grid = (DrawView_line)findViewById(R.id.draw);
			// Each LinearLayout child of the grid is one row, and each FontFitTextView in it is
			// one letter cell.
			for (int i=0; i<grid.getChildCount();i++){
					if (grid.getChildAt(i) instanceof LinearLayout){
						LinearLayout ll = (LinearLayout)grid.getChildAt(i);
						for (int j=0;j<ll.getChildCount();j++){
							if (ll.getChildAt(j) instanceof FontFitTextView){
								FontFitTextView tw = (FontFitTextView)ll.getChildAt(j);
								
								if(abc){
									tw.setTypeface(digital);
								}else{
									tw.setTypeface(font);
								}
								if(bgcolor == 1){
									
									tw.setTextColor(Color.parseColor("#2CA910"));
								}
								if(bgcolor == 2){
									
									tw.setTextColor(Color.parseColor("#B01111"));
								}
							}
						}
					}
			}
	        grid.setCustomEventListener(new DrawView_line.OnCustomEventListener() {  
	        	  
	            @Override  
	            public void onEvent() {  
	            	// Shows the word currently being traced on the grid.
	            	the_word_view.setText(grid.currentWord);
	            } 
	            
	             
	            
	            @Override  
				public void onEventRado() {
	             // Each list entry that equals the selected word is greyed and struck through, so
	             // a word that appears twice is marked in both places.
	             if(word1.getText().toString().equals(grid.currentWord)){
						word1.setTextColor(Color.parseColor("#54544E"));
						word1.setPaintFlags(word1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
					
					if(word2.getText().toString().equals(grid.currentWord)){
						word2.setTextColor(Color.parseColor("#54544E"));
						word2.setPaintFlags(word2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
					
					if(word3.getText().toString().equals(grid.currentWord)){
						word3.setTextColor(Color.parseColor("#54544E"));
						word3.setPaintFlags(word3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
					
					if(word4.getText().toString().equals(grid.currentWord)){
						word4.setTextColor(Color.parseColor("#54544E"));
						word4.setPaintFlags(word4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
					
					if(word5.getText().toString().equals(grid.currentWord)){
						word5.setTextColor(Color.parseColor("#54544E"));
						word5.setPaintFlags(word5.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
					
					if(word6.getText().toString().equals(grid.currentWord)){
						word6.setTextColor(Color.parseColor("#54544E"));
						word6.setPaintFlags(word6.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
					
					if(word7.getText().toString().equals(grid.currentWord)){
						word7.setTextColor(Color.parseColor("#54544E"));
						word7.setPaintFlags(word7.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
					
					if(word8.getText().toString().equals(grid.currentWord)){
						word8.setTextColor(Color.parseColor("#54544E"));
						word8.setPaintFlags(word8.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
					
					
	            	 // The game is won once grid.rasta is at least 7. The timer is stopped before
	            	 // the overlay is shown so the displayed time stays fixed.
	            	 if(grid.rasta >= (8-1) ){
	     					
	     					 timerHandler.removeCallbacks(timerRunnable);
	     					 
	     					 openMenu_laimejo();
	     					 
	     					 game_over = true;
	     				 }
				} 
	        });
	        

	        // The grid's cells have no size until the first layout pass, so the board is built
	        // from this listener and not directly in onCreate.
	        final ViewTreeObserver treeObserver = grid.getViewTreeObserver();
	        treeObserver.addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
	                // Starts the game once the grid has been laid out
	                @SuppressWarnings("deprecation")
					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					@Override
	                public void onGlobalLayout() {
	                        pradetiZaidima(null);

	                        // The listener is removed after its first call so that later layout
	                        // passes do not start a new board. The removal method has a new name
	                        // from API 16, and the older name is used below that.
	                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	                                grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                        }else{
	                                grid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                        }
	                }});
	 }
	 
	 
	 @TargetApi(Build.VERSION_CODES.HONEYCOMB)
		private void setupActionBar() {
			// Show the Up button in the action bar.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// getActionBar only exists from Honeycomb onward, which is why the version check
			// guards this call.
			getActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}
	 
	 @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// The menu key opens the in-game menu instead of an options menu.
			openMenu1(null);
			// Returning false stops the system options menu from showing.
			return false;
		}
	  
	    @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()) {
			case android.R.id.home:
				// The Up button navigates up one level in the application structure.
				NavUtils.navigateUpFromSameTask(this);
				return true;
			}
			return super.onOptionsItemSelected(item);
		}
	 
	 
	 /**
	  * Starts a new round, and can be called either with a View from a button or with null. It
	  * clears any overlay, creates the board for the saved category, loads that category's best
	  * time, fills the grid and list, and restarts the timer from zero.
	  */
	 public void pradetiZaidima(View vs){
		 
		  	final ViewGroup container = (ViewGroup) findViewById(R.id.inflaterContainerMM);
			if (container.getChildCount()>0)container.removeAllViews();
			grid.setView(10);
			gameMatrix = new mediumMatrix_line(kategorija,this);
			gameMatrix.generuoti();
			bestTime = gameMatrix.getGeriausiasLaikas();
			game_over = false;
	        matrica = gameMatrix.returnMatrix();
	        zodziai = gameMatrix.returnZodziai();
	        grid.setMatrica(matrica);
	        grid.setZodziai(zodziai);
			for (int i=0; i<grid.getChildCount();i++){
					if (grid.getChildAt(i) instanceof LinearLayout){
						LinearLayout ll = (LinearLayout)grid.getChildAt(i);
						for (int j=0;j<ll.getChildCount();j++){
							if (ll.getChildAt(j) instanceof FontFitTextView){
								FontFitTextView tw = (FontFitTextView)ll.getChildAt(j);
								// The cell at row i and position j takes matrica[j][i].
								tw.setText(Character.toString(matrica[j][i]));
							}
						}
					}
			}
			
			word1.setText(zodziai[0]);
			word2.setText(zodziai[1]);
			word3.setText(zodziai[2]);
			word4.setText(zodziai[3]);
			word5.setText(zodziai[4]);
			word6.setText(zodziai[5]);
			word7.setText(zodziai[6]);
			word8.setText(zodziai[7]);
			
			// Found words were greyed and struck through in onEventRado, and this resets them to
			// black for the new round.
			word1.setTextColor(Color.BLACK);
			word1.setPaintFlags(word1.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
			word2.setTextColor(Color.BLACK);
			word2.setPaintFlags(word6.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
			word3.setTextColor(Color.BLACK);
			word3.setPaintFlags(word6.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
			word4.setTextColor(Color.BLACK);
			word4.setPaintFlags(word6.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
			word5.setTextColor(Color.BLACK);
			word5.setPaintFlags(word6.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
			word6.setTextColor(Color.BLACK);
			word6.setPaintFlags(word6.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
			word7.setTextColor(Color.BLACK);
			word7.setPaintFlags(word7.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
			word8.setTextColor(Color.BLACK);
			word8.setPaintFlags(word8.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
			
			// The timer is reset before posting, so the first tick already shows 00:00:00.
			startTime = System.currentTimeMillis();
			  addMillis = 0;
			  curMillis = 0;
	         timerHandler.postDelayed(timerRunnable, 0); 
	         
			grid.invalidate();
			started = true;
	 }
	 
	
	 
	 /**
	  * Toggles the pause menu, and does nothing after a win or exit. If the overlay already holds
	  * views it is closed instead. Otherwise the timer is stopped, the menu is inflated, and
	  * setPiesti(false) stops input on the grid while it is paused.
	  */
	 public void openMenu1(View vg){
		 if(game_over) return;
		 isMenuOpen = true;	
		 ViewGroup container = (ViewGroup) findViewById(R.id.inflaterContainerMM);
		 if (container.getChildCount() > 0){
			 closeMenu1(null);
		 }else{
			 timerHandler.removeCallbacks(timerRunnable);
			 container.bringToFront();
			 LayoutInflater mInflater = getLayoutInflater();
			 mInflater.inflate(R.layout.menu_menu_line, container, true);
			Typeface font = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font));
			Button button_main = (Button)findViewById(R.id.main_menu_btn);
			button_main.setTypeface(font);
			Button button_contin = (Button)findViewById(R.id.continue_btn);
			button_contin.setTypeface(font);
			grid.setPiesti(false);
		 }
	 }

	 /**
	  * Resumes after the pause menu. postDelayed with 0 only queues the runnable on the main
	  * thread, so addMillis is already set to the paused elapsed time when it runs. For example,
	  * if it was paused at 40000 ms, the next tick shows now minus startTime plus 40000.
	  */
	 public void closeMenu1(View v){
		 	isMenuOpen = false;	
		 	final ViewGroup container = (ViewGroup) findViewById(R.id.inflaterContainerMM);
			container.removeAllViews();
			grid.setPiesti(true);
			startTime = System.currentTimeMillis();
	         timerHandler.postDelayed(timerRunnable, 0);		
	         addMillis = curMillis;
	 }
	 
	 /**
	  * Shows the win overlay with the final time from label_time. If a best time exists and this
	  * one is shorter, it shows both times and updates the stored record. If the best time is not
	  * beaten, it shows the old best. If there is no record yet, the new time is stored as the
	  * first record.
	  */
	 public void openMenu_laimejo(){
			ViewGroup container = (ViewGroup) findViewById(R.id.inflaterContainerMM);
			container.removeAllViews();
			grid.setPiesti(false);
			container.bringToFront();
			LayoutInflater mInflater = getLayoutInflater();
			mInflater.inflate(R.layout.menu_laimejo, container, true);
			Button button_new = (Button)findViewById(R.id.new_word_btn_win);
			Typeface font = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font));
			Typeface digital = Typeface.createFromAsset(getAssets(), "DIGITALDREAM.ttf");
			button_new.setTypeface(font);
			Button button_main = (Button)findViewById(R.id.main_menu_btn_win);
			button_main.setTypeface(font);
			
			TextView winText = (TextView)findViewById(R.id.txt_laimejo);
			winText.setTypeface(font);
			winText.setVisibility(View.VISIBLE);
			winText.setText(R.string.You_found_the_word);
			
			TextView txt_jusu_laikas = (TextView)findViewById(R.id.txt_jusu_laikas);
			txt_jusu_laikas.setTypeface(font);
			txt_jusu_laikas.setVisibility(View.VISIBLE);
			txt_jusu_laikas.setText(R.string.Your_time);
			
			
			txt_jusu_laikas = (TextView)findViewById(R.id.txt_laikas_laikas);
			txt_jusu_laikas.setTypeface(digital);
			txt_jusu_laikas.setVisibility(View.VISIBLE);
			// The timer is already stopped, so label_time holds the final time.
			txt_jusu_laikas.setText(label_time.getText());
			
			if (bestTime.length() > 2){
				if (arNaujasRekordas()){
					txt_jusu_laikas = (TextView)findViewById(R.id.txt_jusu_laikas);
					txt_jusu_laikas.setTypeface(font);
					txt_jusu_laikas.setVisibility(View.VISIBLE);
					txt_jusu_laikas.setText(R.string.New_best_time);
					
					txt_jusu_laikas = (TextView)findViewById(R.id.txt_geriausias_laikas);
					txt_jusu_laikas.setTypeface(font);
					txt_jusu_laikas.setVisibility(View.VISIBLE);
					txt_jusu_laikas.setText(R.string.Old_best_time);
					
					txt_jusu_laikas = (TextView)findViewById(R.id.txt_geriausias_laikas_laikas);
					txt_jusu_laikas.setTypeface(digital);
					txt_jusu_laikas.setVisibility(View.VISIBLE);
					txt_jusu_laikas.setText(bestTime);
					updateRecord();
				}else{
					txt_jusu_laikas = (TextView)findViewById(R.id.txt_geriausias_laikas);
					txt_jusu_laikas.setTypeface(font);
					txt_jusu_laikas.setVisibility(View.VISIBLE);
					txt_jusu_laikas.setText(R.string.Best_time);
					
					
					txt_jusu_laikas = (TextView)findViewById(R.id.txt_geriausias_laikas_laikas);
					txt_jusu_laikas.setTypeface(digital);
					txt_jusu_laikas.setVisibility(View.VISIBLE);
					txt_jusu_laikas.setText(bestTime);
				}
			}else{
				txt_jusu_laikas = (TextView)findViewById(R.id.txt_jusu_laikas);
				txt_jusu_laikas.setTypeface(font);
				txt_jusu_laikas.setVisibility(View.VISIBLE);
				txt_jusu_laikas.setText(R.string.New_best_time);
				
				txt_jusu_laikas = (TextView)findViewById(R.id.txt_geriausias_laikas);
				txt_jusu_laikas.setVisibility(View.INVISIBLE);
				
				txt_jusu_laikas = (TextView)findViewById(R.id.txt_geriausias_laikas_laikas);
				txt_jusu_laikas.setVisibility(View.INVISIBLE);
				
				addRecord();
			}
			
			
			// The results are built before the interstitial is shown.
			displayInterstitial();
		}
	   
	   /**
	    * Parses both HH:mm:ss strings with the same fixed day prefix so they can be compared as
	    * instants. For example, "00:01:05" against "00:02:00" gives a negative result, which means
	    * a new record. c starts at 1, so if either string fails to parse the result is false.
	    */
	   public Boolean arNaujasRekordas(){
		   Boolean isNewRecord = false;
		   SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		   int c = 1;
			try {
				c = sdf.parse("2000-01-01 "+label_time.getText().toString()).compareTo(sdf.parse("2000-01-01 "+bestTime));
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}
		   
		   if(c < 0) 
		   {
			   isNewRecord = true;
		   } 
		   return isNewRecord;
	   }
	   
	   /**
	    * Stores the current time as the first record for this category and level.
	    */
	   public void addRecord(){
		   DataBaseHelper myDbHelper = new DataBaseHelper(this);
		   try{
			   myDbHelper.openDataBase();
			   myDbHelper.addRecord(kategorijos[kategorija], level, label_time.getText().toString());
		   }catch(SQLException sqle){
			   throw sqle;
		   }
		   myDbHelper.close();
	   }
	   
	   /**
	    * Overwrites the stored time for this category and level with the current one.
	    */
	   public void updateRecord(){
		   DataBaseHelper myDbHelper = new DataBaseHelper(this);
		   try{
			   myDbHelper.openDataBase();
			   myDbHelper.updateRecord(kategorijos[kategorija], level, label_time.getText().toString());
		   }catch(SQLException sqle){
			   throw sqle;
		   }
		   myDbHelper.close();
	   }
	 
	 /**
	  * Ends the grid's audio and marks the game over, so onResume does not open the pause menu
	  * while the activity is finishing.
	  */
	 public void go_main(View v){
		 	  grid.endAudio();
		 	  game_over = true;
		      finish();
		
	 }

	 @Override
	 protected void onPause() {
		 super.onPause();
		 // The timer is stopped while the activity is not visible, and curMillis keeps the elapsed
		 // time reached.
		 timerHandler.removeCallbacks(timerRunnable);
	 }
	
	 @Override
	 public void onResume() {
		 super.onResume();
		// Coming back to an unfinished game pauses it behind the menu instead of running the timer
		// on again.
		if (!game_over && started){
			if(!isMenuOpen)	openMenu1(null);
		}
	}
	 
	 
	 @Override
	 public void onDestroy() {
		 // Removing the callback first stops a queued tick from running against the views of a
		 // destroyed activity.
		 timerHandler.removeCallbacks(timerRunnable);
		 grid.endAudio();
		 kategorijos = null;
		 super.onDestroy();
	 }
	 
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
		    boolean handled = false;
		    switch (keyCode) {
		        // The volume keys adjust the music stream and show the system volume UI.
		        case KeyEvent.KEYCODE_VOLUME_UP: {
		        	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
		            handled = true;
		            break;
		        }
		        case KeyEvent.KEYCODE_VOLUME_DOWN: {
		        	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		        	handled = true;
		            break;
		        }
		        // Back ends the audio and closes the screen at once, without opening the pause
		        // menu.
		        case KeyEvent.KEYCODE_BACK: {
		        	grid.endAudio();
		        	game_over = true;
		        	finish();
		        	 handled = true;
		            break;
		        }
		        
		        default: {
		            handled = super.onKeyDown(keyCode, event);
		            break;
		        }
		    }
		  
		    return handled;
		}
	 
	    @Override
	    public void onBackPressed() {
		 super.onBackPressed();
		 grid.endAudio();
	 	  game_over = true;
	      finish();
	    }
		 
	    
	    @Override
	    public void onEvent() {
	    		
	    	
	    }

		@Override
		public void onEventRado() {
			
		}
	
	
	 
}
