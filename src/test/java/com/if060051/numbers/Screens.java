/*
 * Opens the six game screens with the level and mode MainActivity would have saved, then plays
 * them by sending touch events to the grid view. The grid is read from each screen's public
 * matrica field and the listed words from its word text views. findLine or findPath, chosen by
 * mode, turns a word into grid cells, and touch converts each cell to the centre of that cell on
 * the draw view. press, drag and findAll build on touch, while idle and waitSeconds let the main
 * looper run the work each step posts.
 */
package com.if060051.numbers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test helper: opens the game screens as the main screen does and plays them by touch.
 */
final class Screens {

    /**
     * These are the line-mode screens; isLine checks membership here, so a screen missing from
     * this list counts as curve.
     */
    static final List<Class<? extends Activity>> LINE =
            List.of(GameActivity_line.class, MediumActivity_line.class, HardActivity_line.class);
    static final List<Class<? extends Activity>> CURVE =
            List.of(GameActivity.class, MediumActivity.class, HardActivity.class);
    static final List<Class<? extends Activity>> ALL =
            List.of(GameActivity_line.class, MediumActivity_line.class, HardActivity_line.class,
                    GameActivity.class, MediumActivity.class, HardActivity.class);

    /**
     * There are at most nine word views; wordViews skips any id a screen's layout lacks.
     */
    private static final int[] WORD_IDS = {R.id.word1, R.id.word2, R.id.word3, R.id.word4,
            R.id.word5, R.id.word6, R.id.word7, R.id.word8, R.id.word9};

    private Screens() {
    }

    /** The host's part: the device's decoder tells the media player what the raw sounds are. */
    static void hostMedia() {
        // ShadowMediaPlayer needs media info for a data source before it can prepare it; every
        // source gets a 100 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static int level(Class<? extends Activity> screen) {
        String name = screen.getSimpleName();
        // Game maps to 0, Medium to 1 and anything else to 2, so HardActivity_line gives 2.
        return name.startsWith("Game") ? 0 : name.startsWith("Medium") ? 1 : 2;
    }

    static boolean isLine(Class<? extends Activity> screen) {
        return LINE.contains(screen);
    }

    /** Saves level and mode as MainActivity does, then opens the screen; its round starts at the first layout. */
    static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        hostMedia();
        // commit writes before the activity is built, so its creation reads these values;
        // kategorija is 0 for line and 1 for curve, the values MainActivity saves.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS_NAME, 0).edit()
                .putInt("lygis", level(screen))
                .putBoolean("line", isLine(screen))
                .putInt("kategorija", isLine(screen) ? 0 : 1)
                .commit();
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<TextView> wordViews(Activity activity) {
        List<TextView> views = new ArrayList<>();
        for (int id : WORD_IDS) {
            TextView view = activity.findViewById(id);
            if (view != null) {
                views.add(view);
            }
        }
        return views;
    }

    static List<String> words(Activity activity) {
        List<String> words = new ArrayList<>();
        for (TextView view : wordViews(activity)) {
            words.add(view.getText().toString());
        }
        return words;
    }

    static char[][] matrix(Activity activity) {
        return (char[][]) field(activity, "matrica");
    }

    static Object field(Object owner, String name) {
        try {
            // getField finds public fields only; a reflection failure becomes an AssertionError,
            // so the test fails and keeps the cause.
            return owner.getClass().getField(name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Cells {column, row} of a straight line that spells the word, or null. */
    static List<int[]> findLine(char[][] m, String word) {
        // Tries every start cell and all eight directions, stepping k cells out; the first index
        // of m is the column. For 1234 laid diagonally from the corner, dx = dy = 1 gives {0,0},
        // {1,1}, {2,2}, {3,3}.
        int n = m.length;
        for (int x = 0; x < n; x++) {
            for (int y = 0; y < n; y++) {
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dy = -1; dy <= 1; dy++) {
                        if (dx == 0 && dy == 0) {
                            continue;
                        }
                        List<int[]> cells = new ArrayList<>();
                        for (int k = 0; k < word.length(); k++) {
                            int cx = x + k * dx, cy = y + k * dy;
                            // A step off the board or onto a wrong digit ends this direction
                            // early, leaving cells shorter than the word.
                            if (cx < 0 || cy < 0 || cx >= n || cy >= n || m[cx][cy] != word.charAt(k)) {
                                break;
                            }
                            cells.add(new int[]{cx, cy});
                        }
                        if (cells.size() == word.length()) {
                            return cells;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** Cells {column, row} of a path through neighbouring, unrepeated cells that spells the word, or null. */
    static List<int[]> findPath(char[][] m, String word) {
        for (int x = 0; x < m.length; x++) {
            for (int y = 0; y < m.length; y++) {
                List<int[]> path = new ArrayList<>();
                // Runs a depth-first search from every start cell, and the first full spelling
                // found is returned.
                if (extend(m, word, x, y, path, new boolean[m.length][m.length])) {
                    return path;
                }
            }
        }
        return null;
    }

    private static boolean extend(char[][] m, String word, int x, int y, List<int[]> path, boolean[][] used) {
        // path.size() is the index of the next letter, so this compares the cell against the
        // letter that would come next.
        if (x < 0 || y < 0 || x >= m.length || y >= m.length || used[x][y]
                || m[x][y] != word.charAt(path.size())) {
            return false;
        }
        used[x][y] = true;
        path.add(new int[]{x, y});
        if (path.size() == word.length()) {
            return true;
        }
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                // All nine offsets are tried; the zero offset always fails because the current
                // cell is already marked used.
                if (extend(m, word, x + dx, y + dy, path, used)) {
                    return true;
                }
            }
        }
        // Undoing the mark and the cell lets other branches pass through this cell again.
        used[x][y] = false;
        path.remove(path.size() - 1);
        return false;
    }

    /** The cells the player goes over to select the word on this screen, first to last. */
    static List<int[]> cellsOf(Activity activity, String word, boolean backwards) {
        char[][] m = matrix(activity);
        List<int[]> cells = isLine(activity.getClass()) ? findLine(m, word) : findPath(m, word);
        if (cells == null) {
            throw new AssertionError(word + " is not in the grid");
        }
        // The cells are copied into a new list before reversing, so a backwards selection runs
        // last letter first.
        cells = new ArrayList<>(cells);
        if (backwards) {
            Collections.reverse(cells);
        }
        return cells;
    }

    static void touch(Activity activity, int action, int[] cell) {
        View grid = activity.findViewById(R.id.draw);
        int n = matrix(activity).length;
        // getWidth() / n is integer division before the float widening: a 900 pixel grid with n =
        // 9 gives w = 100, and cell {2, 3} is touched at 250, 350.
        float w = grid.getWidth() / n, h = grid.getHeight() / n;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, cell[0] * w + w / 2, cell[1] * h + h / 2, 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
        // This spaces events 10 ms apart on the uptime clock.
        SystemClock.sleep(10);
    }

    /** Puts a finger on the first cell and moves it over the others, without lifting it. */
    static void press(Activity activity, List<int[]> cells) {
        touch(activity, MotionEvent.ACTION_DOWN, cells.get(0));
        // No ACTION_UP is sent, so the selection stays in progress for the caller to inspect or
        // finish.
        for (int[] cell : cells.subList(1, cells.size())) {
            touch(activity, MotionEvent.ACTION_MOVE, cell);
        }
    }

    static void drag(Activity activity, List<int[]> cells) {
        press(activity, cells);
        touch(activity, MotionEvent.ACTION_UP, cells.get(cells.size() - 1));
        idle();
    }

    /** Selects every listed word, the last one winning the round. */
    static void findAll(Activity activity) {
        // The word list is read once before the loop, so changes to the word views during play do
        // not alter which words are dragged.
        for (String word : words(activity)) {
            drag(activity, cellsOf(activity, word, false));
        }
    }
}
