package com.if060051.numbers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A row of RadioButtons of which one is chosen: the level and the mode on the main screen.
 */
public class SegmentedRadioGroup extends RadioGroup {

    /**
     * Layout inflation calls this two-argument constructor, so the group can be declared in XML.
     */
    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
