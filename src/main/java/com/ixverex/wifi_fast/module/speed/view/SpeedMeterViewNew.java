/*
 * Draws a speed gauge over a 270-degree sweep: three background rings, a progress arc sized by
 * progress, numeric labels and a rotated needle bitmap, painted in that order by onDraw. Callers
 * drive it through setProgressAnimated and reset, which start a 500 ms decelerating ValueAnimator
 * from lastValue to the new target. Each animation frame writes progress, invalidates the view and
 * records lastValue so the next animation starts where the needle is. onMeasure must run before
 * drawing because it fills viewWidth, viewHeight and textRect, which every draw helper reads.
 */
package com.ixverex.wifi_fast.module.speed.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.selrorio.Preconditions;
import kotlin.internal.ProgressionUtilKt;
import com.selrorio.ViewModelUtils;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class SpeedMeterViewNew extends View {

    /**
     * Starts with tickColor and a stroke of strokeWidth, but drawRings resets its colour and width
     * for each ring before drawing.
     */
    private final Paint arcPaint;
    private final Paint trackPaint;

    /**
     * Null until the first animation starts, and set back to null when reset cancels a running
     * animation.
     */
    private ValueAnimator animator;

    /**
     * Start value for the next animation: each frame copies progress here, so a new target
     * animates on from the value on screen.
     */
    private float lastValue;
    private float progress;   // Giá trị hiện tại của đồng hồ (tỉ lệ trên thang đo)
    private float viewWidth;
    private float viewHeight;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Instance initializers run after super() and before the constructor body, so the constructor
     * can already read strokeWidth and tickColor.
     */
    private final float strokeWidth = ViewModelUtils.toPixels(10.0f);
    private final float thinStrokeWidth = ViewModelUtils.toPixels(5f);

    private final int tickColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * A single rectangle shared by drawRings, drawArc and onMeasure; each caller sets its bounds
     * right before it draws, so the order of calls inside onDraw matters.
     */
    private RectF arcRect;
    private Rect textBounds;
    private RectF textRect;
    private final Path textPath;

    private Paint textPaint;
    private Paint needlePaint;


    private final Bitmap needleBitmap;
    private final int gradientStartColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private final int gradientEndColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public SpeedMeterViewNew(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask swaps attrs for null and bit 4 swaps defStyleAttr for 0; e.g. mask 4 keeps
        // attrs and uses style 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Every ring starts at 135 degrees, the lower left in Android's clockwise-from-three-o'clock
     * angles, and sweeps 270 degrees over the top to 45 degrees.
     */
    private final void drawRings(Canvas canvas) {
        this.arcPaint.setStrokeWidth(this.thinStrokeWidth);
        this.arcPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // The bottom edge is computed from viewWidth, not viewHeight, which keeps the rectangle
        // square and the ring circular.
        arcRect.set(
                this.getPaddingLeft() + ViewModelUtils.toPixels(5.0f),
                this.getPaddingTop() + ViewModelUtils.toPixels(5.0f),
                this.viewWidth - this.getPaddingRight() - ViewModelUtils.toPixels(5.0f),
                this.viewWidth - this.getPaddingBottom() - ViewModelUtils.toPixels(5.0f));
        canvas.drawArc(this.arcRect, 135f, 270f, false, this.arcPaint);

        // This middle ring uses the same 15 dp inset as drawArc, so the progress arc lies on top
        // of it.
        this.arcPaint.setStrokeWidth(this.strokeWidth);
        arcRect.set(
                this.getPaddingLeft() + ViewModelUtils.toPixels(15.0f),
                this.getPaddingTop() + ViewModelUtils.toPixels(15.0f),
                this.viewWidth - this.getPaddingRight() - ViewModelUtils.toPixels(15.0f),
                this.viewWidth - this.getPaddingBottom() - ViewModelUtils.toPixels(15.0f));
        canvas.drawArc(this.arcRect, 135f, 270f, false, this.arcPaint);

        // Innermost and widest ring: 30 dp stroke centred on a 35 dp inset, so it covers the band
        // from 20 to 50 dp in from the padding.
        this.arcPaint.setStrokeWidth(ViewModelUtils.toPixels(30.0f));
        this.arcRect.set(
                this.getPaddingLeft() + ViewModelUtils.toPixels(35.0f),
                this.getPaddingTop() + ViewModelUtils.toPixels(35.0f),
                this.viewWidth - this.getPaddingRight() - ViewModelUtils.toPixels(35.0f),
                this.viewWidth - this.getPaddingBottom() - ViewModelUtils.toPixels(35.0f));
        this.arcPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        canvas.drawArc(this.arcRect, 135f, 270f, false, this.arcPaint);
    }

    private final void drawNeedle(Canvas canvas) {
        Matrix matrix = new Matrix();

        // Maps progress to a tilt from upright: 0 gives -135, 0.5 gives 0 (straight up), 1 gives
        // 135, matching both ends of the ring.
        float arcAngle = (270 * progress) - 135;
        // The pivot is the bottom centre of the bitmap, so the needle turns about its base rather
        // than its middle.
        matrix.postRotate(arcAngle, this.needleBitmap.getWidth() / 2, this.needleBitmap.getHeight());


        // Centres the bitmap horizontally on the view, then moves it 10 dp to the right;
        // vertically its middle sits a third of the way down.
        float dx = viewWidth / 2 - this.needleBitmap.getWidth() / 2f + ViewModelUtils.toPixels(10f);
        float dy = viewHeight / 3 - this.needleBitmap.getHeight() / 2f;
        matrix.postTranslate(dx, dy);

        canvas.drawBitmap(this.needleBitmap, matrix, this.needlePaint);

        matrix.reset();

    }

    private final void drawTicks(Canvas canvas) {
        List<Integer> angleList = new ArrayList<>();
        // For 0..270 in steps of 30 the last element is 270, so the loop collects ten values: 0,
        // 30, ... 270.
        int last = ProgressionUtilKt.getProgressionLastElement(0, 270, 30);

        if (last >= 0) {
            int i = 0;

            while (true) {
                angleList.add(i);

                if (i == last) {
                    break;
                }

                i += 30;
            }
        }
        // Measures a fixed label string; half of its width is then taken off each start angle so
        // labels sit roughly centred on their tick.
        this.textPaint.getTextBounds(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, StringDecoder.decode(new byte[]{}, new byte[]{}).length(), this.textBounds);

        int length = angleList.size() - 1;

        if (length >= 0) {
            int i = 0;

            while (true) {
                this.textPath.reset();
                // Label i starts at 135 + 30i degrees, so each label's number equals its angle
                // from the gauge start; e.g. i = 3 gives label 90 at 225 degrees, minus half the
                // text width, plus 10.
                this.textPath.addArc(this.textRect, 135f + (i * 30) - (textBounds.width() / 2f) + 10f, 270f);
                // With zero offsets the text begins at the start of the path and runs clockwise
                // along textRect.
                canvas.drawTextOnPath(String.valueOf((angleList.get(i)).intValue()), this.textPath, 0f, 0f, this.textPaint);

                if (i == length) {
                    break;
                }

                ++i;
            }
        }

    }

    private final void startAnimation() {
        // Target is read from progress, which setProgressAnimated has already set before calling
        // here.
        ValueAnimator animator = ValueAnimator.ofFloat(lastValue, getProgress());
        animator.setDuration(500L);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addUpdateListener(animation -> {
            Preconditions.checkNotNullParameter(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object animatedValue = animation.getAnimatedValue();

            if (animatedValue == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Clamps only negative values per frame; the top bound is left to onAnimationEnd.
                progress = ((Float) animatedValue);

                if (progress < 0.0f) {
                    progress = 0.0f;
                }

                invalidate();
                lastValue = progress;
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Preconditions.checkNotNullParameter(animation, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Once the animation ends, progress is forced into the 0 to 1 range and redrawn
                // only if it was outside it.
                if (getProgress() < 0.0f) {
                    progress = 0.0f;
                    invalidate();
                }

                if (getProgress() > 1.0f) {
                    progress = 1.0f;
                    invalidate();
                }

            }
        });

        this.animator = animator;

        if (animator != null) {
            animator.start();
        }

    }

    public SpeedMeterViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.tickColor);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        this.arcPaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        this.trackPaint = paint;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(ViewModelUtils.toPixels(15.0f));
        paint.setDither(true);
        paint.setAntiAlias(true);
        this.textPaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);

        this.needlePaint = paint;
        this.arcRect = new RectF();
        this.textBounds = new Rect();
        this.textRect = new RectF();
        this.textPath = new Path();
        this.needleBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.needle);

        Bitmap bitmap = this.needleBitmap;
        Preconditions.checkNotNull(bitmap);


    }

    public SpeedMeterViewNew(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attrs and replaces the style attribute with 0.
        this(context, attributeSet, 0, 4, null);
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private final SweepGradient createGradient() {
        // Colours run from start to end over the first 45 percent of the circle, and the matrix
        // turns that band by 132 degrees around the view centre.
        SweepGradient gradient = new SweepGradient(viewWidth / 2, viewHeight / 2, new int[]{gradientStartColor, gradientEndColor}, new float[]{0.0f, 0.45f});
        Matrix matrix = new Matrix();
        matrix.setRotate(132F, viewWidth / 2, viewHeight / 2);
        gradient.setLocalMatrix(matrix);
        return gradient;
    }

    private final void drawArc(Canvas canvas, Paint paint, float sweepAngle) {
        arcRect.set(
                this.getPaddingLeft() + ViewModelUtils.toPixels(15.0f),
                this.getPaddingTop() + ViewModelUtils.toPixels(15.0f),
                this.viewWidth - this.getPaddingRight() - ViewModelUtils.toPixels(15.0f),
                this.viewWidth - this.getPaddingBottom() - ViewModelUtils.toPixels(15.0f));
        trackPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        canvas.drawArc(arcRect, 135f, sweepAngle, false, paint);
    }

    private final void drawProgress(Canvas canvas) {
        Paint paint = trackPaint;
        // A zero progress draws no arc at all; otherwise the sweep is proportional, e.g. 0.5 gives
        // a 135-degree arc.
        if (paint != null && progress != 0.0f) {
            drawArc(canvas, paint, 270f * progress);
        }
    }

    public final void reset() {
        ValueAnimator animator = this.animator;
        // Before the first animation there is no animator, so reset does nothing and progress is
        // left as it is.
        if (animator == null) return;

        if (animator.isRunning()) {
            animator.cancel();
            // Clearing the field means setProgressAnimated below is not blocked by the cancelled
            // animator.
            this.animator = null;
        }
        progress = 0.0f;
        setProgressAnimated(0);
    }

    public final void setProgressAnimated(float value) {
        ValueAnimator animator = this.animator;
        // While an animation is running, new values are dropped, not queued, so only the first of
        // several quick calls takes effect.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // Caps the target at 1 but not below 0; e.g. 1.4 becomes 1, and -0.2 stays until the
        // listeners clamp it.
        progress = Math.min(value, 1.0f);
        // With a target of 0, lastValue is also zeroed, so the animator runs from 0 to 0 and the
        // needle jumps straight to rest.
        if (value == 0.0f) {
            lastValue = 0.0f;
        }

        startAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Preconditions.checkNotNullParameter(canvas, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onDraw(canvas);
        // Order sets the layers: rings first, then the progress arc over them, labels, and the
        // needle on top.
        drawRings(canvas);
        drawProgress(canvas);
        drawTicks(canvas);
        drawNeedle(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        // Replaces the shared rectangle on every measure pass, then gives it the same 15 dp inset
        // the progress arc uses.
        this.arcRect = new RectF();

        this.arcRect.set(
                this.getPaddingLeft() + ViewModelUtils.toPixels(15f),
                this.getPaddingTop() + ViewModelUtils.toPixels(15f),
                this.viewWidth - this.getPaddingRight() - ViewModelUtils.toPixels(15.0f),
                this.viewWidth - this.getPaddingBottom() - ViewModelUtils.toPixels(15.0f));
        // Labels follow a circle inset 40 dp, inside the band of the widest ring.
        this.textRect.set(
                this.getPaddingLeft() + ViewModelUtils.toPixels(40f),
                this.getPaddingTop() + ViewModelUtils.toPixels(40f),
                this.viewWidth - this.getPaddingRight() - ViewModelUtils.toPixels(40.0f),
                this.viewWidth - this.getPaddingBottom() - ViewModelUtils.toPixels(40.0f));
        createGradient();
    }
}
