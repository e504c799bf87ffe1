/*
 * A touch-driven slider. ACTION_DOWN decides whether the gesture grabbed the knob, and the
 * dragging flag carries that decision across the rest of the gesture. MOVE translates the knob by
 * the finger's offset and reports it. UP or CANCEL either fires onUnlocked or animates the knob
 * back. The callback is optional throughout.
 */
package com.vivo.didils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.vivo.didils.databinding.LayoutViewSlideToUnlockBinding;

/**
 * Slide-to-unlock bar of the news lock screen: the knob follows the finger along the track;
 * let go at the track's end it reports the unlock, elsewhere it slides back.
 */
public final class CustomSlideToUnlockView extends RelativeLayout {
    private final LayoutViewSlideToUnlockBinding binding;
    private CallBack callBack;
    private float downX;
    private boolean dragging;

    public CustomSlideToUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutViewSlideToUnlockBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The furthest the knob may move: track width minus knob width, e.g. 600 − 120 = 480 px;
     * before layout both widths are 0, giving 0.
     */
    private int maxSlide() {
        return binding.rlRoot.getWidth() - binding.rlSlide.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Only a touch starting left of the knob's right edge grabs it; returning false on
                // DOWN means this view gets no further events of that gesture.
                dragging = downX <= binding.rlSlide.getRight();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Offset from the touch-down point, clamped to [0, maxSlide]; e.g. down at 50,
                    // now at 700, max 480 gives 480, and any point left of 50 gives 0.
                    int position = (int) Math.max(0, Math.min(maxSlide(), event.getX() - downX));
                    binding.rlSlide.setTranslationX(position);
                    if (callBack != null) {
                        callBack.onSlide(position);
                    }
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                // Because MOVE clamps to maxSlide, >= here means the knob sits exactly at the end;
                // a CANCEL always springs back, even from the end.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && binding.rlSlide.getTranslationX() >= maxSlide()) {
                    if (callBack != null) {
                        callBack.onUnlocked();
                    }
                } else {
                    // Animates from wherever the knob was let go back to the start.
                    binding.rlSlide.animate().translationX(0).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface CallBack {
        void onSlide(int position);

        void onUnlocked();
    }
}
