/*
 * Runs one word-search round: after the grid view's first layout it builds a matrix and six words
 * with easyMatrix, writes them into the cell views and word labels, and starts a clock that a
 * Handler re-posts every 500 ms. The grid view reports events through the listener set in
 * onCreate, which strikes out matched words and, once grid.rasta reaches 5, stops the clock and
 * shows the win panel. The pause menu and the win panel share the inflaterContainerMM container,
 * while the control buttons live in inflaterContainerBB. A pause keeps elapsed time in curMillis
 * and carries it over as addMillis, and the win panel compares and stores the time through
 * DataBaseHelper.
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

/**
 * Word-search game screen on a 9x9 letter grid with six listed words, a running clock and a
 * best-time record saved per category and level. It implements the grid listener, but the events
 * are handled by the anonymous listener set in onCreate.
 */
public class GameActivity extends BaseActivity implements DrawView.OnCustomEventListener {

    /**
     * Shared-preferences file read in onCreate for background, sound, the ABC font choice, level
     * (lygis) and category (kategorija).
     */
    public static final String PREFS_NAME = "settings";
    public DrawView grid;
    public char[][] matrica;
    public FontFitTextView word1, word2, word3, word4, word5, word6;
    public String zodziai[];
    public boolean game_over = false;
    public String theZodis = "";
    public easyMatrix gameMatrix;
    /**
     * Level saved with the record; onCreate overwrites it from the lygis preference, whose default
     * is 0.
     */
    public int level = 0;
    public boolean sound;
    /**
     * Category names from resources; kategorijos[kategorija] is the mode name used as the database
     * key.
     */
    public String kategorijos[];
    /**
     * Elapsed milliseconds at the last timer tick; closeMenu1 carries it into addMillis so a pause
     * does not reset the clock.
     */
    long curMillis = 0;
    /**
     * Set once the first round has been laid out; onResume opens the pause menu only after that.
     */
    boolean started = false;
    public int kategorija = 0;
    public String bestTime = "";
    /**
     * True while the pause menu is shown, so onResume does not call openMenu1, which would toggle
     * the open menu shut.
     */
    boolean isMenuOpen = false;
    private TextView label_time, the_word_view;
    private AudioManager audio;
    Handler timerHandler = new Handler();
    /**
     * Each tick computes elapsed time as now minus startTime plus addMillis and shows it as
     * HH:mm:ss. Example: 3,725,400 ms gives 3725 s, 62 min and 1 h, then 5 s and 2 min after the
     * remainders, shown as 01:02:05.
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

            // The clock keeps running by re-posting itself; it stops when timerRunnable is removed
            // from timerHandler, as the pause menu, the win path, onPause and onDestroy do.
            timerHandler.postDelayed(this, 500);
        }
    };
    /**
     * Wall-clock time when the clock last started or resumed; addMillis holds the time already run
     * before that.
     */
    long startTime = 0;
    long addMillis = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        setFooterAds();
        // matrica
        matrica = new char[9][9];
        zodziai = new String[6];
        kategorijos = getResources().getStringArray(R.array.kategorijos_array);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        RelativeLayout randomgrid_layout = (RelativeLayout) findViewById(R.id.game_layout);

        // Background drawable id from preferences, background2 by default; background2 picks theme
        // 1, background3 picks theme 2, and any other id leaves theme 0 so the layout's own text
        // colors stay.
        int fon = settings.getInt("background", R.drawable.background2_shape);
        randomgrid_layout.setBackgroundResource(fon);

        int theme = 0;
        if (fon == R.drawable.background2_shape) {
            theme = 1;
        } else if (fon == R.drawable.background3_shape) {
            theme = 2;
        }
        sound = settings.getBoolean("sound", true);
        level = settings.getInt("lygis", 0);
        kategorija = settings.getInt("kategorija", 0);

        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        label_time = (TextView) findViewById(R.id.label_time);
        the_word_view = (TextView) findViewById(R.id.the_word);

        Typeface flow_b = Typeface.createFromAsset(getAssets(), "Flow_B.otf");

        Typeface digits = Typeface.createFromAsset(getAssets(), "DIGITALDREAM.ttf");
        label_time.setTypeface(digits);
        // ABC defaults to true and selects the DIGITALDREAM font for the word labels, the
        // current-word view and the cells; false selects Flow_B.
        boolean ABC = settings.getBoolean("ABC", true);
        word1 = (FontFitTextView) findViewById(R.id.word1);
        word2 = (FontFitTextView) findViewById(R.id.word2);
        word3 = (FontFitTextView) findViewById(R.id.word3);
        word4 = (FontFitTextView) findViewById(R.id.word4);
        word5 = (FontFitTextView) findViewById(R.id.word5);
        word6 = (FontFitTextView) findViewById(R.id.word6);
        if (ABC) {
            word1.setTypeface(digits);
            word2.setTypeface(digits);
            word3.setTypeface(digits);
            word4.setTypeface(digits);
            word5.setTypeface(digits);
            word6.setTypeface(digits);
            the_word_view.setTypeface(digits);
        } else {
            word1.setTypeface(flow_b);
            word2.setTypeface(flow_b);
            word3.setTypeface(flow_b);
            word4.setTypeface(flow_b);
            word5.setTypeface(flow_b);
            word6.setTypeface(flow_b);
            the_word_view.setTypeface(flow_b);
        }

        if (theme == 1) {
            the_word_view.setTextColor(Color.parseColor("#2CA910"));
        }
        if (theme == 2) {
            the_word_view.setTextColor(Color.parseColor("#B01111"));
        }


        grid = (DrawView) findViewById(R.id.draw);
        // Walks the grid's LinearLayout rows and styles each FontFitTextView cell; children of
        // other types are skipped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) grid.getChildAt(i);
                for (int j = 0; j < row.getChildCount(); j++) {
                    if (row.getChildAt(j) instanceof FontFitTextView) {
                        FontFitTextView cell = (FontFitTextView) row.getChildAt(j);
                        if (ABC) {
                            cell.setTypeface(digits);
                        } else {
                            cell.setTypeface(flow_b);
                        }

                        if (theme == 1) {
                            cell.setTextColor(Color.parseColor("#2CA910"));
                        }
                        if (theme == 2) {
                            cell.setTextColor(Color.parseColor("#B01111"));
                        }
                    }
                }
            }
        }
        // The grid view calls these methods; the activity's own empty listener methods are not
        // registered, so event handling is changed here.
        grid.setCustomEventListener(new DrawView.OnCustomEventListener() {
            public void onEvent() {
                // Shows the letters the grid currently holds in currentWord.
                GameActivity.this.the_word_view.setText(grid.currentWord);
            }

            @Override
            public void onEventOpenButtons() {
                GameActivity.this.the_word_view.setText(GameActivity.this.grid.currentWord);
                grid.setButtons(true);
                ViewGroup parent = (ViewGroup) findViewById(R.id.inflaterContainerBB);
                if (parent.getChildCount() <= 0) {
                    parent.bringToFront();
                    getLayoutInflater().inflate(R.layout.control_buttons, parent, true);
                }

            }

            public void onEventRado() {
                // Each word label whose text equals grid.currentWord is greyed and struck through;
                // if two labels hold the same word, both are marked.
                if (GameActivity.this.word1.getText().toString().equals(grid.currentWord)) {
                    GameActivity.this.word1.setTextColor(Color.parseColor("#54544E"));
                    word1.setPaintFlags(GameActivity.this.word1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if (GameActivity.this.word2.getText().toString().equals(grid.currentWord)) {
                    GameActivity.this.word2.setTextColor(Color.parseColor("#54544E"));
                    word2.setPaintFlags(GameActivity.this.word2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if (GameActivity.this.word3.getText().toString().equals(grid.currentWord)) {
                    GameActivity.this.word3.setTextColor(Color.parseColor("#54544E"));
                    word3.setPaintFlags(GameActivity.this.word3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if (GameActivity.this.word4.getText().toString().equals(grid.currentWord)) {
                    GameActivity.this.word4.setTextColor(Color.parseColor("#54544E"));
                    word4.setPaintFlags(GameActivity.this.word4.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                if (GameActivity.this.word5.getText().toString().equals(grid.currentWord)) {
                    GameActivity.this.word5.setTextColor(Color.parseColor("#54544E"));
                    word5.setPaintFlags(GameActivity.this.word5.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if (GameActivity.this.word6.getText().toString().equals(grid.currentWord)) {
                    GameActivity.this.word6.setTextColor(Color.parseColor("#54544E"));
                    word6.setPaintFlags(GameActivity.this.word6.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // The control buttons are closed after every call, whether or not a label matched.
                ViewGroup parent = (ViewGroup) findViewById(R.id.inflaterContainerBB);
                if (parent.getChildCount() > 0) {
                    parent.removeAllViews();
                }
                // When grid.rasta reaches 5 or more the round ends: the timer is stopped first so
                // the label_time text that openMenu_laimejo copies is final, and game_over then
                // makes openMenu1 return early and keeps onResume from opening the pause menu.
                if (grid.rasta >= 5) {
                    timerHandler.removeCallbacks(timerRunnable);
                    openMenu_laimejo();
                    game_over = true;
                }
            }
        });
        // The round starts only once the grid has a layout; the listener removes itself so later
        // layout passes do not start another round.
        grid.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        pradetiZaidima(null);
                        // removeOnGlobalLayoutListener exists from API 16 (Jelly Bean); older
                        // versions use the deprecated removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            grid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });


    }

    /**
     * Set up the {@link android.app.ActionBar}, if the API is available.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Creating the options menu toggles the in-game pause menu instead; returning false keeps
        // the system options menu from showing.
        openMenu1(null);
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Metodas, kuris pradeda nauja zaidima atsitiktiniu raidziu lauke(nauja matrica)
     */
    public void pradetiZaidima(View view) {
        // Clears the win or pause panel from inflaterContainerMM first, so starting again from
        // either panel leaves no overlay behind.
        ViewGroup parent = (ViewGroup) findViewById(R.id.inflaterContainerMM);
        if (parent.getChildCount() > 0) {
            parent.removeAllViews();
        }
        grid.setView(9);
        // A new easyMatrix is made each round for the saved category; generuoti runs before the
        // matrix, words and best time are read from it.
        gameMatrix = new easyMatrix(kategorija,GameActivity.this);
        gameMatrix.generuoti();
        // bestTime is read at round start and compared at the win, so the record compared and
        // shown is the one stored before this round.
        bestTime = gameMatrix.getGeriausiasLaikas();
        game_over = false;
        matrica = gameMatrix.returnMatrix();
        zodziai = gameMatrix.returnZodziai();
        grid.setMatrica(matrica);
        grid.setZodziai(zodziai);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i) instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) grid.getChildAt(i);
                for (int j = 0; j < row.getChildCount(); j++) {
                    if (row.getChildAt(j) instanceof FontFitTextView) {
                        FontFitTextView cell = (FontFitTextView) row.getChildAt(j);
                        // Cell j of row i shows matrica[j][i], so the first index is the column:
                        // row 0, cell 3 shows matrica[3][0].
                        cell.setText(Character.toString(matrica[j][i]));
                    }
                }
            }
        }
        // zodziai must have at least six entries, or ArrayIndexOutOfBoundsException is thrown
        // here.
        this.word1.setText(zodziai[0]);
        this.word2.setText(zodziai[1]);
        this.word3.setText(zodziai[2]);
        this.word4.setText(zodziai[3]);
        this.word5.setText(zodziai[4]);
        this.word6.setText(zodziai[5]);

        // Sets every label back to black and clears the strike-through flag left by the previous
        // round's matches.
        this.word1.setTextColor(Color.BLACK);
        word1.setPaintFlags(word1.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        this.word2.setTextColor(Color.BLACK);
        word2.setPaintFlags(word6.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        this.word3.setTextColor(Color.BLACK);
        word3.setPaintFlags(word6.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        this.word4.setTextColor(Color.BLACK);
        word4.setPaintFlags(word6.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        this.word5.setTextColor(Color.BLACK);
        word5.setPaintFlags(word6.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        this.word6.setTextColor(Color.BLACK);
        word6.setPaintFlags(word6.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        // Restarts the clock from zero; the runnable is posted with no delay, so the label updates
        // on the next message-loop pass.
        startTime = System.currentTimeMillis();
        addMillis = 0;
        curMillis = 0;
        timerHandler.postDelayed(timerRunnable, 0);

        grid.invalidate();
        // From here on, onResume may open the pause menu.
        started = true;
    }

    /**
     * Metodas nuskaitantis paspaudus koki button yra paspaustas ir iskvieciantys teisinga zaidimo metoda
     */
    public void controlPress(View view) {
        // The clicked view's tag must parse as an integer, otherwise NumberFormatException is
        // thrown; 5 closes the control buttons and turns drawing back on, and any other value is
        // passed to grid.move.
        int tag = Integer.parseInt(view.getTag().toString());
        if (tag == 5) {

            ViewGroup parent = (ViewGroup) findViewById(R.id.inflaterContainerBB);
            parent.removeAllViews();
            grid.setButtons(false);
            grid.setPiesti(true);
            the_word_view.setText("");
        } else {
            grid.move(tag);
        }
    }

    public void openMenu1(View view) {
        // No pause menu once the round has ended.
        if (game_over) return;
        isMenuOpen = true;
        ViewGroup parent = (ViewGroup) findViewById(R.id.inflaterContainerMM);
        // An empty container means the menu is closed, so the timer stops and the menu is
        // inflated; otherwise the call closes it, which makes this method a toggle.
        if (parent.getChildCount() <= 0) {
            timerHandler.removeCallbacks(timerRunnable);

            parent.bringToFront();
            getLayoutInflater().inflate(R.layout.menu_menu, parent, true);
            Typeface digits = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font));
            Button btn = (Button) findViewById(R.id.main_menu_btn);
            btn.setTypeface(digits);
            btn = (Button) findViewById(R.id.continue_btn);
            btn.setTypeface(digits);

            // Drawing is off, the control buttons are removed and the current-word text is cleared
            // while the menu is up.
            grid.setPiesti(false);
            parent = (ViewGroup) findViewById(R.id.inflaterContainerBB);
            parent.removeAllViews();
            grid.setButtons(false);
            the_word_view.setText("");
        } else {
            closeMenu1(null);
        }
    }

    public void closeMenu1(View view) {
        // startTime becomes now and addMillis takes the last curMillis, so the clock continues.
        // Example: paused at 65,000 ms and resumed ten minutes later, the next tick shows
        // 00:01:05, not 00:11:05.
        isMenuOpen = false;
        ViewGroup parent = (ViewGroup) findViewById(R.id.inflaterContainerMM);
        parent.removeAllViews();
        grid.setPiesti(true);
        startTime = System.currentTimeMillis();
        // addMillis is set after the post, which still works because the runnable runs later on
        // this same thread, after this method returns.
        timerHandler.postDelayed(timerRunnable, 0);
        addMillis = curMillis;
    }

    /**
     * Replaces any pause menu with the win panel, turns drawing off, shows this round's time from
     * label_time, then compares it with bestTime and adds or updates the database row.
     */
    public void openMenu_laimejo() {
        ViewGroup parent = (ViewGroup) findViewById(R.id.inflaterContainerMM);
        parent.removeAllViews();
        grid.setPiesti(false);
        parent.bringToFront();
        getLayoutInflater().inflate(R.layout.menu_laimejo, parent, true);
        Button btn = (Button) findViewById(R.id.new_word_btn_win);
        Typeface standart = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font));
        Typeface digits = Typeface.createFromAsset(getAssets(), "DIGITALDREAM.ttf");
        btn.setTypeface(standart);

        btn = (Button) findViewById(R.id.main_menu_btn_win);
        btn.setTypeface(standart);

        TextView txt_laimejo = (TextView) findViewById(R.id.txt_laimejo);
        txt_laimejo.setTypeface(standart);
        txt_laimejo.setVisibility(View.VISIBLE);
        txt_laimejo.setText(R.string.You_found_the_word);

        TextView txt_jusu_laikas = (TextView) findViewById(R.id.txt_jusu_laikas);
        txt_jusu_laikas.setTypeface(standart);
        txt_jusu_laikas.setVisibility(View.VISIBLE);
        txt_jusu_laikas.setText(R.string.Your_time);

        TextView txt_laikas_laikas = (TextView) findViewById(R.id.txt_laikas_laikas);
        txt_laikas_laikas.setTypeface(digits);
        txt_laikas_laikas.setVisibility(View.VISIBLE);
        // The time shown and stored is label_time's text, which the timer last updated up to 500
        // ms before the win.
        txt_laikas_laikas.setText(label_time.getText());

        // A bestTime longer than two characters counts as a stored record (a time such as 00:01:30
        // has eight); otherwise this round's time becomes the first record through addRecord.
        if (bestTime.length() > 2) {

            // A faster time updates the row and shows the old time beside it; an equal or slower
            // time leaves the row unchanged and shows bestTime as the best.
            if (arNaujasRekordas()) {
                txt_jusu_laikas.setText(R.string.New_best_time);
                TextView txt_geriausias_laikas_prev = (TextView) findViewById(R.id.txt_geriausias_laikas);
                txt_geriausias_laikas_prev.setTypeface(standart);
                txt_geriausias_laikas_prev.setVisibility(View.VISIBLE);
                txt_geriausias_laikas_prev.setText(R.string.Old_best_time);
                TextView txt_geriausias_laikas_prev_laikas = (TextView) findViewById(R.id.txt_geriausias_laikas_laikas);
                txt_geriausias_laikas_prev_laikas.setTypeface(digits);
                txt_geriausias_laikas_prev_laikas.setVisibility(View.VISIBLE);
                txt_geriausias_laikas_prev_laikas.setText(bestTime);
                updateRecord();
            } else {
                TextView txt_geriausias_laikas_prev = (TextView) findViewById(R.id.txt_geriausias_laikas);
                txt_geriausias_laikas_prev.setTypeface(standart);
                txt_geriausias_laikas_prev.setVisibility(View.VISIBLE);
                txt_geriausias_laikas_prev.setText(R.string.Best_time);
                TextView txt_geriausias_laikas_prev_laikas = (TextView) findViewById(R.id.txt_geriausias_laikas_laikas);
                txt_geriausias_laikas_prev_laikas.setTypeface(digits);
                txt_geriausias_laikas_prev_laikas.setVisibility(View.VISIBLE);
                txt_geriausias_laikas_prev_laikas.setText(bestTime);
            }
        } else {
            txt_jusu_laikas.setText(R.string.New_best_time);
            TextView txt = (TextView) findViewById(R.id.txt_geriausias_laikas);
            txt.setVisibility(View.INVISIBLE);
            txt = (TextView) findViewById(R.id.txt_geriausias_laikas_laikas);
            txt.setVisibility(View.INVISIBLE);
            // Inserts, since no record was found for this category and level; an update would
            // match no row here.
            addRecord();
        }
        displayInterstitial();

    }


    public Boolean arNaujasRekordas() {
        // Both times get the same date prefix, so Date.compareTo compares only the time of day.
        // Example: 00:01:30 against 00:02:00 gives a negative result, so true. comp starts at 1,
        // so a parse failure returns false, and so does an equal time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int comp = 1;
        try {
            comp = sdf.parse("2000-01-01 " + label_time.getText().toString()).compareTo(sdf.parse("2000-01-01 " + bestTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (comp < 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each call opens and closes its own DataBaseHelper; the row key is the category name and
     * level, and the value is label_time's text.
     */
    public void addRecord() {

        DataBaseHelper myDbHelper = new DataBaseHelper(this);

        try {
            myDbHelper.openDataBase();
            myDbHelper.addRecord(kategorijos[kategorija], level, label_time.getText().toString());
        } catch (SQLException sqle) {
            throw sqle;
        }
        myDbHelper.close();
    }

    /**
     * Called only when a record exists, because an update for a missing category and level changes
     * no row.
     */
    public void updateRecord() {

        DataBaseHelper myDbHelper = new DataBaseHelper(this);

        try {
            myDbHelper.openDataBase();
            myDbHelper.updateRecord(kategorijos[kategorija], level, label_time.getText().toString());
        } catch (SQLException sqle) {
            throw sqle;
        }
        myDbHelper.close();
    }

    public void go_main(View view) {
        // Stops the grid's audio and sets game_over before finishing the activity.
        grid.endAudio();
        game_over = true;
        finish();
    }


    protected void onPause() {
        super.onPause();
        // Stops ticks while the screen is in the background; curMillis keeps the last elapsed
        // value.
        timerHandler.removeCallbacks(timerRunnable);
    }


    public void onResume() {
        super.onResume();

        // Returning to a running round opens the pause menu, which keeps the timer stopped until
        // closeMenu1; a finished round, or one whose menu is already open, is left as it is.
        if (game_over == false && started == true && isMenuOpen == false) {
            openMenu1(null);
        }
    }

    @Override
    public void onDestroy() {
        // Removes pending ticks so the handler stops calling into this destroyed activity.
        timerHandler.removeCallbacks(timerRunnable);
        grid.endAudio();
        kategorijos = null;
        super.onDestroy();
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back ends the round and closes the screen; returning true marks the key as handled.
            case KeyEvent.KEYCODE_BACK:
                grid.endAudio();
                game_over = true;
                finish();
                return true;
            // The volume keys adjust the music stream and show the system volume UI.
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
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

    @Override
    public void onEventOpenButtons() {

    }

}
