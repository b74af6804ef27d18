/*
 * Plays rounds on the game screens under Robolectric by feeding touches, clicks and key events,
 * then checks the grid, the selected word, the struck-through list entries, the clock, the overlay
 * menus and the music volume. The helpers read state only through views: struck tests the paint
 * flag, click finds a view by its visible text, and key sends a down/up pair through the decor
 * view. Each action is followed by Screens.idle so that posted work runs before the asserts. Cells
 * are {column, row} pairs, as the grid check and the path coordinates both show.
 */
package com.if060051.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A round on the six game screens: line screens are played by straight drags, curve screens by
 * paths through neighbouring cells and by the arrow buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    /**
     * A found word is recognised only by STRIKE_THRU_TEXT_FLAG among its paint flags, so any other
     * styling change goes unseen here.
     */
    private static boolean struck(TextView view) {
        return (view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    private static int struckCount(Activity activity) {
        int count = 0;
        for (TextView view : Screens.wordViews(activity)) {
            count += struck(view) ? 1 : 0;
        }
        return count;
    }

    /**
     * Requiring exactly one match makes an ambiguous label fail the test instead of clicking an
     * arbitrary view.
     */
    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        Screens.idle();
    }

    private static void clickId(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idle();
    }

    private static void key(Activity activity, int keyCode) {
        View decor = activity.getWindow().getDecorView();
        // Both halves of the key press are sent so that handlers acting on either the down or the
        // up event see a complete press.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Screens.idle();
    }

    private static int overlayChildren(Activity activity) {
        // The pause and win menus are inflated into inflaterContainerMM, so zero children means no
        // menu is showing.
        return ((ViewGroup) activity.findViewById(R.id.inflaterContainerMM)).getChildCount();
    }

    @Test
    public void roundStartsOnceTheGridIsLaidOut() {
        for (Class<? extends Activity> screen : Screens.ALL) {
            Activity activity = Screens.open(screen).get();
            char[][] m = Screens.matrix(activity);
            ViewGroup grid = activity.findViewById(R.id.draw);
            // The grid has 9 + level rows (9, 10 or 11 for levels 0 to 2). Child j of row i shows
            // m[j][i], so the matrix's first index is the column.
            assertEquals(9 + Screens.level(screen), m.length);
            assertEquals(m.length, grid.getChildCount());
            for (int i = 0; i < m.length; i++) {
                ViewGroup row = (ViewGroup) grid.getChildAt(i);
                for (int j = 0; j < m.length; j++) {
                    assertEquals(String.valueOf(m[j][i]), ((TextView) row.getChildAt(j)).getText().toString());
                }
            }
            // The list shown must match the screen's zodziai array in order, and its size must be
            // 6, 8 or 9 by level.
            assertEquals(Arrays.asList((String[]) Screens.field(activity, "zodziai")), Screens.words(activity));
            assertEquals(new int[]{6, 8, 9}[Screens.level(screen)], Screens.words(activity).size());
            // Two seconds after opening, the clock reads 00:00:02, so it runs from the moment the
            // round starts.
            Screens.waitSeconds(2);
            assertEquals("00:00:02", Screens.text(activity, R.id.label_time));
        }
    }

    @Test
    public void selectingAWordForwardsOrBackwardsStrikesIt() {
        for (Class<? extends Activity> screen : Screens.ALL) {
            Activity activity = Screens.open(screen).get();
            List<String> words = Screens.words(activity);
            // The first word is pressed in reading order without lifting, so the_word shows it
            // mid-drag. The second word is dragged reversed (cellsOf with true), so either
            // direction counts.
            List<int[]> cells = Screens.cellsOf(activity, words.get(0), false);
            Screens.press(activity, cells);
            assertEquals(screen.getSimpleName(), words.get(0), Screens.text(activity, R.id.the_word));
            Screens.touch(activity, MotionEvent.ACTION_UP, cells.get(cells.size() - 1));
            Screens.idle();
            assertTrue(struck(Screens.wordViews(activity).get(0)));

            Screens.drag(activity, Screens.cellsOf(activity, words.get(1), true));
            assertTrue(struck(Screens.wordViews(activity).get(1)));

            // two digits are no listed word
            Screens.drag(activity, List.of(new int[]{0, 0}, new int[]{1, 0}));
            // The non-word drag strikes nothing new, and the selection is cleared on release.
            assertEquals(2, struckCount(activity));
            assertEquals("", Screens.text(activity, R.id.the_word));
        }
    }

    @Test
    public void dragRules() {
        // A line screen reads only straight lines: a bent drag clears the word.
        Activity line = Screens.open(GameActivity_line.class).get();
        // A straight press from {0,0} to {2,0} covers three cells; moving to {2,1} bends the line.
        Screens.press(line, List.of(new int[]{0, 0}, new int[]{2, 0}));
        assertEquals(3, Screens.text(line, R.id.the_word).length());
        Screens.touch(line, MotionEvent.ACTION_MOVE, new int[]{2, 1});
        assertEquals("", Screens.text(line, R.id.the_word));

        // A curve screen takes neighbours only, and going back a cell undoes the last step.
        Activity curve = Screens.open(GameActivity.class).get();
        char[][] m = Screens.matrix(curve);
        // {3,1} is no neighbour of {1,1}, so it is skipped and {2,2} is taken, giving three
        // letters. Moving back onto {1,1} then drops {2,2}.
        Screens.press(curve, List.of(new int[]{0, 0}, new int[]{1, 1}, new int[]{3, 1}, new int[]{2, 2}));
        assertEquals("" + m[0][0] + m[1][1] + m[2][2], Screens.text(curve, R.id.the_word));
        Screens.touch(curve, MotionEvent.ACTION_MOVE, new int[]{1, 1});
        assertEquals("" + m[0][0] + m[1][1], Screens.text(curve, R.id.the_word));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDragOnTheCellCentresDrawsTheFoundPathThroughEveryCell() {
        Activity activity = Screens.open(MediumActivity.class).get();
        List<int[]> cells = Screens.cellsOf(activity, Screens.words(activity).get(0), false);
        Screens.drag(activity, cells);
        View grid = activity.findViewById(R.id.draw);
        // MediumActivity is level 1, a 10-cell grid, so each cell spans a tenth of the view; the
        // integer division loses under a pixel, within the delta of 1.
        float w = grid.getWidth() / 10, h = grid.getHeight() / 10;
        Path[] paths = ReflectionHelpers.getField(grid, "paths");
        // approximate returns triples (fraction, x, y); one point per cell centre gives x at 3k +
        // 1 and y at 3k + 2. For example, column 2 with w = 50 expects x = 125.
        float[] drawn = paths[0].approximate(0.5f);
        assertEquals(3 * cells.size(), drawn.length);
        for (int k = 0; k < cells.size(); k++) {
            assertEquals(cells.get(k)[0] * w + w / 2, drawn[3 * k + 1], 1);
            assertEquals(cells.get(k)[1] * h + h / 2, drawn[3 * k + 2], 1);
        }
    }

    @Test
    public void arrowButtonsStepAlongAWord() {
        // Only the curve screens have arrows: tapping a single cell selects one letter and shows
        // one arrow panel.
        for (Class<? extends Activity> screen : Screens.CURVE) {
            Activity activity = Screens.open(screen).get();
            ViewGroup arrows = activity.findViewById(R.id.inflaterContainerBB);
            List<int[]> path = Screens.cellsOf(activity, Screens.words(activity).get(0), false);
            Screens.touch(activity, MotionEvent.ACTION_DOWN, path.get(0));
            Screens.touch(activity, MotionEvent.ACTION_UP, path.get(0));
            Screens.idle();
            assertEquals(1, arrows.getChildCount());
            for (int k = 1; k < path.size(); k++) {
                // A step (dx, dy) maps to tag (dy + 1) * 3 + dx + 2, so tags "1" to "9" form a 3x3
                // pad. For example, (-1, -1) gives "1", (1, 0) gives "6", and no move gives "5".
                int dx = path.get(k)[0] - path.get(k - 1)[0], dy = path.get(k)[1] - path.get(k - 1)[1];
                arrows.findViewWithTag(String.valueOf((dy + 1) * 3 + dx + 2)).performClick();
            }
            Screens.idle();
            assertTrue(struck(Screens.wordViews(activity).get(0)));
            // Once the last step completes the word, it is struck and the arrow panel is removed.
            assertEquals(0, arrows.getChildCount());

            // A single letter at {4,4} followed by tag "5", the zero step, closes the panel and
            // clears the selection.
            Screens.touch(activity, MotionEvent.ACTION_DOWN, new int[]{4, 4});
            Screens.touch(activity, MotionEvent.ACTION_UP, new int[]{4, 4});
            Screens.idle();
            assertEquals(1, Screens.text(activity, R.id.the_word).length());
            arrows.findViewWithTag("5").performClick();
            Screens.idle();
            assertEquals(0, arrows.getChildCount());
            assertEquals("", Screens.text(activity, R.id.the_word));
        }
    }

    @Test
    public void lastWordWinsAndTheWinMenuStartsANewRoundOrLeaves() {
        for (Class<? extends Activity> screen : Screens.ALL) {
            Activity activity = Screens.open(screen).get();
            Screens.waitSeconds(3);
            Screens.findAll(activity);
            assertEquals(activity.getString(R.string.You_found_the_word), Screens.text(activity, R.id.txt_laimejo));
            assertEquals("00:00:03", Screens.text(activity, R.id.txt_laikas_laikas));
            // Five more seconds leave label_time at 00:00:03, so the clock stopped at the win.
            Screens.waitSeconds(5);
            assertEquals("00:00:03", Screens.text(activity, R.id.label_time));

            char[][] old = Screens.matrix(activity);
            // The new round builds a new matrix object (only identity is checked), clears all
            // strikes and restarts the clock from zero.
            clickId(activity, R.id.new_word_btn_win);
            assertEquals(0, overlayChildren(activity));
            assertTrue(old != Screens.matrix(activity));
            assertEquals(0, struckCount(activity));
            Screens.waitSeconds(1);
            assertEquals("00:00:01", Screens.text(activity, R.id.label_time));

            Screens.findAll(activity);
            clickId(activity, R.id.main_menu_btn_win);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void pauseStopsTheClockUntilContinue() {
        for (Class<? extends Activity> screen : Screens.ALL) {
            ActivityController<? extends Activity> controller = Screens.open(screen);
            Activity activity = controller.get();
            // The clock shows 3 seconds before the pause plus 2 after continuing, and the 60
            // paused seconds are not counted, so it reads 00:00:05.
            Screens.waitSeconds(3);
            click(activity, "Pause");
            assertNotNull(activity.findViewById(R.id.continue_btn));
            Screens.waitSeconds(60);
            clickId(activity, R.id.continue_btn);
            assertEquals(0, overlayChildren(activity));
            Screens.waitSeconds(2);
            assertEquals("00:00:05", Screens.text(activity, R.id.label_time));

            // The menu key opens the same pause overlay as the Pause button.
            key(activity, KeyEvent.KEYCODE_MENU);
            assertEquals(1, overlayChildren(activity));
            clickId(activity, R.id.continue_btn);

            // A full stop and restart after continuing must bring the pause menu back, so a
            // resumed round never runs its clock unseen.
            controller.pause().stop().restart().start().resume();
            Screens.idle();
            assertNotNull(screen.getSimpleName(), activity.findViewById(R.id.continue_btn));

            // Back, with the pause menu open, finishes the activity.
            key(activity, KeyEvent.KEYCODE_BACK);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void pauseMenuMainMenuLeaves() {
        Activity activity = Screens.open(MediumActivity_line.class).get();
        click(activity, "Pause");
        // The pause menu's main_menu_btn leaves the screen just as the win menu's button does.
        clickId(activity, R.id.main_menu_btn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void volumeKeysChangeTheMusicVolume() {
        for (Class<? extends Activity> screen : Screens.ALL) {
            Activity activity = Screens.open(screen).get();
            AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            // Starting from 5, one volume-up press gives 6 and two volume-down presses give 4, so
            // each key moves the music stream by exactly one step.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
            key(activity, KeyEvent.KEYCODE_VOLUME_UP);
            assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            key(activity, KeyEvent.KEYCODE_VOLUME_DOWN);
            key(activity, KeyEvent.KEYCODE_VOLUME_DOWN);
            assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }
}
