/*
 * Runs one round of a word search on a 9x9 letter grid. onCreate reads the saved background,
 * sound, level, category and alphabet settings, styles the grid cells and six word labels, then
 * waits for the grid's first layout before calling pradetiZaidima, which builds the matrix and
 * word list through easyMatrix_line and starts a clock that ticks every 500 ms. The grid's
 * listener shows the current selection and strikes through a matched label; once grid.rasta
 * reaches 5, the clock stops and the win overlay compares the shown time with the stored best
 * time, saving it through DataBaseHelper. The pause and win overlays share the inflaterContainerMM
 * container, and its child count tells openMenu1 whether a menu is showing. startTime, addMillis
 * and curMillis carry elapsed time across pauses.
 */
package com.if060051.numbers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GameActivity_line extends BaseActivity implements DrawView_line.OnCustomEventListener 
{
	// The name of the SharedPreferences file.
    public static final String PREFS_NAME = "settings";	
	
	/**
	 * Loaded from the "sound" preference, which defaults to true.
	 */
	public boolean sound;
	/**
	 * Used by onKeyDown to raise or lower the music stream volume.
	 */
	private AudioManager audio;	
	
	// TextView - gauname is layout'o
	private TextView label_time;
	private TextView the_word_view;	
	
	// Zodziu TextView
	public FontFitTextView word1, word2, word3, word4, word5, word6;
	
	// Pagrindinio zaidimo matrica - klase valdanti didele dalis zaidimo logikos
	public easyMatrix_line gameMatrix;
	
	/**
	 * When the cells are filled, the first index is the cell's position inside a row layout and
	 * the second is the row layout's position in the grid.
	 */
	public char matrica[][]; // Laiko matrica su raidemis
	/**
	 * pradetiZaidima reads indices 0 to 5 into the six labels, so the array needs at least six
	 * entries.
	 */
	public String zodziai[]; // Zodziai, kuriuos reikia rasti zaidejui
	/**
	 * Indexed by kategorija when a record is saved, so kategorija must stay within this array's
	 * bounds.
	 */
	public String kategorijos[]; // Kategoriju sarasas 
	
	// Zaidimo piesimo matrica - klase valdanti piesima ir vartotojo sajungos 
	public DrawView_line grid;

	/**
	 * Set on a win, on back and in go_main; once it is true, openMenu1 and onResume return early.
	 */
	public boolean game_over = false;
	public String theZodis = "";	 // laikymas zodzio, kuri tik kas buvo parinktas		

	/**
	 * From the "lygis" preference (default 0); it is passed along with every record written.
	 */
	public int level = 0; // kokio sudetingumo matrica.  
	
	// Laikrodis 
	long startTime = 0;
	/**
	 * Time banked before the latest resume. For example, after 10 s of play and a pause,
	 * closeMenu1 sets this to 10000, so 3 s later the clock shows 13 s.
	 */
	long addMillis = 0;
	/**
	 * Last total computed by the timer; it holds its value while the timer is stopped, so
	 * closeMenu1 can bank it.
	 */
	long curMillis = 0;

	/**
	 * From the "kategorija" preference (default 0); it chooses the matrix category and the
	 * record's category name.
	 */
	public int kategorija = 0; // Zaidimo tematikos numeris
	
	/**
	 * openMenu_laimejo treats a value longer than two characters as a stored time and parses it as
	 * HH:mm:ss.
	 */
	public String bestTime = ""; // geriausias laikas
	/**
	 * Becomes true only at the end of pradetiZaidima, so onResume does not open the pause menu
	 * before a game exists.
	 */
	boolean started = false;  
	/**
	 * Lets onResume skip openMenu1 while the pause overlay is up, because openMenu1 would close an
	 * open overlay.
	 */
	boolean isMenuOpen = false;
	

	// Kas 500ms atnaujina rodoma zaidimo laika
	Handler timerHandler = new Handler();
	Runnable timerRunnable = new Runnable() 
	{

		@Override
		public void run() 
		{
			// Elapsed time is the time since the latest start or resume plus the time banked
			// before it.
			long millis = System.currentTimeMillis() - startTime + addMillis;
			curMillis = millis;			
			
			// Example: 3725000 ms gives 3725 s, 62 min and 1 h; after the modulo steps this is 5 s
			// and 2 min, shown as "01:02:05". Hours are not wrapped.
			int seconds = (int) (millis / 1000);
			int minutes = seconds / 60;
			int hours = minutes / 60;
			seconds     = seconds % 60;
			minutes		= minutes % 60;
			
			label_time.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
			// Reposts itself, so the loop runs until removeCallbacks removes it.
			timerHandler.postDelayed(this, 500);
		}
	};
	//______________________________________________________________________	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The layout must contain every id looked up below.
		setContentView(R.layout.activity_game_line);
		
		setFooterAds();
				
		// Replaced by the matrix from easyMatrix_line in pradetiZaidima.
		matrica=new char[9][9];
		zodziai=new String[6];

		this.kategorijos = getResources().getStringArray(R.array.kategorijos_array);
		
		// Nustatymu informacijos nuskaitymas is konfiguraciniu duomenu:
		SharedPreferences settings = getSharedPreferences(PREFS_NAME,MODE_PRIVATE);		
		
		RelativeLayout temaLayout = (RelativeLayout) findViewById(R.id.game_layout);
		// With nothing saved, background2_shape is used; the chosen id also sets tema.
		int bg = settings.getInt("background", R.drawable.background2_shape);
		temaLayout.setBackgroundResource(bg);		
		
		// tema 0 covers any other background and leaves the default text colours.
		int tema = 0;
		if (bg == R.drawable.background2_shape)
			tema = 1;
		else if  (bg == R.drawable.background3_shape)
			tema = 2;
		// Missing keys fall back to sound on, level 0 and category 0.
		this.sound = settings.getBoolean("sound", true);
		this.level = settings.getInt("lygis", 0);
		this.kategorija = settings.getInt("kategorija", 0);
	
		this.audio = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
		
		label_time = (TextView) findViewById(R.id.label_time);
		the_word_view = (TextView) findViewById(R.id.the_word);		
		
		// Nustatomi fontai:
		Typeface font_flow =  Typeface.createFromAsset(getAssets(), "Flow_B.otf");
		Typeface font_digital =  Typeface.createFromAsset(getAssets(), "DIGITALDREAM.ttf");
		
		label_time.setTypeface(font_digital);
		
		// tikrinama kokios abeceles simboliai naudojami
		boolean abc = settings.getBoolean("ABC", true);
		
		// Randami zodziu TEXTview'es, kuriu viena uzduotis - matyti, kuri zodi jau atspejome:
		word1 = (FontFitTextView) findViewById(R.id.word1);
		word2 = (FontFitTextView) findViewById(R.id.word2);
		word3 = (FontFitTextView) findViewById(R.id.word3);
		word4 = (FontFitTextView) findViewById(R.id.word4);
		word5 = (FontFitTextView) findViewById(R.id.word5);
		word6 = (FontFitTextView) findViewById(R.id.word6);
		
		// The "ABC" preference (default true) chooses the digital font; otherwise the Flow font is
		// used.
		if (abc) // tikrinama abeceles versija
		{
			// nustatomi naujam fontai is TextView
			word1.setTypeface(font_digital);
			word2.setTypeface(font_digital);
			word3.setTypeface(font_digital);
			word4.setTypeface(font_digital);
			word5.setTypeface(font_digital);
			word6.setTypeface(font_digital);
			the_word_view.setTypeface(font_digital);
		}
		else
		{
			// nustatomi naujam fontai is TextView
			word1.setTypeface(font_flow);
			word2.setTypeface(font_flow);
			word3.setTypeface(font_flow);
			word4.setTypeface(font_flow);
			word5.setTypeface(font_flow);
			word6.setTypeface(font_flow);
			the_word_view.setTypeface(font_flow);
		}
		
		// nustatoma spalva pagal tema
		
		if (tema==1)
		{
			// The same colours per tema are applied to the grid cells below.
			the_word_view.setTextColor(Color.parseColor("#2CA910"));
		}
		if (tema==2)
		{
			the_word_view.setTextColor(Color.parseColor("#B01111"));
		}
		
	    grid = (DrawView_line) (findViewById(R.id.draw));	 
	          
		// Nustatomi grid raidziu fontai ir spalvos
	          
	    for(int i=0;i<grid.getChildCount(); i++ )
	    {
	         // Only LinearLayout children, and within them only FontFitTextView cells, get the
	         // font and colour; other views are skipped.
	         if ( grid.getChildAt(i) instanceof LinearLayout ){
	        	 LinearLayout ll1=(LinearLayout)grid.getChildAt(i);
	        	 
	        	 for(int j=0;j<ll1.getChildCount(); j++ )
	     	    {
	     	         if ( ll1.getChildAt(j) instanceof FontFitTextView ){
	     	        	FontFitTextView tx1=(FontFitTextView)ll1.getChildAt(j);	     	        	
	     	        	
	     	        	if (abc)
	     	        		tx1.setTypeface(font_digital);
	     	        	else
	     	        		tx1.setTypeface(font_flow);
	     	        	
	     	        	if (tema==1)
	     				{
	     				 	tx1.setTextColor(Color.parseColor("#2CA910"));
	     				}
	     				if (tema==2)
	     				{
	     				 	tx1.setTextColor(Color.parseColor("#B01111"));
	     				}
	     	        	
	     	         }
	     	    }	        	 
	         }
	    }
			    
	    // onEvent fires as the selection changes; onEventRado fires when a selection matches a
	    // word.
	    grid.setCustomEventListener(new DrawView_line.OnCustomEventListener() {
	      @Override
	      public void onEvent() {
	    	  // Zaidimo viduryje rodomas pazymetas tekstas
	    	  the_word_view.setText(grid.currentWord);

	      }
	      @Override
	      public void onEventRado() {
	    	 // Each label is checked by exact string equality, so a word listed twice would strike
	    	 // out both labels.
	    	 if (word1.getText().toString().equals(grid.currentWord))
	    	 {
	    		 word1.setTextColor (Color.parseColor("#54544E"));
	    		 word1.setPaintFlags(word1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	    	 }
	    	 if (word2.getText().toString().equals(grid.currentWord))
	    	 {
	    		 word2.setTextColor (Color.parseColor("#54544E"));
	    		 word2.setPaintFlags(word2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	    	 }
	    	 if (word3.getText().toString().equals(grid.currentWord))
	    	 {
	    		 word3.setTextColor (Color.parseColor("#54544E"));		    		
	    		 word3.setPaintFlags(word3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	    	 }
	    	 if (word4.getText().toString().equals(grid.currentWord))
	    	 {
	    		 word4.setTextColor (Color.parseColor("#54544E"));
	    		 word4.setPaintFlags(word4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	    	 }
	    	 if (word5.getText().toString().equals(grid.currentWord))
	    	 {
	    		 word5.setTextColor (Color.parseColor("#54544E"));
	    		 word5.setPaintFlags(word5.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);	    		
	    	 }	    	
	    	 if (word6.getText().toString().equals(grid.currentWord))
	    	 {
	    		 word6.setTextColor (Color.parseColor("#54544E"));
	    		 word6.setPaintFlags(word6.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	    	 }
	    	 	    	
  	
			// tikrinti ar laimejo
			if (grid.rasta>=5) 
			{
				// sustojamas laikmatis...
				timerHandler.removeCallbacks(timerRunnable);
				
				// kviecamas laimejo meniu:
				openMenu_laimejo();
				// Set after the win overlay opens, so later openMenu1 and onResume calls do
				// nothing. The block above runs once grid.rasta is at least 5.
				game_over = true;
			}				    			
	      }
	    });
	    
	    
	    	// laukiama, kol grid bus isdestytas, kad galetume pradeti zaidima
        grid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs once the grid has been laid out, so pradetiZaidima sees real sizes. The
            // listener then removes itself, so later layout passes do not restart the game; the
            // removal method is chosen by API level.
            @SuppressWarnings("deprecation")
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
            public void onGlobalLayout() {
                // Ensure we call this only once                
            	
            	pradetiZaidima(null);
            	
            	   
            	//don't assume about api level         
	             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
	                 grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	             else       
	                 grid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
              
            }
        });		
	}	

	/**
	 * Set up the {@link android.app.ActionBar}, if the API is available.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() 
	{
		// getActionBar exists only from Honeycomb on, so the up arrow is enabled only there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
			getActionBar().setDisplayHomeAsUpEnabled(true);		
	}

	/**
	 * The menu key toggles the pause overlay instead of showing an options menu; returning false
	 * means no menu is displayed.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		 // pauses the game
		 this.openMenu1(null);		   
		
		return false;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        switch (item.getItemId()) 
        {
	        case android.R.id.home:
	            // Goes to the parent activity declared for this one.
	            NavUtils.navigateUpFromSameTask(this);
	            return true;
        }
        return super.onOptionsItemSelected(item);
    }
	
	
	// GENERUOJAME RAIDES IR PRADEDAME ZAIDIMA
	public void pradetiZaidima(View v)
	{		
		ViewGroup insertPoint = (ViewGroup) findViewById(R.id.inflaterContainerMM);
		if (insertPoint.getChildCount()>0)
        {
			// Clears any pause or win overlay so openMenu1's child-count check starts from an
			// empty container.
			insertPoint.removeAllViews();
        }
	
        // 9 matches the 9x9 matrix passed in below.
        this.grid.setView(9);
        
		// A fresh matrix for the current category is built for every game.
		this.gameMatrix = new easyMatrix_line(this.kategorija, this);

		this.gameMatrix.generuoti();	
		
		//randam geriausia laika.
		this.bestTime = gameMatrix.getGeriausiasLaikas();
		
		this.game_over = false;
		
		// gausim su nauja matrica:
		matrica = gameMatrix.returnMatrix();
		zodziai = gameMatrix.returnZodziai();
		//iseiname is matricos ir ivedame i TEXT view
		
        grid.setMatrica(matrica);
        grid.setZodziai(zodziai);
		
		for(int i=0;i<grid.getChildCount(); i++ )
	    {
	         if ( grid.getChildAt(i) instanceof LinearLayout ){
	        	 LinearLayout ll1=(LinearLayout)grid.getChildAt(i);
	        	 
	        	 for(int j=0;j<ll1.getChildCount(); j++ )
	     	    {
	     	         if ( ll1.getChildAt(j) instanceof FontFitTextView ){
	     	        	FontFitTextView tx1=(FontFitTextView)ll1.getChildAt(j);
	     	        	
	     	        	// The j-th cell of the i-th row layout shows matrica[j][i].
	     	        	tx1.setText(Character.toString((matrica[j][i])));

	     	         }
	     	    }	        	 
	         }
	    }
        
		this.word1.setText(zodziai[0]);		
		word2.setText(zodziai[1]);
		word3.setText(zodziai[2]);
		word4.setText(zodziai[3]);
		word5.setText(zodziai[4]);		
		this.word6.setText(zodziai[5]);
		
		
		// Clears the grey colour and strike-through left from the previous round.
		this.word1.setTextColor (Color.BLACK);
		this.word1.setPaintFlags(this.word1.getPaintFlags() &~Paint.STRIKE_THRU_TEXT_FLAG);
		this.word2.setTextColor (Color.BLACK);
		this.word2.setPaintFlags(this.word6.getPaintFlags() &~Paint.STRIKE_THRU_TEXT_FLAG);
		this.word3.setTextColor (Color.BLACK);
		this.word3.setPaintFlags(this.word6.getPaintFlags() &~Paint.STRIKE_THRU_TEXT_FLAG);
		this.word4.setTextColor (Color.BLACK);
		this.word4.setPaintFlags(this.word6.getPaintFlags() &~Paint.STRIKE_THRU_TEXT_FLAG);
		this.word5.setTextColor (Color.BLACK);
		this.word5.setPaintFlags(this.word6.getPaintFlags() &~Paint.STRIKE_THRU_TEXT_FLAG);
		this.word6.setTextColor (Color.BLACK);
		this.word6.setPaintFlags(this.word6.getPaintFlags() &~Paint.STRIKE_THRU_TEXT_FLAG);		

		// A new game starts the clock from zero with nothing banked.
		startTime = System.currentTimeMillis();
		addMillis = 0;
		curMillis = 0;
		
		// A delay of 0 makes the first tick run on the next message-loop pass.
		timerHandler.postDelayed(timerRunnable, 0);
		grid.invalidate();
		
		// From here on, onResume may open the pause menu.
		started = true;
	}								
		
	/**
	 * Toggles the pause overlay: a second call while it is open closes it and resumes the game.
	 */
	public void openMenu1(View v)
	{
		// nera reikalo atidaryti jeigu jau ejome iki galo
		if (game_over) return;
		
		isMenuOpen = true;
		
		ViewGroup insertPoint = (ViewGroup) findViewById(R.id.inflaterContainerMM);
		
		// meniu jau atidarytas - uzdarome
        if (insertPoint.getChildCount()>0)
        {
        	this.closeMenu1(null);
        	return;
        }
		
		// Stops the clock; curMillis keeps the last computed total for closeMenu1 to bank.
		timerHandler.removeCallbacks(timerRunnable);		
		insertPoint.bringToFront();
        LayoutInflater inflater = getLayoutInflater();
        // Attaches the pause layout inside the container, so its buttons can be found through the
        // activity below.
        inflater.inflate(R.layout.menu_menu_line, insertPoint, true);
        
        // nustatomi fontai :
        Typeface font_flow =  Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font));
        
        Button btn = (Button) findViewById(R.id.main_menu_btn);
        btn.setTypeface(font_flow);
        
        btn = (Button) findViewById(R.id.continue_btn);
        btn.setTypeface(font_flow);
        
		// Stops selection input while paused.
		grid.setPiesti(false);
	}
	
	public void closeMenu1(View v)
    {
		isMenuOpen = false;		
		ViewGroup insertPoint = (ViewGroup) findViewById(R.id.inflaterContainerMM);			
		insertPoint.removeAllViews();
		
		grid.setPiesti(true);
		
		// startTime restarts here and addMillis takes curMillis below. Both run before the posted
		// runnable executes on this thread, so the first tick already includes the banked time.
		startTime = System.currentTimeMillis();
		
		timerHandler.postDelayed(timerRunnable, 0);		
		addMillis = curMillis;
    }	
	
	public void openMenu_laimejo()
	{
		ViewGroup insertPoint = (ViewGroup) findViewById(R.id.inflaterContainerMM);		
        // Removes the pause overlay if one is open, leaving only the win layout.
        insertPoint.removeAllViews();
          
        // Blocks further selection once the round is won.
        grid.setPiesti(false);

        insertPoint.bringToFront();
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.menu_laimejo, insertPoint, true);        
        
        Button btn = (Button) findViewById(R.id.new_word_btn_win);
        
        Typeface font_flow =  Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font));
        Typeface font_digital =  Typeface.createFromAsset(getAssets(), "DIGITALDREAM.ttf");
        
        btn.setTypeface(font_flow);
        btn = (Button) findViewById(R.id.main_menu_btn_win);
        btn.setTypeface(font_flow);
        
        TextView txt_laimejo = (TextView) findViewById(R.id.txt_laimejo);
        txt_laimejo.setTypeface(font_flow);
        txt_laimejo.setVisibility(View.VISIBLE);
        txt_laimejo.setText(R.string.You_found_the_word);
        
        TextView txt_jusu_laikas = (TextView) findViewById(R.id.txt_jusu_laikas);
        txt_jusu_laikas.setTypeface(font_flow);
        txt_jusu_laikas.setVisibility(View.VISIBLE);
        txt_jusu_laikas.setText(R.string.Your_time);        

        TextView txt_laikas_laikas = (TextView) findViewById(R.id.txt_laikas_laikas);
        txt_laikas_laikas.setTypeface(font_digital);
        txt_laikas_laikas.setVisibility(View.VISIBLE);
        // The clock was stopped before this call, so the label holds the final time used for
        // comparing and saving.
        txt_laikas_laikas.setText(label_time.getText());
        
        // jau yra issaugotas geriausias laikas
        if (this.bestTime.length()>2)
        {
	        // Reached only when a best time was stored; a tie or slower time goes to the else
	        // branch.
	        if (arNaujasRekordas()) // jeigu mes pagerinom musu geriausia laika	        	
	        {
	        	txt_jusu_laikas.setText(R.string.New_best_time);
	        	        	
	        	TextView geriausias_laikas = (TextView) findViewById(R.id.txt_geriausias_laikas);
	        	geriausias_laikas.setTypeface(font_flow);
	        	geriausias_laikas.setVisibility(View.VISIBLE);
	        	geriausias_laikas.setText(R.string.Old_best_time);
	        	
	            TextView geriausias_laikas_laikas = (TextView) findViewById(R.id.txt_geriausias_laikas_laikas);
	            geriausias_laikas_laikas.setTypeface(font_digital);
	            geriausias_laikas_laikas.setVisibility(View.VISIBLE);	        
	            // Shows the previous record before updateRecord overwrites it with the current
	            // time.
	            geriausias_laikas_laikas.setText(this.bestTime);
	        	
	        	// issaugomas naujas geriausias laikas
	            updateRecord();
	        	
	        }
	        else // musu  laikas buvo nepasiektas.
	        {     
        			// The stored best time is shown unchanged.
        			TextView geriausias_laikas = (TextView) findViewById(R.id.txt_geriausias_laikas);
        			geriausias_laikas.setTypeface(font_flow);
        			geriausias_laikas.setVisibility(View.VISIBLE);
        			geriausias_laikas.setText(R.string.Best_time);
        	
		            TextView geriausias_laikas_laikas = (TextView) findViewById(R.id.txt_geriausias_laikas_laikas);
		            geriausias_laikas_laikas.setTypeface(font_digital);
		            geriausias_laikas_laikas.setVisibility(View.VISIBLE);	        
		            geriausias_laikas_laikas.setText(this.bestTime);	        	
	        }
        }
        else // nera geriausio laiko
        {
        	// With no stored time, the first completion counts as the best time.
        	txt_jusu_laikas.setText(R.string.New_best_time);
        	
        	TextView geriausias_laikas = (TextView) findViewById(R.id.txt_geriausias_laikas);
        	geriausias_laikas.setVisibility(View.INVISIBLE);
        	
            TextView geriausias_laikas_laikas = (TextView) findViewById(R.id.txt_geriausias_laikas_laikas);
            geriausias_laikas_laikas.setVisibility(View.INVISIBLE);
            
            // Inserts a first record instead of updating one.
            addRecord();
        }
	 
		 displayInterstitial();
	}	
	
	// grazina true, jeigu yra naujas rekordas
	public Boolean arNaujasRekordas()
	{
		// Starts false, so any parse failure or time that is not strictly faster reports no new
		// record.
		Boolean geriau=false;
		// reikia palyginti musu greiti su geriausiu greiciu
		int compare = 1;
		
		// Both times are prefixed with the same fixed date so that only HH:mm:ss decides the
		// order.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");		
		try {
			Date musu = sdf1.parse("2000-01-01 " + this.label_time.getText().toString());
			Date kitas = sdf2.parse("2000-01-01 " + this.bestTime);
			
			// Example: "00:01:05" against "00:01:30" gives a negative result, so this is a new
			// record; equal times give 0, which is not a new record.
			compare = musu.compareTo(kitas);
			
		} catch (ParseException e) {
			// On a parse failure compare stays 1, so the result is false.
			e.printStackTrace();
		}
		
		if (compare<0)
			geriau = true;
		
		return geriau;
	}
	
	// issaugomas pirmasis rekordas
	public void addRecord()
	{
		DataBaseHelper myDbHelper = new DataBaseHelper(this);

    	try
    	{
    		myDbHelper.openDataBase();    		
    		
    		// The record is keyed by category name and level, with the shown clock text as its
    		// value.
    		myDbHelper.addRecord(kategorijos[kategorija], level, this.label_time.getText().toString());
    		
    	}catch(SQLException sqle){
    		// The SQLException is rethrown unchanged to the caller.
    		throw sqle;
    	}
    	
    	myDbHelper.close();
	}
	
	public void updateRecord()
	{
		DataBaseHelper myDbHelper = new DataBaseHelper(this);

    	try
    	{
    		myDbHelper.openDataBase();    		
    		
    		// Uses the same category name and level key as addRecord.
    		myDbHelper.updateRecord(kategorijos[kategorija], level, this.label_time.getText().toString());
    		
    	}catch(SQLException sqle){
    		throw sqle;
    	}
    	myDbHelper.close();
	}
	
	// grizti atgal
	public void go_main(View v)
	{
		// Marking the game over keeps onResume from reopening the pause menu before finish takes
		// effect.
		this.grid.endAudio();  
	    this.game_over = true;
		finish();
	}
	
	
    @Override
    protected void onPause() {
        super.onPause();
        
        // Stops the clock while the activity is hidden; onResume then brings up the pause menu,
        // and closing it banks curMillis.
        timerHandler.removeCallbacks(timerRunnable);
    }
    
    // kai atsistatinejam - atidaromas pauzes meniu
    @Override
    public void onResume() {
      super.onResume();
      
      //  return to main.
      if (this.game_over) return; 
      
      // A running game resumes into the pause overlay; the isMenuOpen check keeps an already open
      // overlay from being toggled shut.
      if (started && !isMenuOpen)
    	  openMenu1(null);   
    }
    

    
    @Override
    public void onDestroy() {
    	// Removes any pending tick so the runnable cannot touch views after destruction.
    	timerHandler.removeCallbacks(timerRunnable);
    	
    	this.grid.endAudio();  
    	
    	this.kategorijos = null;
    	    
    	super.onDestroy();
        
    }
	
	// garso ir grizimo mygtukai:
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // The volume keys adjust the music stream and show the system volume UI; returning true
        // consumes the key.
        case KeyEvent.KEYCODE_VOLUME_UP:
        	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        	audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        case KeyEvent.KEYCODE_BACK:
        	
        	// Back ends the game directly: audio stops, game_over blocks the pause menu, and the
        	// activity closes.
        	this.grid.endAudio();  
    	    this.game_over = true;
    		this.finish();    		

            return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }	
              
	@Override
	public void onBackPressed() {		
		// Follows the default back handling, then stops grid audio and marks the game over.
		super.onBackPressed();
		
        this.grid.endAudio();  
	    this.game_over = true;
		finish();
	}
	
	@Override
    public void  onEvent(){}

	@Override
	public void onEventRado() {}
    
}
