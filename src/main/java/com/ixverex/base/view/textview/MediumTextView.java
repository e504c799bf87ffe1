/*
 * Thickens glyphs by painting them with fill plus a 0.7 px stroke, set once on the paint at
 * construction. The two-argument constructor passes textViewStyle, so theme text styling still
 * applies as for a plain TextView.
 */
package com.ixverex.base.view.textview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** TextView with medium-weight text: the glyphs are drawn with a thin outline. */
public class MediumTextView extends TextView {

    public MediumTextView(Context context) {
        this(context, null);
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);
    }
}
