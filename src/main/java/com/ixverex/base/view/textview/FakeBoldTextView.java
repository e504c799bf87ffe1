/*
 * Sets the paint's fake-bold flag once at construction, so glyphs are thickened synthetically
 * rather than by a bold typeface. The two-argument constructor passes textViewStyle, so theme text
 * styles still apply.
 */
package com.ixverex.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** TextView drawing its text in fake bold (any font, any language). */
public class FakeBoldTextView extends TextView {

    public FakeBoldTextView(Context context) {
        this(context, null);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFakeBoldText(true);
    }
}
