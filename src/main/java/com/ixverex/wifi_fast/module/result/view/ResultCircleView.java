/*
 * Draws two concentric filled circles behind a centred icon and animates them in a repeating
 * cycle. startPulse grows the inner ring's radius and alpha over one second. At 80% of that run it
 * calls triggerRipple, which grows the outer circle over 1.2 seconds, and the end of the ripple
 * starts the pulse again. The shared rippleRunning flag keeps one ripple at a time and tells the
 * pulse's end listener whether to restart itself. The cycle begins in onSizeChanged and is stopped
 * by cancelling both animators.
 */
package com.ixverex.wifi_fast.module.result.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.selrorio.ViewModelUtils;
import com.selrorio.Preconditions;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;

public final class ResultCircleView extends View {
    private final Paint fillPaint;
    /**
     * Animated part of the inner circle's radius; onDraw adds ringInset to it to get the drawn
     * radius.
     */
    private float ringRadius;
    private float ringInset;
    /**
     * Animated part of the outer circle's radius; onDraw adds pulseInset to it.
     */
    private float pulseRadius;
    private float pulseInset;
    /**
     * Alphas run 0..255 from each animator's elapsed fraction. pulseAlpha starts at 0, so the
     * outer circle is invisible until the first ripple frame.
     */
    private int ringAlpha;
    private int pulseAlpha;
    private ValueAnimator pulseAnimator;
    private ValueAnimator rippleAnimator;
    /**
     * True from the moment a ripple is created until its end callback runs.
     */
    private boolean rippleRunning;

    private final Paint bitmapPaint;
    private final Bitmap iconBitmap;


    private final void startPulse() {
        ValueAnimator pulseAnimator;
        pulseAnimator = this.pulseAnimator;
        // The pulse animator is built once and reused on later calls until it is cancelled and
        // cleared.
        if (pulseAnimator == null) {
            // Three keyframes: from the current ringRadius (1 on the first call) to 1, then up to
            // 22. They are fixed here, so every replay uses the same values.
            pulseAnimator = ValueAnimator.ofFloat(this.ringRadius, 1.0F, 22f);
            pulseAnimator.setDuration(1000L);
            pulseAnimator.setInterpolator(new DecelerateInterpolator());
            pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator a) {
                    Preconditions.checkNotNull(a, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Object value = a.getAnimatedValue();
                    if (value == null) {
                        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        float r = (Float)value;
                        // The alpha tracks elapsed time, so the ring fades in as it grows: at
                        // fraction 0.5 it is 127.
                        ResultCircleView.this.ringAlpha = (int)(a.getAnimatedFraction() * 255.0F);
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        Preconditions.concat(StringDecoder.decode(new byte[]{}, new byte[]{}), ResultCircleView.this.ringAlpha);

                        // Start the outer ripple once the pulse is 80% done.
                        if (a.getAnimatedFraction() >= 0.8F) {
                            // This runs on every frame past 0.8 (800 ms of 1000). The
                            // rippleRunning guard in triggerRipple makes only the first of those
                            // calls create a ripple.
                            ResultCircleView.this.triggerRipple();
                        }

                        ResultCircleView.this.ringRadius = r;
                        ResultCircleView.this.invalidate();
                    }
                }
            });
            pulseAnimator.addListener(new ResultCircleView.PulseListener());
        }

        this.pulseAnimator = pulseAnimator;
        if (pulseAnimator != null) {
            // Calling start on an animator that already ran plays it again from its first
            // keyframe.
            pulseAnimator.start();
        }

    }

    private final void triggerRipple() {
        if (!this.rippleRunning) {
            this.rippleRunning = true;
            // A new animator is built from the current pulseRadius each time. The first ripple
            // runs 1→1→22, and later ones run 22→1→22, so the outer circle shrinks before it
            // grows.
            ValueAnimator rippleAnimator = ValueAnimator.ofFloat(this.pulseRadius, 1.0F, 22f);
            rippleAnimator.setDuration(1200L);
            rippleAnimator.setInterpolator(new DecelerateInterpolator());
            rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator a) {
                    Preconditions.checkNotNull(a, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Object value = a.getAnimatedValue();
                    if (value == null) {
                        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        float r = (Float)value;
                        ResultCircleView.this.pulseAlpha = (int)(a.getAnimatedFraction() * 255.0F);
                        ResultCircleView.this.pulseRadius = r;
                        ResultCircleView.this.invalidate();
                    }
                }
            });
            rippleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator a) {
                    super.onAnimationEnd(a);
                    // The flag is cleared before startPulse so that the new pulse can trigger the
                    // next ripple at its 80% mark.
                    ResultCircleView.this.rippleRunning = false;
                    ResultCircleView.this.startPulse();
                }
            });
            this.rippleAnimator = rippleAnimator;
            ValueAnimator current = this.rippleAnimator;
            if (current != null) {
                current.start();
                return;
            }
        }

    }

    /**
     * Both animators are released, so the next startPulse builds a fresh pulse animator from the
     * current ringRadius.
     */
    public final void cancelAnimations() {
        ValueAnimator pulse = this.pulseAnimator;
        if (pulse != null) {
            pulse.cancel();
            pulse.removeAllListeners();
            this.pulseAnimator = null;
        }

        ValueAnimator ripple = this.rippleAnimator;
        if (ripple != null) {
            ripple.cancel();
            ripple.removeAllListeners();
            this.rippleAnimator = null;
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // listeners off before the cancel: their end callbacks would start the pulse again
        ValueAnimator pulse = this.pulseAnimator;
        if (pulse != null) {
            pulse.removeAllListeners();
            pulse.cancel();
            this.pulseAnimator = null;
        }

        ValueAnimator ripple = this.rippleAnimator;
        if (ripple != null) {
            ripple.removeAllListeners();
            ripple.cancel();
            this.rippleAnimator = null;
            this.rippleRunning = false;
        }

    }

    @Override
    protected void onDraw(Canvas cvs) {
        Preconditions.checkNotNull(cvs, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onDraw(cvs);
        // setColor also replaces the paint's alpha, so setAlpha has to come after it to take
        // effect.
        this.fillPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        this.fillPaint.setAlpha(this.pulseAlpha);
        // The outer circle is drawn first so the inner ring and the icon paint over it. The centre
        // uses integer division: a width of 301 gives x = 150.
        cvs.drawCircle((float)(this.getWidth() / 2), (float)(this.getHeight() / 2), this.pulseRadius + this.pulseInset, this.fillPaint);
        this.fillPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        this.fillPaint.setAlpha(this.ringAlpha);
        cvs.drawCircle((float)(this.getWidth() / 2), (float)(this.getHeight() / 2), this.ringRadius + this.ringInset, this.fillPaint);
        // The icon is centred by subtracting half its size from the view's centre, and it is drawn
        // last so it sits on top.
        cvs.drawBitmap(this.iconBitmap, (float)(this.getWidth() / 2 - this.iconBitmap.getWidth() / 2), (float)(this.getHeight() / 2 - this.iconBitmap.getHeight() / 2), this.bitmapPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        new Rect(0, 0, this.iconBitmap.getWidth(), this.iconBitmap.getHeight());
        // Each size change restarts the pulse from its first keyframe.
        this.startPulse();
    }

    public ResultCircleView(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        Preconditions.checkNotNull(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Fixed offsets from ViewModelUtils.toPixelsInt. They are added to the animated radii in
        // onDraw, so the circles never shrink below them.
        this.ringInset = (float)ViewModelUtils.toPixelsInt(65);
        this.pulseInset = (float)ViewModelUtils.toPixelsInt(95);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint = paint;
        this.ringRadius = 1f;

        this.pulseRadius = 1f;
        // The inner ring is fully opaque before any animation frame runs.
        this.ringAlpha = 255;
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        new Rect();

        // The icon is decoded once here; onDraw and onSizeChanged read its width and height.
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.result_circle_icon);
        this.iconBitmap = icon;
    }

    public ResultCircleView(Context ctx, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask bits select defaults: bit 2 replaces attrs with null and bit 4 replaces
        // defStyleAttr with 0.
        this(ctx, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ResultCircleView(Context ctx, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and uses 0 for defStyleAttr.
        this(ctx, attrs, 0, 4, null);
        Preconditions.checkNotNull(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private final class PulseListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            // While a ripple is running, the ripple's end listener restarts the pulse, so this
            // check skips the restart to avoid starting it twice.
            if (!ResultCircleView.this.rippleRunning) {
                ResultCircleView.this.startPulse();
            }

        }
    }

}
