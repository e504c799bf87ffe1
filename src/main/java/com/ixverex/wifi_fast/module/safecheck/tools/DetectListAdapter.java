/*
 * Shows detection rows in a RecyclerView and animates their status icons one after another.
 * Binding position 0 while its status is 0 starts the first animation. When an animation ends, it
 * marks the row done, swaps the icon for a safe or danger image and runs the next row's stored
 * task, so rows finish in list order. A row's status goes from 0 to 1 when its animation starts
 * and to 2 when it ends; after the last row the listener's onDetectFinished runs unless destroy()
 * was called.
 */
package com.ixverex.wifi_fast.module.safecheck.tools;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.List;

public class DetectListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private OnDetectListener mOnDetectListener;
    private List<DetectItem> mDetectList;
    /**
     * Set by destroy() and checked only when an animation ends, so the running animation still
     * completes and updates its icon.
     */
    private boolean needDestroy;
    /**
     * Picks the layout for every row; true selects the layout with a title line.
     */
    private boolean mIsSignalPlusDetect;

    public DetectListAdapter(Context context, boolean isSignalPlusDetect, OnDetectListener onDetectListener) {
        mContext = context;
        mIsSignalPlusDetect = isSignalPlusDetect;
        mOnDetectListener = onDetectListener;
    }

    /**
     * Captures the holder's icon and the position. Rebinding replaces the row's stored task, so
     * the chain animates whichever icon is currently bound to that position.
     */
    private Runnable getProcessAnimTask(ImageView target, int position) {
        return () -> runDetectAnimation(position, target);
    }

    private void runDetectAnimation(int position, ImageView target) {
        DetectItem detectItem = mDetectList.get(position);
        // Animates a float property of the icon from 0 to 360. With a repeat count of 2 it plays
        // three times at 500 ms each, so a row takes about 1500 ms before onAnimationEnd fires.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0.0f, 360f);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(500);
        animator.setRepeatCount(2);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Status 1 marks the row as running. onBindViewHolder auto-starts only rows still
                // at 0, so rebinding row 0 does not restart it.
                detectItem.setStatus(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only safe rows report to the listener, and always with true; unsafe rows just
                // get the danger icon.
                if (mDetectList.get(position).isSafe()) {
                    target.setImageResource(R.drawable.safe_check);
                    if (mOnDetectListener != null) {
                        mOnDetectListener.callBack(true);
                    }
                } else {
                    target.setImageResource(R.drawable.danger);
                }
                detectItem.setStatus(2);
                // Chain to the next item's animation, or report completion after the last one
                if (mDetectList.size() - 1 != position && !needDestroy) {
                    // This relies on the next row having been bound already, since its task is
                    // stored only in onBindViewHolder.
                    DetectItem nextItem = mDetectList.get(position + 1);
                    nextItem.getAnimTask().run();
                } else if (needDestroy) {
                    return;
                } else {
                    mOnDetectListener.onDetectFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    public void destroy() {
        needDestroy = true;
    }

    @Override
    public int getItemCount() {
        // Stays zero until setData succeeds, so nothing is bound before data arrives.
        return mDetectList != null ? mDetectList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, chosen by the constructor flag: 1 gives the titled
        // layout, 0 the plain one.
        return mIsSignalPlusDetect ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).tvDetectContent.setText(mDetectList.get(position).getContent());
            ((MyHolder) holder).ivDetectStatus.setImageResource(R.drawable.detecting);
            mDetectList.get(position).setAnimTask(getProcessAnimTask(((MyHolder) holder).ivDetectStatus, position));
            // Only row 0 starts here; each later row starts from the previous row's
            // onAnimationEnd.
            if (position == 0 && mDetectList.get(position).getStatus() == 0) {
                mDetectList.get(position).getAnimTask().run();
            }
        } else if (holder instanceof MyHolderWithTitle) {
            ((MyHolderWithTitle) holder).tvDetectTitle.setText(mDetectList.get(position).getTitle());
            ((MyHolderWithTitle) holder).tvDetectContent.setText(mDetectList.get(position).getContent());
            ((MyHolderWithTitle) holder).ivDetectStatus.setImageResource(R.drawable.detecting);
            mDetectList.get(position).setAnimTask(getProcessAnimTask(((MyHolderWithTitle) holder).ivDetectStatus, position));
            if (position == 0 && mDetectList.get(position).getStatus() == 0) {
                mDetectList.get(position).getAnimTask().run();
            }
        }
    }

    public void setData(List<DetectItem> detectList) {
        // A null or empty list is ignored, and the previous data stays in place.
        if (detectList != null && detectList.size() > 0) {
            mDetectList = detectList;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View holderRootView;
        if (viewType == 0) {
            holderRootView = LayoutInflater.from(mContext).inflate(R.layout.item_detect_layout, parent, false);
            holder = new MyHolder(holderRootView);
        } else {
            holderRootView = LayoutInflater.from(mContext).inflate(R.layout.item_detect_layout_two_layer, parent, false);
            holder = new MyHolderWithTitle(holderRootView);
        }
        return holder;
    }

    protected static class MyHolder extends RecyclerView.ViewHolder {
        TextView tvDetectContent;
        ImageView ivDetectStatus;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvDetectContent = itemView.findViewById(R.id.detect_item_content);
            ivDetectStatus = itemView.findViewById(R.id.detect_item_status);
        }
    }

    protected static class MyHolderWithTitle extends RecyclerView.ViewHolder {
        TextView tvDetectContent;
        ImageView ivDetectStatus;
        TextView tvDetectTitle;
        public MyHolderWithTitle(@NonNull View itemView) {
            super(itemView);
            tvDetectTitle = itemView.findViewById(R.id.detect_item_title);
            tvDetectContent = itemView.findViewById(R.id.detect_item_content);
            ivDetectStatus = itemView.findViewById(R.id.detect_item_status);
        }
    }

    public interface OnDetectListener {
        void callBack(boolean safe);
        /**
         * Runs after the last row's animation ends, unless destroy() was called first.
         */
        void onDetectFinished();
    }
}
