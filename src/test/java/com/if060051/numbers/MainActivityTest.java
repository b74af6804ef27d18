/*
 * Starts MainActivity under Robolectric and checks it against the preferences file named by
 * MainActivity.PREFS_NAME: saved level, mode and toggles are restored on start, and clicks write
 * them back at once. Other tests open the menu overlay, follow its link entries and the privacy
 * dialog, and press begin for each level and mode pair in Screens.ALL, reading the started intent.
 * Every test goes through start, which provides media info first and idles the main looper so
 * posted work has run before any assertion.
 */
package com.if060051.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/**
 * The launcher screen: saved settings, the menu overlay, links and starting a game.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * These are the views the menu overlay must disable while it is open and enable again once it
     * closes.
     */
    private static final int[] BEHIND_MENU = {R.id.begin_button, R.id.game_service, R.id.color_select,
            R.id.more_apps, R.id.toggleSound, R.id.toggleABC, R.id.button_one, R.id.button_two, R.id.button_three};

    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS_NAME, 0);
    }

    /**
     * Media info is provided before the activity is built so its sound players can prepare; idling
     * afterwards runs whatever the creation posted to the main looper.
     */
    private static MainActivity start() {
        Screens.hostMedia();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        return activity;
    }

    /**
     * Clicks the first view in the window whose text contains the given string, ignoring case;
     * found.get(0) throws if nothing matches, so the text must be on screen.
     */
    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Screens.idle();
    }

    private static boolean checked(Activity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    /**
     * Returns the resource id that the image view's drawable was loaded from, as recorded by its
     * Robolectric shadow.
     */
    private static int image(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Pops the next queued intent from startActivity, so each call sees a new one, and null means
     * nothing further was started.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertBehindMenuEnabled(Activity activity, boolean enabled) {
        for (int id : BEHIND_MENU) {
            assertEquals(enabled, activity.findViewById(id).isEnabled());
        }
    }

    @Test
    public void startMakesTheDatabaseAndRestoresSavedSettings() {
        // lygis 2 is the third level, so button_three must come up checked; line false selects
        // curve mode and its description1 image.
        settings().edit().putInt("lygis", 2).putBoolean("line", false)
                .putBoolean("sound", false).putBoolean("ABC", false).commit();
        MainActivity activity = start();
        assertTrue(activity.getDatabasePath("numbers.db").exists());
        assertTrue(checked(activity, R.id.button_three));
        assertTrue(checked(activity, R.id.button_curve));
        assertEquals(R.drawable.description1, image(activity));
        assertFalse(((ToggleButton) activity.findViewById(R.id.toggleSound)).isChecked());
        assertFalse(((ToggleButton) activity.findViewById(R.id.toggleABC)).isChecked());
    }

    @Test
    public void withNothingSavedTheFirstChoicesAreShown() {
        MainActivity activity = start();
        assertTrue(checked(activity, R.id.button_one));
        assertTrue(checked(activity, R.id.button_line));
        assertEquals(R.drawable.description, image(activity));
        assertTrue(((ToggleButton) activity.findViewById(R.id.toggleSound)).isChecked());
        assertTrue(((ToggleButton) activity.findViewById(R.id.toggleABC)).isChecked());
    }

    @Test
    public void levelAndModeAreSavedAtOnce() {
        MainActivity activity = start();
        activity.findViewById(R.id.button_two).performClick();
        assertEquals(1, settings().getInt("lygis", -1));
        activity.findViewById(R.id.button_curve).performClick();
        assertFalse(settings().getBoolean("line", true));
        // Choosing a mode also writes kategorija, 1 for curve and 0 for line, and swaps the
        // description image.
        assertEquals(1, settings().getInt("kategorija", -1));
        assertEquals(R.drawable.description1, image(activity));
        activity.findViewById(R.id.button_line).performClick();
        assertTrue(settings().getBoolean("line", false));
        assertEquals(0, settings().getInt("kategorija", -1));
        assertEquals(R.drawable.description, image(activity));
    }

    @Test
    public void soundAndFontTogglesAreSaved() {
        MainActivity activity = start();
        ToggleButton font = activity.findViewById(R.id.toggleABC);
        // Sound starts on, so one click turns it off and saves false.
        activity.findViewById(R.id.toggleSound).performClick();
        assertFalse(settings().getBoolean("sound", true));
        font.performClick();
        assertFalse(settings().getBoolean("ABC", true));
        // With the ABC toggle off, the font falls back to Typeface.DEFAULT; turning it on again
        // sets some other typeface.
        assertEquals(Typeface.DEFAULT, font.getTypeface());
        font.performClick();
        assertTrue(settings().getBoolean("ABC", false));
        assertNotSame(Typeface.DEFAULT, font.getTypeface());
    }

    @Test
    public void menuOverlayDisablesWhatIsBehindAndSetsTheBackground() {
        MainActivity activity = start();
        ViewGroup overlay = activity.findViewById(R.id.inflaterContainerLL);
        View root = activity.findViewById(R.id.rrrr);
        activity.findViewById(R.id.color_select).performClick();
        // The menu is inflated as a single child of inflaterContainerLL.
        assertEquals(1, overlay.getChildCount());
        assertBehindMenuEnabled(activity, false);

        int[] backgrounds = {R.drawable.background1, R.drawable.background2_shape, R.drawable.background3_shape};
        for (int tag = 1; tag <= 3; tag++) {
            // Overlay entries carry the tags "1" to "3"; tag t saves backgrounds[t - 1] under
            // background and paints the root rrrr with it, so tag 2 gives background2_shape.
            overlay.findViewWithTag(String.valueOf(tag)).performClick();
            assertEquals(backgrounds[tag - 1], settings().getInt("background", 0));
            assertEquals(backgrounds[tag - 1], shadowOf(root.getBackground()).getCreatedFromResId());
        }

        View decor = activity.getWindow().getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertEquals(0, overlay.getChildCount());
        assertBehindMenuEnabled(activity, true);

        // Each of these entries, besides doing its own action, must leave the overlay empty and
        // the views behind it enabled.
        for (String closes : new String[]{"Close", "Leaderboards", "Achievements"}) {
            activity.openMenu(null);
            click(activity, closes);
            assertEquals(0, overlay.getChildCount());
            assertBehindMenuEnabled(activity, true);
        }
    }

    @Test
    public void linksOpenTheirAddresses() {
        MainActivity activity = start();
        // more_apps starts a view intent; only its action is checked.
        activity.findViewById(R.id.more_apps).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity).getAction());
        String[][] links = {{"Z", "https://z.example"}, {"Words", "https://zodziai.example"},
                {"Emoji", "https://emoji.example"}};
        for (String[] link : links) {
            activity.openMenu(null);
            click(activity, link[0]);
            Intent intent = nextStarted(activity);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[1], intent.getDataString());
            // Each link reopens the menu first, and closeMenu clears it before the next round.
            activity.closeMenu(null);
        }

        activity.openMenu(null);
        click(activity, activity.getString(R.string.Privacy_Policy));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button dismisses the dialog without starting an intent. The menu is not
        // reopened before the second click, so the privacy entry must still be on screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertNull(nextStarted(activity));
        click(activity, activity.getString(R.string.Privacy_Policy));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("https://privacy.example", nextStarted(activity).getDataString());
    }

    @Test
    public void playStartsTheScreenOfTheChosenLevelAndMode() {
        MainActivity activity = start();
        int[] levels = {R.id.button_one, R.id.button_two, R.id.button_three};
        for (Class<? extends Activity> screen : Screens.ALL) {
            // Screens.level maps the class name to an index into levels, so MediumActivity selects
            // button_two, and Screens.isLine picks the mode button; together the two clicks select
            // that screen's settings.
            activity.findViewById(levels[Screens.level(screen)]).performClick();
            activity.findViewById(Screens.isLine(screen) ? R.id.button_line : R.id.button_curve).performClick();
            activity.findViewById(R.id.begin_button).performClick();
            assertEquals(screen.getName(), nextStarted(activity).getComponent().getClassName());
        }
    }
}
