/*
 * Gives typed, final references to the views of the fragment_cpu_cooler layout, and wraps the
 * element with id vsResultSpeedup in its own LayoutResultSpeedupBinding instead of exposing it as
 * a bare view. Inflation goes through bind, which finds each id in order, binds the nested element
 * last, and only then constructs the object. The first id that cannot be found stops the search
 * and is reported by name in a NullPointerException.
 */
package com.ixverex.wifi_fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixverex.base.view.textview.FakeBoldTextView;
import com.ixverex.wifi_fast.StringDecoder;
import com.vivo.didils.R;

public final class FragmentCpuCoolerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RecyclerView rvCpuCooler;

  @NonNull
  public final Space space;

  /**
   * Typed as FakeBoldTextView, so the view with id textView1 in this layout must be that class or
   * a subclass, while the battery layout's textView1 is a plain TextView.
   */
  @NonNull
  public final FakeBoldTextView textView1;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View view1;

  /**
   * Holds the binding built from the view found under id vsResultSpeedup, not that view itself.
   */
  @NonNull
  public final LayoutResultSpeedupBinding vsResultSpeedup;

  /**
   * Reached only from bind, after all ten lookups and the nested bind have succeeded.
   */
  private FragmentCpuCoolerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flAdContainer,
      @NonNull Guideline guide, @NonNull LottieAnimationView lottieView,
      @NonNull RecyclerView rvCpuCooler, @NonNull Space space, @NonNull FakeBoldTextView textView1,
      @NonNull TextView tvSubmit, @NonNull View view1,
      @NonNull LayoutResultSpeedupBinding vsResultSpeedup) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flAdContainer = flAdContainer;
    this.guide = guide;
    this.lottieView = lottieView;
    this.rvCpuCooler = rvCpuCooler;
    this.space = space;
    this.textView1 = textView1;
    this.tvSubmit = tvSubmit;
    this.view1 = view1;
    this.vsResultSpeedup = vsResultSpeedup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCpuCoolerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCpuCoolerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_cpu_cooler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCpuCoolerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view; its id is then reported below.
    int id;
    // Labeled block; any break lands on the throw with id set to the lookup that failed.
    missingId: {
      id = R.id.clContainer;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.rvCpuCooler;
      RecyclerView rvCpuCooler = rootView.findViewById(id);
      if (rvCpuCooler == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textView1;
      FakeBoldTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Looked up as a plain View because typed access to its contents comes from the nested
      // binding made next.
      id = R.id.vsResultSpeedup;
      View vsResultSpeedup = rootView.findViewById(id);
      if (vsResultSpeedup == null) {
        break missingId;
      }
      // Runs only after the view is found; any exception this call throws leaves bind directly
      // instead of passing through the missingId report below.
      LayoutResultSpeedupBinding binding_vsResultSpeedup = LayoutResultSpeedupBinding.bind(vsResultSpeedup);

      // The cast demands a ConstraintLayout root; clContainer is a separate ConstraintLayout found
      // by id beneath it.
      return new FragmentCpuCoolerBinding((ConstraintLayout) rootView, clContainer, flAdContainer,
          guide, lottieView, rvCpuCooler, space, textView1, tvSubmit, view1,
          binding_vsResultSpeedup);
    }
    // Reached only after a break; the message is the string from
    // StringDecoder.PrivacyVersionConfig followed by the failed id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.PrivacyVersionConfig(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
