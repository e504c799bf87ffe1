/*
 * Draws a shimmer across the text by setting a horizontal linear gradient as the text paint's
 * shader and shifting it right through a matrix on each frame. onSizeChanged builds the gradient
 * and matrix once. onDraw then advances the offset and schedules the next frame, and
 * onWindowFocusChanged pauses or resumes the loop. stop ends the rescheduling for good.
 */
package com.vivo.didils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.selrorio.ViewModelUtils;
import com.selrorio.Checks;
import com.ixverex.wifi_fast.StringDecoder;

public final class GradientShaderTextView extends AppCompatTextView {
    /**
     * X offset of the gradient in pixels; it wraps to 0 once it passes the view width plus mSize.
     */
    private int mTranslate;
    private Matrix mGradientMatrix;
    private LinearGradient mLinearGradient;
    private boolean mAnimating;
    private int mViewWidth;
    /**
     * Width in pixels of the gradient band.
     */
    private int mSize;
    /**
     * Step per frame: 3 converted by toPixelsInt.
     */
    private final int delta;
    private boolean isStop;

    public void _$_clearFindViewByIdCache() {
    }

    public GradientShaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mAnimating = true;
        this.delta = ViewModelUtils.toPixelsInt(3);
        this.isStop = false;
        Checks.requireNonNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Checks.requireNonNull(canvas, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onDraw(canvas);
        // mGradientMatrix stays null until onSizeChanged sees a nonzero width, so nothing moves
        // before then.
        if (this.mAnimating && this.mGradientMatrix != null) {
            this.mTranslate = mTranslate + delta;
            // Example: with width 300 and mSize 120, the offset wraps once it passes 420, when the
            // band has left the right edge.
            if (this.mTranslate > this.getMeasuredWidth() + this.mSize) {
                this.mTranslate = 0;
            }

            Matrix matrix = this.mGradientMatrix;
            Checks.checkNotNull(matrix);
            matrix.setTranslate((float) this.mTranslate, 0.0F);
            LinearGradient linearGradient = this.mLinearGradient;
            Checks.checkNotNull(linearGradient);
            linearGradient.setLocalMatrix(this.mGradientMatrix);
            if (!isStop) {
                // Frames repeat every 45 ms while the view is focused and not stopped; stop only
                // blocks this rescheduling.
                postInvalidateDelayed(45L);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Built only once, so later size or text changes keep the first band; a first call with
        // zero width leaves it to a later call.
        if (this.mViewWidth == 0) {
            this.mViewWidth = this.getMeasuredWidth();
            if (this.mViewWidth > 0) {
                Paint textPaint = this.getPaint();
                Checks.requireNonNullValue(textPaint, StringDecoder.decode(new byte[]{}, new byte[]{}));
                String text = this.getText().toString();
                int textLength = text.length();
                if (textLength > 0) {
                    // Example: width 300 with 10 characters gives a 120 px band; empty text falls
                    // back to the full width.
                    this.mSize = this.mViewWidth * 4 / textLength;
                } else {
                    this.mSize = this.mViewWidth;
                }

                // Spans x from -mSize to 0 so the band starts left of the text; the edges use
                // 1728053247, the middle is opaque white (-1), and CLAMP extends the edge color
                // outside the band.
                this.mLinearGradient = new LinearGradient((float) (-this.mSize), 0.0F, 0.0F, 0.0F, new int[]{1728053247, -1, 1728053247}, new float[]{0.0F, 0.5F, 1.0F}, Shader.TileMode.CLAMP);
                textPaint.setShader(this.mLinearGradient);
                this.mGradientMatrix = new Matrix();
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus stops onDraw from advancing; regaining it restarts the loop through
        // postInvalidate.
        this.mAnimating = hasWindowFocus;
        this.postInvalidate();
    }

    public final void stop() {
        this.isStop = true;
    }
}
