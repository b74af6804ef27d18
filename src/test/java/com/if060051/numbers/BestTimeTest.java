/*
 * Plays each game screen for a set number of seconds, opens its win menu, then checks both the
 * menu's labels and the record kept by DataBaseHelper. store seeds a record before a screen opens,
 * and stored reads one back; each uses its own helper and closes it before returning. Records are
 * keyed by a mode string and a level number, as the seeded pairs line/0, curve/1 and line/2 show.
 */
package com.if060051.numbers;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/**
 * Best times through the screens' own win menu: one record per mode and level.
 */
@RunWith(RobolectricTestRunner.class)
public class BestTimeTest {

    private static String stored(String mode, int level) {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        String time = db.getLaikas(mode, level);
        db.close();
        return time;
    }

    private static void store(String mode, int level, String time) {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        db.addRecord(mode, level, time);
        db.close();
    }

    /** Plays for the given seconds, then opens the screen's win menu as its last word does. */
    private static Activity win(Class<? extends Activity> screen, int seconds) throws Exception {
        Activity activity = Screens.open(screen).get();
        Screens.waitSeconds(seconds);
        // getMethod finds only public methods, so openMenu_laimejo must stay public on every
        // screen class; idle then runs queued work so the menu's views hold their final text.
        Method openMenu = screen.getMethod("openMenu_laimejo");
        openMenu.invoke(activity);
        Screens.idle();
        return activity;
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void firstWinStoresTheTime() throws Exception {
        // With no seeded record, the 4-second time is labelled New_best_time, both best-time views
        // stay INVISIBLE, and line/0 now holds 00:00:04.
        Activity activity = win(GameActivity_line.class, 4);
        assertEquals(activity.getString(R.string.New_best_time), Screens.text(activity, R.id.txt_jusu_laikas));
        assertEquals("00:00:04", Screens.text(activity, R.id.txt_laikas_laikas));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.txt_geriausias_laikas));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.txt_geriausias_laikas_laikas));
        assertEquals("00:00:04", stored("line", 0));
    }

    @Test
    public void slowerWinShowsTheBestTimeAndKeepsIt() throws Exception {
        store("curve", 1, "00:00:02");
        // A slower 5-second win shows the seeded 2 seconds under Best_time and leaves the record
        // as it was.
        Activity activity = win(MediumActivity.class, 5);
        assertEquals(activity.getString(R.string.Your_time), Screens.text(activity, R.id.txt_jusu_laikas));
        assertEquals(activity.getString(R.string.Best_time), Screens.text(activity, R.id.txt_geriausias_laikas));
        assertEquals("00:00:02", Screens.text(activity, R.id.txt_geriausias_laikas_laikas));
        assertEquals("00:00:02", stored("curve", 1));
    }

    @Test
    public void fasterWinReplacesTheRecord() throws Exception {
        store("line", 2, "00:10:00");
        // A 3-second win beats the seeded ten minutes: the old time is shown under Old_best_time
        // and the record is replaced.
        Activity activity = win(HardActivity_line.class, 3);
        assertEquals(activity.getString(R.string.New_best_time), Screens.text(activity, R.id.txt_jusu_laikas));
        assertEquals(activity.getString(R.string.Old_best_time), Screens.text(activity, R.id.txt_geriausias_laikas));
        assertEquals("00:10:00", Screens.text(activity, R.id.txt_geriausias_laikas_laikas));
        assertEquals("00:00:03", stored("line", 2));
    }

    @Test
    public void eachModeAndLevelKeepsItsOwnRecordAfterClosing() throws Exception {
        for (int i = 0; i < Screens.ALL.size(); i++) {
            // Screen i wins after i + 1 seconds, so each screen gets a distinct time; the expected
            // string "00:00:0" + (i + 1) only holds while there are fewer than ten screens.
            Activity activity = win(Screens.ALL.get(i), i + 1);
            activity.finish();
        }
        // Running MainActivity through its whole lifecycle between writing and reading checks that
        // the records survive it.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        for (int i = 0; i < Screens.ALL.size(); i++) {
            ActivityController<? extends Activity> screen = Screens.open(Screens.ALL.get(i));
            assertEquals(Screens.ALL.get(i).getSimpleName(), "00:00:0" + (i + 1), Screens.field(screen.get(), "bestTime"));
        }
    }
}
