/*
 * Clips its own drawing to a rounded rectangle covering the whole view, rebuilding the path on
 * each onDraw from the current size. The radius is read once at construction. The background is
 * drawn by View.draw before onDraw, so only the image content is clipped.
 */
package com.ixverex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixverex.wifi_fast.R;

/** ImageView clipped to a rounded rectangle (app:radius, 8dp when not set). */
public class RoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        // getDimension already returns pixels for a set value. The fallback scales 8 by density,
        // so at density 3.0 it is 24 px.
        radius = a.getDimension(R.styleable.RoundImageView_radius, 8 * getResources().getDisplayMetrics().density);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving and then restoring to the saved count keeps the clip limited to this drawing.
        // Otherwise later drawing on the same canvas would stay clipped.
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
