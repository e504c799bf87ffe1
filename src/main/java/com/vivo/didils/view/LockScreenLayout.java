/*
 * Turns a layout into a swipe-to-dismiss surface. It registers itself as its own touch listener
 * and treats a gesture as a rightward or upward drag once it passes the touch slop, moving its
 * content with scrollTo while the finger moves. On release, a drag past one third of the width or
 * height is animated the rest of the way and the handler is told to exit; a shorter drag is
 * animated back to zero. The drag states in mState route move events, and the animation state
 * makes onTouch swallow every event until the 300 ms animation ends.
 */
package com.vivo.didils.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.blankj.utilcode.util.LogUtils;
import com.ixverex.wifi_fast.StringDecoder;
import com.vivo.didils.R;

import org.json.JSONObject;

public class LockScreenLayout extends ConstraintLayout implements View.OnTouchListener {

    /**
     * mTranslateX and mTranslateY hold the current content offset in pixels, positive meaning
     * pushed right or up. mStartX and mStartY are the finger positions where the drag was
     * recognised, so offsets start at 0 instead of jumping by the slop.
     */
    private float mTranslateX, mStartX;
    private float mDownX, mDownY;
    private float mTranslateY, mStartY;

    private int mTouchSlop;//判定为拖动的最小移动像素数

    private int mState;// 0:none 1:Move_x 2:Move_y

    private static final int STATE_NONE = 0;
    private static final int STATE_MOVE_X = 1;
    private static final int STATE_MOVE_Y = 2;
    /**
     * While mState holds this value, onTouch consumes and ignores every event, so a new drag
     * cannot fight a running animation.
     */
    private static final int STATE_ANIM = 3;
    /**
     * Release threshold as a fraction of the measured size; on a 1080 px wide layout, a drag of
     * 360 px or more finishes.
     */
    private static final float EXIT_SLOP = 1.0f / 3;
    private static final int WHOLE_ANIM_DURATION = 1000;
    private static final long DELAY_TIME = 500;
    private boolean mIsTouchPhoneCall;
    private boolean mIsTouchTakePhoto;

    private int mClickShake;
    private LockerScreenViewHandler mHanlder;

    /**
     * While this is false an upward drag still enters STATE_MOVE_Y but never moves the view, so on
     * release the offset is still zero and no animation starts.
     */
    private boolean canScrollUpToFinish = false;
    private boolean canScrollRightToFinish = true;

    private static final long CAN_SLIDE_TIME = 2_000;

    private boolean canSlideFinishActivity(){
        return true;
    }

    /**
     * The rectangle is in screen coordinates, so callers must pass raw screen positions, not
     * view-local ones.
     */
    private RectF getViewActiveRect(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return new RectF(location[0],location[1],location[0] + v.getWidth(), location[1] + v.getHeight());
    }

    /**
     * A null view counts as a miss rather than throwing.
     */
    private boolean isTouchPointInTheView(View v, float x, float y) {
        if (v == null) return false;
        return getViewActiveRect(v).contains(x,y);
    }

    /**
     * Animates the horizontal offset from its current value to desX over 300 ms; when finish is
     * true the handler's exit is called once the animation ends.
     */
    private void smoothScroll_X_To(final View v, final int desX, final boolean finish){
        final float startX = mTranslateX;//1.begin
        Animation mAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {//interpolatedTime取
                // 0.0-1.0
                LogUtils.dTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + interpolatedTime);
                // Linear blend from the captured start; start 400, desX 1080 and interpolatedTime
                // 0.5 give 740. The interpolator has already shaped the time value, so the motion
                // decelerates.
                mTranslateX = (desX - startX) * interpolatedTime + startX;//2.to
                // Negated because a negative scroll x shows the content shifted right by
                // mTranslateX.
                v.scrollTo((int)-mTranslateX, 0);
            }
        };

        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // This fires when the animation begins drawing, which is after onTouch has reset
                // mState on release, so the block on touches holds until the end.
                mState = STATE_ANIM;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mState = STATE_NONE;
                if (finish) {
                    if (mHanlder != null) {
                        mHanlder.lockerScreenExit();
                    }
                } else {
                    int width = getMeasuredWidth();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mAnimation.setDuration(300);
        mAnimation.setInterpolator(new LinearOutSlowInInterpolator());
        startAnimation(mAnimation);
    }


    /**
     * Vertical counterpart of smoothScroll_X_To; recover chains a second animation back to 0 once
     * the first ends.
     */
    private void smoothScroll_Y_To(final View v, final int desY, final boolean finish, boolean recover){
        final float startY = mTranslateY;//1.begin
        Animation mAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {//interpolatedTime取
                // 0.0-1.0
                mTranslateY = (desY - startY) * interpolatedTime + startY;//2.to
                // A positive scroll y moves the content upward by mTranslateY.
                v.scrollTo(0, (int) mTranslateY);
            }
        };


        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mState = STATE_ANIM;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mState = STATE_NONE;
                if (finish && mHanlder != null) {
                    // When one of these flags is set, the handler is told which side to slide out
                    // from before it is told to exit.
                    if (mIsTouchPhoneCall) {
                        mHanlder.slideLockScreenOutFromLeft();
                    } else if (mIsTouchTakePhoto) {
                        mHanlder.slideLockScreenOutFromRight();
                    }
                    mHanlder.lockerScreenExit();
                }
                if (recover) {
                    // The chained call passes recover=false, so the return to 0 runs only once.
                    smoothScroll_Y_To(v, 0, false, false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mAnimation.setDuration(300);
        mAnimation.setInterpolator(new LinearOutSlowInInterpolator());
        startAnimation(mAnimation);
    }

    public LockScreenLayout(Context context) {
        super(context);
    }

    public LockScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockScreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only for instances inflated from XML; a layout made with a
        // constructor keeps mTouchSlop at 0 and never gets this listener.
        mClickShake = getResources().getDimensionPixelSize(R.dimen.dp_150);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mState == STATE_ANIM) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveDelta;
                if (mState == STATE_NONE) {
                    // Rightward movement is tested first, so a diagonal move past the slop in both
                    // directions becomes horizontal; leftward or downward motion never starts a
                    // drag. With a slop of 24, moving 30 px right from the down point enters
                    // STATE_MOVE_X.
                    moveDelta = x - mDownX;
                    if (moveDelta > mTouchSlop) {//按下x，达到滑动距离
                        mState = STATE_MOVE_X;
                        // The start point is taken where the slop was crossed, so the content does
                        // not jump by the slop distance.
                        mStartX = x;
                        return true;
                    } else {
                        moveDelta = mDownY - y;
                        if (moveDelta > mTouchSlop) {
                            mState = STATE_MOVE_Y;
                            mStartY = y;
                        }
                        return true;
                    }
                } else if (mState == STATE_MOVE_X) {
                    if (!canSlideFinishActivity()) {//条件不满足，清空状态，等待下一次机会
                        mState = STATE_NONE;
                        break;
                    }
                    if (canScrollRightToFinish) {
                        mTranslateX = x - mStartX;
                        // Clamped so that dragging back past the start stops at rest instead of
                        // pulling the content left.
                        if (mTranslateX < 0) {
                            mTranslateX = 0;
                        }
                        v.scrollTo((int) -mTranslateX, 0);
                    }
                    return true;
                } else if (mState == STATE_MOVE_Y) {
                    if (!canSlideFinishActivity()) {//条件不满足，清空状态，等待下一次机会
                        mState = STATE_NONE;
                        break;
                    }
                    if (canScrollUpToFinish) {
                        mTranslateY = mStartY - y;
                        if (mTranslateY < 0) {
                            mTranslateY = 0;
                        }
                        v.scrollTo(0, (int) (mTranslateY));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mState == STATE_MOVE_X) {//满足条件，切换状态：continue
                    int width = getMeasuredWidth();
                    // With a width of 1080, an offset of 300 gives 0.28, below one third, so the
                    // content animates back to 0; an offset of 400 gives 0.37, so it animates to
                    // 1080 and exits.
                    if (mTranslateX / width < EXIT_SLOP) {
                        // No animation is started when the offset already equals the target.
                        if (mTranslateX != 0) {
                            smoothScroll_X_To(v, 0, false);
                        }
                    } else {
                        if (mTranslateX != width) {
                            smoothScroll_X_To(v, width, true);
                        }
                    }
                } else if (mState == STATE_MOVE_Y) {
                    int height = getMeasuredHeight();
                    if (mTranslateY / height < EXIT_SLOP) {
                        if (mTranslateY != 0) {
                            smoothScroll_Y_To(v, 0, false, false);
                        }
                    } else {
                        if (mTranslateY != height) {
                            smoothScroll_Y_To(v, height, true, false);
                        }
                    }
                }
                // The reset happens right after an animation is started; that animation's start
                // callback later switches mState to STATE_ANIM.
                mState = STATE_NONE;
                break;
        }

        // Every event is consumed, so this listener receives the whole gesture, including
        // ACTION_UP.
        return true;
    }

    public void setHanlder(LockerScreenViewHandler hanlder) {
        mHanlder = hanlder;
    }

    /**
     * Callbacks into the host. This layout itself calls only slideLockScreenOutFromLeft,
     * slideLockScreenOutFromRight and lockerScreenExit, after a finishing animation ends.
     */
    public interface LockerScreenViewHandler {

        void slideLockScreenOutFromRight();
        void slideLockScreenOutFromLeft();
        void lockerScreenExit();

        void onSizeChanged(int w, int h, int oldw, int oldh);

        void gotoLockScreenSetting();

        void uploadEvent(String type, JSONObject extras);
    }
}
