/*
 * Builds each of the six grid makers twenty times by reflection, calls generuoti, then reads the
 * grid with returnMatrix and the words with returnZodziai. Each round checks for an n by n grid of
 * digits, the word count, word lengths from 4 to 9, that no word holds another, and that
 * Screens.findLine or Screens.findPath can spell every word. After the rounds, the longest word
 * seen must equal the row's figure.
 */
package com.if060051.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The six grid makers, called as their screens call them: a full grid of digits hiding every
 * listed word, on a straight line for line mode and along neighbouring cells for curve mode.
 */
@RunWith(RobolectricTestRunner.class)
public class GridGenerationTest {

    /**
     * Each row holds the maker class, the grid side, the word count, true for line mode, and the
     * longest word length expected over the rounds; for example, hardMatrix_line gives an 11 by 11
     * grid with 9 words.
     */
    private static final Object[][] MAKERS = {
            {easyMatrix_line.class, 9, 6, true, 8}, {mediumMatrix_line.class, 10, 8, true, 9},
            {hardMatrix_line.class, 11, 9, true, 9}, {easyMatrix.class, 9, 6, false, 8},
            {mediumMatrix.class, 10, 8, false, 9}, {hardMatrix.class, 11, 9, false, 9}};

    @Test
    public void everyListedWordIsHiddenInAFullGrid() throws Exception {
        for (Object[] maker : MAKERS) {
            Class<?> type = (Class<?>) maker[0];
            int n = (Integer) maker[1];
            // Reset for each maker and raised across all twenty rounds, so the final check passes
            // only if some round draws a word of the full length.
            int longest = 0;
            for (int round = 0; round < 20; round++) {
                Object grid = type.getConstructor(int.class, Context.class)
                        .newInstance((Boolean) maker[3] ? 0 : 1, RuntimeEnvironment.getApplication());
                type.getMethod("generuoti").invoke(grid);
                char[][] m = (char[][]) type.getMethod("returnMatrix").invoke(grid);
                String[] words = (String[]) type.getMethod("returnZodziai").invoke(grid);

                assertEquals(n, m.length);
                for (char[] column : m) {
                    assertEquals(n, column.length);
                    for (char c : column) {
                        assertTrue(type.getSimpleName(), Character.isDigit(c));
                    }
                }
                assertEquals(maker[2], words.length);
                for (String word : words) {
                    assertTrue(word, word.length() >= 4 && word.length() <= 9);
                    longest = Math.max(longest, word.length());
                    assertNotNull(type.getSimpleName() + " " + word,
                            (Boolean) maker[3] ? Screens.findLine(m, word) : Screens.findPath(m, word));
                    for (String other : words) {
                        // The != compares references, so a word is excused only against itself;
                        // any other word found inside it, such as 2345 inside 123456, fails the
                        // test.
                        assertFalse(word + " holds " + other, word != other && word.contains(other));
                    }
                }
            }
            // The longest words the maker draws fit on the board too.
            assertEquals(type.getSimpleName(), maker[4], longest);
        }
    }
}
