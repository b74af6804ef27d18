/*
 * Runs the start screen. On creation it has DataBaseHelper create the database, then reads the
 * "settings" shared preferences to set the sound and ABC toggles, the background and the level and
 * mode segments. Each control writes its new value back to the same preferences. The level and
 * line fields are kept in step with the two segmented groups by onCheckedChanged, and
 * pradeti_click uses them to pick which game activity to start. An overlay menu is inflated into
 * inflaterContainerLL and disables the main controls while it is shown. closeMenu removes it and
 * enables them again.
 */
package com.if060051.numbers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import java.io.IOException;

/**
 * One onCheckedChanged handles both segmented groups and tells them apart by comparing the group
 * reference with segmentLevel and segmentMode.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    Button more_apps,game_center, color_select, pradeti;
    ToggleButton toggleABC,sound;
    SegmentedRadioGroup segmentLevel, segmentMode;

    /**
     * Name of the preferences file used by every read and write in this activity.
     */
    public static final String PREFS_NAME = "settings";
    public String[] kategorijos;
    /**
     * Mirrors the "lygis" preference. Values 0 to 2 pick easy, medium or hard, and any other value
     * makes pradeti_click start GameActivity.
     */
    public int level;
    ImageView image;

    private boolean resumeHasRun = false;


    /**
     * True selects the line variants of the game activities. It stays true until onCreate reads
     * the "line" preference.
     */
    boolean line=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setFooterAds ();

        /*****Sukuriama duomunu baze*******/
        DataBaseHelper myDbHelper = new DataBaseHelper(this);

        // A failure to create the database becomes an Error, which stops the activity from
        // starting. The helper is then closed, because nothing else in this activity reads from
        // it.
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        myDbHelper.close();

        kategorijos = getResources().getStringArray(R.array.kategorijos_array);

        pradeti = (Button)findViewById(R.id.begin_button);
        game_center = (Button)findViewById(R.id.game_service);
        color_select = (Button)findViewById(R.id.color_select);
        more_apps = (Button)findViewById(R.id.more_apps);
        // informacija nuskaitoma is shared preferences
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean soundOn = settings.getBoolean("sound", true);
        sound = (ToggleButton) findViewById(R.id.toggleSound);
        sound.setChecked(soundOn);
        // The digital font is applied at start only when ABC is on. When it is off, the toggle
        // keeps the typeface given by the layout.
        boolean OnOff = settings.getBoolean("ABC", true);
        toggleABC = (ToggleButton) findViewById(R.id.toggleABC);
        toggleABC.setChecked(OnOff);
        if (OnOff){
            Typeface font= Typeface.createFromAsset(getAssets(), "DIGITALDREAM.ttf");
            toggleABC.setTypeface(font);}

        RelativeLayout r = (RelativeLayout) this.findViewById(R.id.rrrr);
        // The background is stored as a drawable resource id, so the stored value can be passed
        // straight to setBackgroundResource. background2_shape is used when nothing is stored yet.
        int resID = settings.getInt("background", R.drawable.background2_shape);
        r.setBackgroundResource(resID);

        image = (ImageView)this.findViewById(R.id.image);


        segmentLevel = (SegmentedRadioGroup) findViewById(R.id.segment_text);
        segmentLevel.setOnCheckedChangeListener(this);
        segmentMode = (SegmentedRadioGroup) findViewById(R.id.segment_img);
        // The listeners are registered before the check() calls below. So when a check changes the
        // selection, onCheckedChanged runs and writes the preferences again. For example, a stored
        // line=false checks button_curve, which stores "kategorija" 1 and shows description1.
        segmentMode.setOnCheckedChangeListener(this);

        level = settings.getInt("lygis", 0);
        line=settings.getBoolean("line", true);
        if(line){
            segmentMode.check(R.id.button_line);}
        else{
            segmentMode.check(R.id.button_curve);}

        // The default case makes any stored level outside 0 to 2 appear as the first segment.
        switch(level){
            case 0:
                segmentLevel.check(R.id.button_one);
                break;
            case 1:
                segmentLevel.check(R.id.button_two);
                break;
            case 2:
                segmentLevel.check(R.id.button_three);
                break;
            default: segmentLevel.check(R.id.button_one);
        }
    }


    // The menu key toggles the in-app menu overlay instead of a system menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the system options menu from appearing. The in-app overlay is
        // toggled instead.
        openMenu(null);
        return false;
    }

    public void select_background(View view) {


        RelativeLayout r = (RelativeLayout) this.findViewById(R.id.rrrr);


        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();


        // The clicked view's tag must be a numeric string. A tag that does not parse leaves the
        // index at 0, which takes the default case, so nothing is changed or stored.
        int itemIndex = 0;
        try {
            itemIndex = Integer.parseInt(view.getTag().toString());
        } catch (NumberFormatException e) {
            System.out.println("Could not parse " + e);
        }

        // For example, a tag of "3" shows background3_shape and stores its id, and onCreate
        // restores it on the next start.
        switch (itemIndex) {
            case 3:
                r.setBackgroundResource(R.drawable.background3_shape);
                editor.putInt("background", R.drawable.background3_shape);
                break;
            case 2:
                r.setBackgroundResource(R.drawable.background2_shape);
                editor.putInt("background", R.drawable.background2_shape);
                break;
            case 1:
                r.setBackgroundResource(R.drawable.background1);
                editor.putInt("background", R.drawable.background1);
                break;
            default:
                break;
        }
        //Commit all the changes to disk
        editor.commit();


    }

    /**
     * Only stores the sound state. This activity reads it back only to set the toggle in onCreate.
     */
    public void onToggleClicked(View view) {
        // Is the toggle on?
        boolean on = ((ToggleButton) view).isChecked();

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        //Save the sound toggle value
        editor.putBoolean("sound", on);

        //Commit all the changes to disk
        editor.commit();



    }

    /**
     * Uses the same font rule as onCreate, so the toggle's look matches its state. The state is
     * then stored under "ABC".
     */
    public void onToggleAbcClicked(View view) {
        // Is the toggle on?
        boolean on = ((ToggleButton) view).isChecked();
        if (on) {
            Typeface font= Typeface.createFromAsset(getAssets(), "DIGITALDREAM.ttf");
            toggleABC.setTypeface(font);
        } else {
            toggleABC.setTypeface(Typeface.DEFAULT);
        }
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        //Save the ABC toggle value
        editor.putBoolean("ABC", on);
        //Commit all the changes to disk
        editor.commit();



    }

    /**
     * Whether the menu is open is taken from the container's child count rather than from a field.
     * Calling this method therefore toggles the menu, and onCreateOptionsMenu relies on that.
     */
    public void openMenu(View view){
        ViewGroup insertPoint = (ViewGroup) findViewById(R.id.inflaterContainerLL);
        // Open the menu if it is not shown, otherwise close it
        if (insertPoint.getChildCount() <= 0) {
            // Add the new GUI with menu instructions and such,
            insertPoint.bringToFront();
            // add the inflated view to the layout
            getLayoutInflater().inflate(R.layout.manu_background, insertPoint, true);
            pradeti.setEnabled(false);
            game_center.setEnabled(false);
            color_select.setEnabled(false);
            sound.setEnabled(false);
            toggleABC.setEnabled(false);
            more_apps.setEnabled(false);
            // The level segment buttons are disabled one by one, so the level cannot change while
            // the menu is open.
            for (int i=0;i<segmentLevel.getChildCount();i++){
                ((RadioButton)(segmentLevel.getChildAt(i))).setEnabled(false);
            }

        }else{
            closeMenu(null);
        }
    }

    /**
     * Removes every child of the container and enables the controls again. Calling it when no menu
     * is open only re-enables them.
     */
    public void closeMenu(View view){
        ViewGroup insertPoint = (ViewGroup) findViewById(R.id.inflaterContainerLL);
        insertPoint.removeAllViews();
        // Enable buttons
        pradeti.setEnabled(true);
        game_center.setEnabled(true);
        color_select.setEnabled(true);
        sound.setEnabled(true);
        toggleABC.setEnabled(true);
        more_apps.setEnabled(true);
        for (int i=0;i<segmentLevel.getChildCount();i++){
            ((RadioButton)(segmentLevel.getChildAt(i))).setEnabled(true);
        }
    }

    public void openMoreApps (View view){
        // Starts a view intent on a market: search URI, so an app that handles that scheme must be
        // installed.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:Sample Publisher"));
        startActivity(intent);
    }

    public void openZ (View view){


        // The target address comes from a string resource, as it does in openZodziai and
        // openEmoji.
        String url = getString(R.string.z_link);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    public void openZodziai (View view){


        String url = getString(R.string.zodziai_link);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);

    }

    public void openEmoji (View view){
        String url = getString(R.string.emoji_link);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }


    /**
     * This handler, like openAchievements below, only closes the menu.
     */
    public void openLeaderboards(View view){
        closeMenu(null);
    }

    public void openAchievements(View view){
        closeMenu(null);
    }

    public void pradeti_click (View view){



        // Chooses the activity from level and line. For example, level 1 with line false starts
        // MediumActivity, and level 2 with line true starts HardActivity_line.
        switch(level){
            case 0:
                if(line){
                    startActivity(new Intent(this, GameActivity_line.class));
                }else{
                    startActivity(new Intent(this, GameActivity.class));
                }
                break;
            case 1:
                if(line){
                    startActivity(new Intent(this, MediumActivity_line.class));
                }else {
                    startActivity(new Intent(this, MediumActivity.class));
                }
                break;
            case 2:
                if(line){
                    startActivity(new Intent(this, HardActivity_line.class));
                }else {
                    startActivity(new Intent(this, HardActivity.class));
                }
                break;
            default:
                startActivity(new Intent(this, GameActivity.class));
                break;
        }



    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch commits right away, so the stored choice survives even if the activity ends
        // before pradeti_click runs.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A checked id that matches none of the three buttons leaves level and the stored "lygis"
        // unchanged.
        if(group==segmentLevel){
            if (checkedId==R.id.button_one){
                editor.putInt("lygis", 0);
                editor.commit();
                level=0;
            }
            else if (checkedId==R.id.button_two){
                editor.putInt("lygis", 1);
                editor.commit();
                level=1;
            }
            else if (checkedId==R.id.button_three){
                editor.putInt("lygis", 2);
                editor.commit();
                level=2;
            }
        }else if(group==segmentMode){
            if (checkedId==R.id.button_line){
                editor.putBoolean("line", true);
                // Switching the mode also resets "kategorija": 0 goes with the line mode and 1
                // with the curve mode.
                editor.putInt("kategorija", 0);
                editor.commit();
                // The description image is swapped together with the mode, so the preview always
                // shows the selected variant.
                image.setImageResource(R.drawable.description);
                line=true;}
            else if (checkedId==R.id.button_curve){
                editor.putBoolean("line", false);
                editor.putInt("kategorija", 1);
                editor.commit();
                image.setImageResource(R.drawable.description1);
                line=false;}
        }
    }

    /**
     * This click handler has an empty body, so clicking the view does nothing.
     */
    public void openGameMenu(View view) {

    }
    /**
     * Only calls the superclass, and no settings are reloaded here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds a cancelable dialog. OK opens the privacy page in a browser, while Cancel or the back
     * key just dismisses the dialog.
     */
    public void showPrivacyPolicy(View view) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);

        b.setTitle(R.string.Privacy_Policy);

        b.setMessage(R.string.view_in_browser);
        b.setCancelable(true);
        b.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        b.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The privacy page address is fixed here rather than taken from a string resource.
                Uri webpage = Uri.parse("https://privacy.example");
                Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(myIntent);
            }
        });
        // The cancel listener does nothing, so cancelling only closes the dialog.
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
            }
        });
        AlertDialog alert = b.create();

        alert.show();
    }

}
