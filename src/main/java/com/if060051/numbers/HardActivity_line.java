/*
 * Runs one round of a word-search game on an 11x11 letter grid. onCreate reads saved settings,
 * styles the word list and grid cells, and waits for the grid's first layout before starting a
 * round. A round asks hardMatrix_line for a letter matrix and a word array, writes them into the
 * grid cells and the nine word views, and starts a Handler timer that writes elapsed time into
 * label_time. The grid reports selections through a listener that echoes the current word, strikes
 * through found words and opens the win menu. The pause menu, the win menu and the lifecycle
 * callbacks share startTime, addMillis and curMillis so that time spent paused is left out, and
 * the win menu compares the final time with the stored best and writes it through DataBaseHelper.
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

/**
 * Implements DrawView_line.OnCustomEventListener with empty methods; the grid event handling lives
 * in the anonymous listener that onCreate passes to grid.setCustomEventListener.
 */
public class HardActivity_line extends BaseActivity implements DrawView_line.OnCustomEventListener {
    /**
     * Name of the SharedPreferences file that onCreate reads for the keys background, sound,
     * lygis, kategorija and ABC.
     */
    public static final String PREFS_NAME = "settings";

    //toliau iskelta grafiniai elementais
    private TextView the_word_view;     //paskutinis pasirinkto zodzio TextView
    /**
     * Shows elapsed time as HH:MM:SS; its text is also the time saved as a record and compared in
     * arNaujasRekordas.
     */
    private TextView label_time;        //laiko teksto laukelis
    /**
     * The nine word views are filled from zodziai[0] to zodziai[8] and matched by text against
     * grid.currentWord in onEventRado.
     */
    public FontFitTextView word1;      //Zodziai paieskai matricoje
    public FontFitTextView word2;
    public FontFitTextView word3;
    public FontFitTextView word4;
    public FontFitTextView word5;
    public FontFitTextView word6;
    public FontFitTextView word7;
    public FontFitTextView word8;
    public FontFitTextView word9;



    /**
     * Its LinearLayout children hold FontFitTextView cells; pradetiZaidima writes matrica[r][p]
     * into cell r of the child at index p.
     */
    public DrawView_line grid;             //piesiama grid screenas
    public String theZodis = "";        //paskutinis pasirinktas zodis

    //Pagalbiniai kintamieji
    public int level=2;            //zaidimo lygis
    /**
     * Moment the current timing stretch began; it is reset when a round starts and when the pause
     * menu closes.
     */
    long startTime = 0;             //atskaitos pradzios laikas
    /**
     * Time gathered before startTime, added to each tick so that paused stretches do not count.
     */
    long addMillis = 0;             //trukme iki piesimo meniu
    /**
     * Last total computed by the timer tick; closeMenu1 copies it into addMillis to carry the time
     * across a pause.
     */
    long curMillis=0;               //bendras zaidimo laikas
    public int kategorija=0;
    public boolean sound;

    //Tam tikri menu apsisaugojimai
    public boolean game_over=false;     //ar zaisma ar zaidimas nutrauktas
    /**
     * Set only at the end of pradetiZaidima, so onResume does not open the pause menu before the
     * first round exists.
     */
    boolean started=false;              //ar paleistas pradinis meniu

    /**
     * Guards onResume from opening the pause menu a second time while one is already shown.
     */
    boolean isMenuOpen=false;           //ar meniu atidarytas
    /**
     * Taken from gameMatrix each round; a length greater than 2 is treated as an existing record,
     * and the value is parsed as HH:mm:ss.
     */
    public String bestTime="";            //geriausias laikas arba bandymu skaicius
    public String[] kategorijos;

    /**
     * First index is the cell position inside a grid row, second is the row's child index, as used
     * in pradetiZaidima.
     */
    public char matrica[][];   //zaidimo matrica
    public String[] zodziai;   //ieskomi zodziai


    /**
     * Rebuilt each round from the current kategorija and supplies the matrix, the words and the
     * best time.
     */
    public hardMatrix_line gameMatrix;            //objektas, kuris sugeneruoja matrica, surenka/nustato zodzius

    /**
     * Paleidus
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hard_line);
        setFooterAds();

        // Placeholder arrays; pradetiZaidima replaces both with the arrays returned by gameMatrix.
        matrica = new char[11][11];
        zodziai = new String[9];                           //maksimali zodziu kategorijoje
        // Indexed by kategorija when a record is stored, so the saved category index must stay
        // within this array.
        kategorijos= getResources().getStringArray(R.array.kategorijos_array);

        //surenkami prefenreces, uzkraumas fónas
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.game_layout);
        int background = settings.getInt("background", R.drawable.background2_shape);

        layout.setBackgroundResource(background);
        // 1 or 2 for the two known background drawables, 0 for any other, which leaves the default
        // text colors unchanged.
        int background_id=0;
        if(background==R.drawable.background2_shape) background_id=1;
        else if(background==R.drawable.background3_shape) background_id=2;
        sound = settings.getBoolean("sound", true);   //surandama ar sound ijungtas
        level=settings.getInt("lygis", 2);
        kategorija=settings.getInt("kategorija", 0);
        audio =(AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // finding textviews
        label_time=(TextView) findViewById(R.id.label_time);
        the_word_view=(TextView) findViewById(R.id.the_word);

        //fontai
        Typeface flow_font = Typeface.createFromAsset(getAssets(), "Flow_B.otf");
        Typeface digital_font = Typeface.createFromAsset(getAssets(), "DIGITALDREAM.ttf");
        label_time.setTypeface(digital_font);

        // true selects the digital font for the word views, the selected-word view and every grid
        // cell, false selects the Flow font.
        boolean abc = settings.getBoolean("ABC", true);//A,B,C

        word1=(FontFitTextView) findViewById(R.id.word1);
        word2=(FontFitTextView) findViewById(R.id.word2);
        word3=(FontFitTextView) findViewById(R.id.word3);
        word4=(FontFitTextView) findViewById(R.id.word4);
        word5=(FontFitTextView) findViewById(R.id.word5);
        word6=(FontFitTextView) findViewById(R.id.word6);
        word7=(FontFitTextView) findViewById(R.id.word7);
        word8=(FontFitTextView) findViewById(R.id.word8);
        word9=(FontFitTextView) findViewById(R.id.word9);

        if(abc){
            word1.setTypeface(digital_font);
            word2.setTypeface(digital_font);
            word3.setTypeface(digital_font);
            word4.setTypeface(digital_font);
            word5.setTypeface(digital_font);
            word6.setTypeface(digital_font);
            word7.setTypeface(digital_font);
            word8.setTypeface(digital_font);
            word9.setTypeface(digital_font);
            the_word_view.setTypeface(digital_font);
        }else{
            word1.setTypeface(flow_font);
            word2.setTypeface(flow_font);
            word3.setTypeface(flow_font);
            word4.setTypeface(flow_font);
            word5.setTypeface(flow_font);
            word6.setTypeface(flow_font);
            word7.setTypeface(flow_font);
            word8.setTypeface(flow_font);
            word9.setTypeface(flow_font);
            the_word_view.setTypeface(flow_font);
        }
        if(background_id==1) {
            the_word_view.setTextColor(Color.parseColor("#2CA910"));
        }
        if(background_id==2) {
            the_word_view.setTextColor(Color.parseColor("#B01111"));
        }

        /**Main settings*/
        grid=(DrawView_line) findViewById(R.id.draw); //gaunam grid screena

        //matricos raidziu fontai ir spalvos
        for(int i=0; i<grid.getChildCount(); i++){

            if(grid.getChildAt(i) instanceof LinearLayout) {
                LinearLayout row = (LinearLayout)grid.getChildAt(i);
                for(int l=0; l<row.getChildCount(); l++){
                    if(row.getChildAt(l) instanceof FontFitTextView) {
                        FontFitTextView cell = (FontFitTextView)row.getChildAt(l);
                        if(abc){
                            cell.setTypeface(digital_font);
                        }else{
                            cell.setTypeface(flow_font);
                        }
                        if(background_id==1) {
                            cell.setTextColor(Color.parseColor("#2CA910"));
                        }
                        if(background_id==2) {
                            cell.setTextColor(Color.parseColor("#B01111"));
                        }
                    }
                }
            }
        }

        grid.setCustomEventListener(new DrawView_line.OnCustomEventListener() {
            public void onEvent() {
                // Mirrors the word the grid is currently building into the large selected-word
                // view.
                the_word_view.setText(grid.currentWord);  //rodomas gruztelejes zodis su didesnem plociu
            }
            // Compares every word view with grid.currentWord rather than stopping at the first
            // match, so duplicate words in the list are all grayed and struck through together.
            public void onEventRado(){
                //surandamas ir perbraukiamas pavadinimas
                if(word1.getText().toString().equals(grid.currentWord)) {
                    word1.setTextColor(Color.parseColor("#54544E"));
                    word1.setPaintFlags(word1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if(word2.getText().toString().equals(grid.currentWord)) {
                    word2.setTextColor(Color.parseColor("#54544E"));
                    word2.setPaintFlags(word2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if(word3.getText().toString().equals(grid.currentWord)) {
                    word3.setTextColor(Color.parseColor("#54544E"));
                    word3.setPaintFlags(word3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if(word4.getText().toString().equals(grid.currentWord)) {
                    word4.setTextColor(Color.parseColor("#54544E"));
                    word4.setPaintFlags(word4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if(word5.getText().toString().equals(grid.currentWord)) {
                    word5.setTextColor(Color.parseColor("#54544E"));
                    word5.setPaintFlags(word5.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if(word6.getText().toString().equals(grid.currentWord)) {
                    word6.setTextColor(Color.parseColor("#54544E"));
                    word6.setPaintFlags(word6.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if(word7.getText().toString().equals(grid.currentWord)) {
                    word7.setTextColor(Color.parseColor("#54544E"));
                    word7.setPaintFlags(word7.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if(word8.getText().toString().equals(grid.currentWord)) {
                    word8.setTextColor(Color.parseColor("#54544E"));
                    word8.setPaintFlags(word8.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if(word9.getText().toString().equals(grid.currentWord)) {
                    word9.setTextColor(Color.parseColor("#54544E"));
                    word9.setPaintFlags(word9.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // Ends the round once the grid's found counter reaches 8.
                if(grid.rasta>=8){ 	//visi surasti
                    //laimejimo meniu

                    //sustojami laikrodziai
                    timerHandler.removeCallbacks(timerRunnable);
                    openMenu_laimejo();
                    // Set after the win menu opens; from then on openMenu1 returns at once and
                    // onResume no longer opens the pause menu.
                    game_over=true;
                }
            }
        });

        //final draw view listener setup
        grid.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onGlobalLayout() {
                        // The round starts only after the grid has been laid out, and the listener
                        // removes itself so later layout passes do not regenerate the board.
                        pradetiZaidima(null);
                        // Ensure we call this only once
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        else grid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
        );
    }

    /**
     * Set up the {@link android.app.ActionBar}.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupActionBar() {
            // getActionBar is available only from Honeycomb, so older devices skip the Up button.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The options menu key toggles the in-game pause menu, and returning false stops the
        // system options menu from showing.
        openMenu1(null);
        return false;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home/Up returns to the parent activity declared for this screen.
            case android.R.id.home:
                // This ID represents the Home or Up button; navigate up one level.
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Pradeti zaidima
     */
    public void pradetiZaidima(View view){

        // Clears any overlay, such as the win menu, before the new board is shown.
        ViewGroup myRoot = (ViewGroup) findViewById(R.id.inflaterContainerMM);
        if(myRoot.getChildCount()>0){
            myRoot.removeAllViews();
        }

        // Tells the grid it shows an 11-cell board before the matrix and words are handed to it.
        grid.setView(11);

        gameMatrix=new hardMatrix_line(kategorija, this); //grazinama numeriu matrica

        gameMatrix.generuoti();

        // Read each round, because the best time depends on the category and may have been updated
        // by the previous win.
        bestTime=gameMatrix.getGeriausiasLaikas();

        game_over=false;

        matrica=gameMatrix.returnMatrix();
        zodziai=gameMatrix.returnZodziai();

        grid.setMatrica(matrica);
        grid.setZodziai(zodziai);

        //vaizduojama matrica
        for(int p=0; p<grid.getChildCount(); p++){

            if(grid.getChildAt(p) instanceof LinearLayout) {
                LinearLayout row = (LinearLayout)grid.getChildAt(p);
                for(int r=0; r<row.getChildCount(); r++){
                    if(row.getChildAt(r) instanceof FontFitTextView) {
                        ((FontFitTextView)row.getChildAt(r)).setText(Character.toString(matrica[r][p]));
                    }

                }
            }
        }

        //vaizduojami pavadinimai
        word1.setText(zodziai[0]);
        word2.setText(zodziai[1]);
        word3.setText(zodziai[2]);
        word4.setText(zodziai[3]);
        word5.setText(zodziai[4]);
        word6.setText(zodziai[5]);
        word7.setText(zodziai[6]);
        word8.setText(zodziai[7]);
        word9.setText(zodziai[8]);
        // Restores black text and clears the strike-through flag with AND NOT, undoing what
        // onEventRado did in the previous round.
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
        word6.setPaintFlags(word6.getPaintFlags()& (~ Paint.STRIKE_THRU_TEXT_FLAG) );
        word7.setTextColor(Color.BLACK);
        word7.setPaintFlags(word7.getPaintFlags()& (~ Paint.STRIKE_THRU_TEXT_FLAG) );
        word8.setTextColor(Color.BLACK);
        word8.setPaintFlags(word8.getPaintFlags()& (~ Paint.STRIKE_THRU_TEXT_FLAG) );
        word9.setTextColor(Color.BLACK);
        word9.setPaintFlags(word9.getPaintFlags()& (~ Paint.STRIKE_THRU_TEXT_FLAG) );

        // Restarts timing from zero; a delay of 0 queues the first tick so label_time updates
        // right away.
        startTime = System.currentTimeMillis();
        addMillis=0;
        curMillis=0;
        timerHandler.postDelayed(timerRunnable, 0);
        grid.invalidate();
        // Lets onResume treat later pauses as an interruption of a live round.
        started=true;
    }

    /**
     * Toggles the pause menu: an empty overlay container means it is closed, so the menu is
     * inflated, the timer stopped and grid input turned off; otherwise closeMenu1 runs.
     */
    public void openMenu1(View v){
        // No pause menu after the round ends, so the win menu stays on screen.
        if(game_over) return;
        isMenuOpen=true;
        ViewGroup myRoot = (ViewGroup) findViewById(R.id.inflaterContainerMM);
        if(myRoot.getChildCount()<=0){
            timerHandler.removeCallbacks(timerRunnable);

            myRoot.bringToFront();
            getLayoutInflater().inflate(R.layout.menu_menu_line, myRoot, true);

            Typeface tp = Typeface.createFromAsset(getAssets(),getResources().getString(R.string.font)); //font
            Button btn1= (Button) findViewById(R.id.main_menu_btn); //main menu
            btn1.setTypeface(tp);
            btn1= (Button) findViewById(R.id.continue_btn); //continue
            btn1.setTypeface(tp);

            grid.setPiesti(false);
        }else{
            closeMenu1(null);
        }
    }
    /**
     * Removes the overlay, turns drawing back on and starts a new timing stretch from the total
     * saved in curMillis.
     */
    public void closeMenu1(View v){
        isMenuOpen=false;
        ViewGroup myRoot = (ViewGroup) findViewById(R.id.inflaterContainerMM);
        myRoot.removeAllViews();
        grid.setPiesti(true);
        startTime = System.currentTimeMillis();
        // The tick is only queued on the Handler here, so it runs after addMillis is set below and
        // adds the correct total.
        timerHandler.postDelayed(timerRunnable, 0);
        // Example: 30 s played, then a 60 s pause; curMillis is about 30000, so the next tick
        // shows 00:00:30, not 00:01:30.
        addMillis=curMillis;
    }
    /** Laimejimo meniu
     */
    public void openMenu_laimejo(){
        ViewGroup myRoot = (ViewGroup) findViewById(R.id.inflaterContainerMM);

        // Clears the pause menu or any other overlay and turns drawing off before the win layout
        // is inflated.
        myRoot.removeAllViews();
        grid.setPiesti(false);
        myRoot.bringToFront();
        getLayoutInflater().inflate(R.layout.menu_laimejo, myRoot, true);

        Button btn1; //menu buttons
        btn1= (Button) findViewById(R.id.new_word_btn_win); //new word
        Typeface tp = Typeface.createFromAsset(getAssets(),getResources().getString(R.string.font)); //font
        Typeface digital = Typeface.createFromAsset(getAssets(),"DIGITALDREAM.ttf"); //font

        btn1.setTypeface(tp);
        btn1= (Button) findViewById(R.id.main_menu_btn_win); //main menu
        btn1.setTypeface(tp);
        //surenkami laikai
        TextView txt;
        txt=(TextView) findViewById(R.id.txt_laimejo);
        txt.setTypeface(tp);
        txt.setVisibility(TextView.VISIBLE);
        txt.setText(R.string.You_found_the_word);
        txt=(TextView) findViewById(R.id.txt_jusu_laikas);

        txt.setTypeface(tp);
        txt.setVisibility(TextView.VISIBLE);
        txt.setText(R.string.Your_time);
        txt=(TextView) findViewById(R.id.txt_laikas_laikas);
        txt.setTypeface(digital);
        txt.setVisibility(TextView.VISIBLE);
        // Copies the timer text, already frozen by the listener, as the round time.
        txt.setText(label_time.getText());
        // A stored best time of 2 characters or fewer counts as no record, so the else branch
        // stores the current time as the first one.
        if(bestTime.length()>2){ //jei yra geriausias laikas
            // A new record shows the old best beside the new time, then overwrites the stored
            // value with label_time's text.
            if(arNaujasRekordas()){
                txt=(TextView) findViewById(R.id.txt_jusu_laikas);
                txt.setText(R.string.New_best_time);
                txt=(TextView) findViewById(R.id.txt_geriausias_laikas);
                txt.setTypeface(tp);
                txt.setVisibility(TextView.VISIBLE);
                txt.setText(R.string.Old_best_time);
                txt=(TextView) findViewById(R.id.txt_geriausias_laikas_laikas);
                txt.setTypeface(digital);
                txt.setVisibility(TextView.VISIBLE);
                txt.setText(bestTime);
                updateRecord();
            }else{
                txt=(TextView) findViewById(R.id.txt_geriausias_laikas);
                txt.setTypeface(tp);
                txt.setVisibility(TextView.VISIBLE);
                txt.setText(R.string.Best_time);
                txt=(TextView) findViewById(R.id.txt_geriausias_laikas_laikas);
                txt.setTypeface(digital);
                txt.setVisibility(TextView.VISIBLE);
                txt.setText(bestTime);
            }
        }else{ //nera jokio ankstesnio rekordo
            txt=(TextView) findViewById(R.id.txt_jusu_laikas);
            txt.setText(R.string.New_best_time);
            txt=(TextView) findViewById(R.id.txt_geriausias_laikas);
            // With no earlier record the best-time rows are hidden, and the current time is
            // inserted as the first record.
            txt.setVisibility(TextView.INVISIBLE);
            txt=(TextView) findViewById(R.id.txt_geriausias_laikas_laikas);
            txt.setVisibility(TextView.INVISIBLE);
            addRecord();
        }

        displayInterstitial();


    }

    //record functions

    //returns true if newTime<recordTime (it means it's new best)
    public Boolean arNaujasRekordas() {
        // Both strings get the same date prefix so they parse into comparable instants; only the
        // HH:mm:ss part decides the result.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Starts at 1, so a parse failure counts as no new record.
        int i=1;
        try {
            Date recordTime = format.parse("2000-01-01 " + bestTime);

            Date newTime = format.parse("2000-01-01 " + label_time.getText().toString());

            // Example: best 00:01:30 and new 00:01:12 give a negative result and the method
            // returns true; an equal time gives 0 and returns false.
            i=newTime.compareTo(recordTime);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (i<0) {
            return true;
        }
        else {
        return false;
        }
    }

    /**
     * Inserts the displayed time for the current category name and level; updateRecord below uses
     * the same arguments to overwrite an existing entry.
     */
    public void addRecord(){
        DataBaseHelper myDbHelper = new DataBaseHelper(this);
        try {
            myDbHelper.openDataBase();
            myDbHelper.addRecord(kategorijos[kategorija], level, label_time.getText().toString());
        }catch(SQLException sqle){
            throw sqle;
        }
        myDbHelper.close();
    }
    public void updateRecord(){
        DataBaseHelper myDbHelper = new DataBaseHelper(this);
        try {
            myDbHelper.openDataBase();
            myDbHelper.updateRecord(kategorijos[kategorija], level, label_time.getText().toString());
        }catch(SQLException sqle){
            throw sqle;
        }
        myDbHelper.close();
    }

/**
 * ************************************************** Additional buttons *
 */
    /**
     * mygtukas- pagrindinis meniu
     */
    public void go_main(View view){
        grid.endAudio();
        game_over=true;
        finish();
    }

//laiko atvaizdavimas
    Handler timerHandler = new Handler();
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            // Elapsed time of the current stretch plus the time carried over from earlier
            // stretches.
            long millis = System.currentTimeMillis() - startTime + addMillis; //atimam
            curMillis=millis;
            // Example: 3725000 ms gives 3725 s, 62 min and 1 h; after the remainders it shows
            // 01:02:05.
            int seconds = (int) (millis / 1000);
            int minutes = seconds / 60;
            int hours = minutes / 60;
            seconds = seconds % 60;
            minutes = minutes % 60;

            label_time.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
            // Ticks every 500 ms so the seconds display never lags by a full second; the chain
            // ends only through removeCallbacks.
            timerHandler.postDelayed(this, 500);
        }
    };
/**
 * ************************************************** Menu points *
 */

    @Override
    protected void onPause() {
        super.onPause();
        // Stops ticking while the activity is hidden; curMillis keeps the last total.
        timerHandler.removeCallbacks(timerRunnable);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Opening the pause menu on return means play resumes only through closeMenu1, which
        // restarts timing from curMillis, so the time spent away is left out.
        if(!game_over && started && !isMenuOpen) openMenu1(null);
    }

    @Override                   //destroy the game
    public void onDestroy() {
        // Removes pending ticks so none run against views of a destroyed activity.
        timerHandler.removeCallbacks(timerRunnable);
        grid.endAudio();
        kategorijos=null;
        super.onDestroy();
    }

    /**
     * Handle key presses: back leaves the game, volume keys change music volume.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here directly; the volume keys are consumed so they change the music
        // stream volume.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: //if back key was pressed
                grid.endAudio();
                game_over=true;
                finish();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN: //if volume down key was pressed
                // FLAG_SHOW_UI shows the system volume panel while the music stream changes.
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP: //if volume up key was pressed
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Called when the user presses the back button
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        grid.endAudio();
        game_over=true;
        finish();
    }

    /**
     * Set in onCreate and used only by the volume key handling in onKeyDown.
     */
    private AudioManager audio;

    /**
     * Left empty; word echoing is done by the anonymous listener registered on grid in onCreate.
     */
    @Override
    public void onEvent() {

    }

    /**
     * Left empty; marking found words and ending the round are done by the anonymous listener
     * registered on grid in onCreate.
     */
    @Override
    public void onEventRado() {

    }


}
