/*
 * Drives MySimpleArrayAdapter and black_list_class directly, with no screen around them. The
 * adapter test builds rows for three names and two times, then checks which row shows its time and
 * a checked radio button, before and after setSelected. The list test appends 150 items, reads
 * them back by index and empties the list with clean.
 */
package com.if060051.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The two list classes that no screen uses, called as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class ListClassesTest {

    @Test
    public void adapterRowsShowNameTimeAndTheSelection() {
        MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(RuntimeEnvironment.getApplication(),
                new String[]{"line", "curve", "other"});
        // There are only two times for three names: position 2 has none, and position 1's "5" is
        // never shown because its row is not selected.
        adapter.setTimes(new String[]{"00:01:05", "5"});
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Row 1's time view stays hidden, so its text serves as the base label that row 0 must
        // show ahead of its time.
        String label = ((TextView) adapter.getView(1, null, parent).findViewById(R.id.text2)).getText().toString();

        View row = adapter.getView(0, null, parent);
        assertEquals("line", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        TextView time = row.findViewById(R.id.text2);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals(label + " 00:01:05", time.getText().toString());
        // No setSelected call has been made, so row 0 starts out selected and is the only row
        // whose time is visible.
        assertTrue(((RadioButton) row.findViewById(R.id.radioButton)).isChecked());

        for (int position = 1; position < 3; position++) {
            row = adapter.getView(position, null, parent);
            assertEquals(View.INVISIBLE, row.findViewById(R.id.text2).getVisibility());
            assertFalse(((RadioButton) row.findViewById(R.id.radioButton)).isChecked());
        }
        adapter.setSelected(2);
        assertFalse(((RadioButton) adapter.getView(0, null, parent).findViewById(R.id.radioButton)).isChecked());
        assertTrue(((RadioButton) adapter.getView(2, null, parent).findViewById(R.id.radioButton)).isChecked());
    }

    @Test
    public void blackListKeepsItemsInOrderAsItGrows() {
        black_list_class list = new black_list_class();
        for (int i = 0; i < 150; i++) {
            list.setBlack_list_item("item" + i);
        }
        assertEquals(150, list.getCount());
        for (int i = 0; i < 150; i++) {
            assertEquals("item" + i, list.getBlack_item(i));
        }
        list.clean();
        assertEquals(0, list.getCount());
    }
}
