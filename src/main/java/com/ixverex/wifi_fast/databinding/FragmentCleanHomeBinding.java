/*
 * Gives typed, final references to the eleven views of the fragment_clean_home layout and its
 * ConstraintLayout root, including a FlexboxLayout and a Lottie animation view from outside
 * libraries. Either inflate overload inflates the layout and passes the tree to bind. bind looks
 * up each id in turn and calls the private constructor only once all of them are found. A missing
 * id ends in a NullPointerException carrying that id's resource name, so a half-filled binding is
 * never returned.
 */
package com.ixverex.wifi_fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.ixverex.wifi_fast.StringDecoder;
import com.vivo.didils.R;

public final class FragmentCleanHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvItems;

  /**
   * Shares its field name with the battery binding but is a FlexboxLayout here, so calls written
   * for that screen's RecyclerView do not carry over.
   */
  @NonNull
  public final FlexboxLayout fblMidList;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final Space space;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvCleanDesc;

  @NonNull
  public final TextView tvCleanTitle;

  @NonNull
  public final TextView tvGotoClean;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Space viewSpace1;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private FragmentCleanHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvItems,
      @NonNull FlexboxLayout fblMidList, @NonNull FrameLayout flAdContainer,
      @NonNull LottieAnimationView lottieView, @NonNull Space space, @NonNull View topView,
      @NonNull TextView tvCleanDesc, @NonNull TextView tvCleanTitle, @NonNull TextView tvGotoClean,
      @NonNull TextView tvTitle, @NonNull Space viewSpace1) {
    this.rootView = rootView;
    this.cvItems = cvItems;
    this.fblMidList = fblMidList;
    this.flAdContainer = flAdContainer;
    this.lottieView = lottieView;
    this.space = space;
    this.topView = topView;
    this.tvCleanDesc = tvCleanDesc;
    this.tvCleanTitle = tvCleanTitle;
    this.tvGotoClean = tvGotoClean;
    this.tvTitle = tvTitle;
    this.viewSpace1 = viewSpace1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCleanHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach mean the root's layout_ attributes are not applied, and the
    // caller must add the view to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCleanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the view is added by the explicit addView below; that call
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_clean_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCleanHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view; its id is then reported below.
    int id;
    // Labeled block whose breaks skip the return; id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.cvItems;
      CardView cvItems = rootView.findViewById(id);
      if (cvItems == null) {
        break missingId;
      }

      // Lookups run in field order; with cvItems present and fblMidList absent, the block exits
      // here and the nine later ids are never searched.
      id = R.id.fblMidList;
      FlexboxLayout fblMidList = rootView.findViewById(id);
      if (fblMidList == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvCleanDesc;
      TextView tvCleanDesc = rootView.findViewById(id);
      if (tvCleanDesc == null) {
        break missingId;
      }

      id = R.id.tvCleanTitle;
      TextView tvCleanTitle = rootView.findViewById(id);
      if (tvCleanTitle == null) {
        break missingId;
      }

      id = R.id.tvGotoClean;
      TextView tvGotoClean = rootView.findViewById(id);
      if (tvGotoClean == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewSpace1;
      Space viewSpace1 = rootView.findViewById(id);
      if (viewSpace1 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a root of any other class
      // throws ClassCastException here.
      return new FragmentCleanHomeBinding((ConstraintLayout) rootView, cvItems, fblMidList,
          flAdContainer, lottieView, space, topView, tvCleanDesc, tvCleanTitle, tvGotoClean,
          tvTitle, viewSpace1);
    }
    // getResourceName yields the package:type/entry form of the failed id, which becomes the tail
    // of the message built from StringDecoder.PrivacyVersionConfig.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.PrivacyVersionConfig(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
