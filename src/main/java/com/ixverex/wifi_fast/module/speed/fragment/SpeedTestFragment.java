/*
 * Runs a network speed test on screen, then shows the formatted results on a result page,
 * optionally after a video ad, and closes the host activity. A tap on the start button either
 * starts a PollingClient run or cancels the current one. The client's result listener fills in the
 * delay text, and its progress listener drives the meter and labels through formatSpeed. The final
 * averages are kept in fields, so whichever finishes last, the test or the ad's callbacks, can
 * call showResultPage. The flags detectFinished and loadFailed settle the race between the test
 * and the ad load that starts in onViewCreated.
 */
package com.ixverex.wifi_fast.module.speed.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;
import com.selrorio.ByteFormatter;
import com.selrorio.Checks;
import com.selrorio.CacheStore;
import com.selrorio.DecimalRounder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.selrorio.AdUnitIds;
import com.selrorio.PollingClient;
import kotlin.Triple;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.base.view.textview.MediumTextView;
import com.ixverex.gromore.bean.ErrorInfo;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.speed.view.SpeedMeterViewNew;

import java.util.Arrays;
import java.util.Locale;

import es.dmoral.toasty.Toasty;

public final class SpeedTestFragment extends Fragment {

    /**
     * Static holder for the factory; built through the marker constructor with a null argument.
     */
    public static final SpeedTestCompanion Companion = new SpeedTestCompanion(null);
    /**
     * Created only in loadVideoAd, so it stays null when CacheStore.isAdsEnabled() is true or no
     * activity is attached; destroyed in both onDestroy and onDestroyView.
     */
    private AdHolder mMAdHolder;
    /**
     * Replaced on every startSpeed; cancelled on a stop click and in onDestroyView.
     */
    private PollingClient mSpeedManager;
    /**
     * True from a start click until the run ends or is stopped; it decides the button label and
     * what the next click does.
     */
    private boolean isSpeeding;
    /**
     * Set only on the ad path of onAverage, so onAdLoaded and onAdFailed can tell that the test
     * has already ended.
     */
    private boolean detectFinished;
    /**
     * Set by onAdFailed, so that a later onAverage goes straight to the result page instead of
     * trying to show the ad.
     */
    private boolean loadFailed;
    /**
     * Set in onAverage once an average arrives that is not -1 for both directions.
     */
    private boolean isFinishTest;
    /**
     * -1 is the "no average yet" sentinel, assigned in the constructor and checked in
     * showResultPage and formatSpeed.
     */
    private long mFinalDownSpeed;
    private long mFinalUpSpeed;
    /**
     * Last rounded delay text, passed on as the third element of the formatSpeed triple; it starts
     * empty.
     */
    private String mDelayDesc;
    /**
     * Created in onCreate and used only so that startSpeed can drop pending callbacks.
     */
    private Handler mHandler;

  public void _$_clearFindViewByIdCache() {
  }

    /**
     * Sets the sentinels before any lifecycle callback can read them.
     */
    public SpeedTestFragment() {
        this.mDelayDesc = "";
        this.mFinalDownSpeed = -1L;
        this.mFinalUpSpeed = -1L;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Checks.checkNotNullParameter(inflater, StringDecoder.decode(new byte[]{},new byte[]{}));

        // attachToRoot is false because the Fragment framework attaches the returned view itself;
        // the container only supplies layout parameters.
        return inflater.inflate(R.layout.fragment_speed_test_old,container,false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler with no looper argument binds to the current thread's looper, here the main
        // thread, because onCreate runs there.
        this.mHandler = new Handler();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AdHolder adHolder = this.mMAdHolder;
        if (adHolder != null) {
            adHolder.destroy();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AdHolder adHolder = this.mMAdHolder;
        if (adHolder != null) {
            adHolder.destroy();
        }
        // Cancelling the run and clearing isSpeeding means a recreated view starts in the idle
        // state.
        PollingClient speedManager = this.mSpeedManager;
        if (speedManager != null) {
            speedManager.cancel();
        }
        this.isSpeeding = false;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, StringDecoder.decode(new byte[]{},new byte[]{}));
        super.onViewCreated(view, savedInstanceState);
        // getView() returns the view that onCreateView just inflated, so the lookup finds the
        // start button in that layout.
        View startButton = this.getView();
        if (startButton == null) {
            startButton = null;
        } else {
            startButton = startButton.findViewById(R.id.tv_start_speed);
        }

        ((TextView)startButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Checks.checkNotNullParameter(SpeedTestFragment.this, StringDecoder.decode(new byte[]{},new byte[]{}));
                SpeedTestFragment.this.onSpeedBtnClick();
            }
        });
        // Starts the ad load at once, in parallel with any test, so the ad can be ready by the
        // time the averages arrive.
        this.loadVideoAd();
    }

    private final void loadVideoAd() {
        // When this is true, no ad is loaded. onAverage checks the same call and goes straight to
        // the result page, so the two checks must stay in step.
        if (CacheStore.isAdsEnabled()) {
            return;
        }

        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        this.mMAdHolder = new AdHolder();
        AdLoadConfig config = new AdLoadConfig();
        config.setAdFormat(6);
        AdHolder adHolder = this.mMAdHolder;
        if (adHolder != null) {
            adHolder.load(activity, AdUnitIds.getVideoAdUnit(0), config, new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // If the test ended first, the ad is shown now; otherwise onAverage calls
                    // showVideoAd when the test ends.
                    if (SpeedTestFragment.this.detectFinished) {
                        SpeedTestFragment.this.showVideoAd();
                    }

                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    // A failure to show falls back to the results, so the user is not left on the
                    // test screen.
                    SpeedTestFragment.this.showResultPage();
                }

                @Override
                public void onAdFailed(String error) {
                    super.onAdFailed(error);
                    // Records the failure for a later onAverage. If the test has already ended,
                    // nobody else would navigate, so it happens here.
                    SpeedTestFragment.this.loadFailed = true;
                    if (SpeedTestFragment.this.detectFinished) {
                        SpeedTestFragment.this.showResultPage();
                    }

                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdHolder holder = SpeedTestFragment.this.mMAdHolder;
                    AdInfo adInfo = holder != null ? holder.getAdInfo() : null;
                    if (adInfo == null) {
                        return;
                    }

                    // Reports the click with the ad's unit, network, slot and price data. The show
                    // report below differs only in the first flag and the trailing mask.
                    AdEventReporter.report$default(true,
                            StringDecoder.decode(new byte[]{},new byte[]{}),
                            adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(),
                            adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), (String)null, 64, (Object)null);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the ad is the normal way to reach the result page on the ad path.
                    SpeedTestFragment.this.showResultPage();
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    AdHolder holder = SpeedTestFragment.this.mMAdHolder;
                    AdInfo adInfo = holder != null ? holder.getAdInfo() : null;
                    if (adInfo == null) {
                       return;
                    } else {
                        AdEventReporter.report$default(false, StringDecoder.decode(new byte[]{},new byte[]{}), adInfo.getAdUnitId(),
                                adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(),
                                (String)null, 65, (Object)null);
                    }
                }
            });
        }
    }

    private final void showVideoAd() {
        AdHolder adHolder = this.mMAdHolder;
        if (adHolder != null) {
            adHolder.show(this.getActivity());
        }
}

    private final void showResultPage() {
        // Because && binds tighter than ||, this reads (isFinishTest && down != -1) || up != -1.
        // For example, with isFinishTest false and mFinalUpSpeed 500 it is still true.
        if (this.isFinishTest && this.mFinalDownSpeed != -1L || this.mFinalUpSpeed != -1L) {
            // Besides returning the download text, upload text and mDelayDesc, formatSpeed also
            // rewrites the labels and the meter.
            Triple<String, String, String> speedDescs = this.formatSpeed(this.mFinalDownSpeed, this.mFinalUpSpeed);
            String downloadDesc = speedDescs.getFirst();
            String uploadDesc = speedDescs.getSecond();
            String delayDesc = speedDescs.getThird();
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{},new byte[]{}), downloadDesc);
            bundle.putString(StringDecoder.decode(new byte[]{},new byte[]{}), uploadDesc);
            bundle.putString(StringDecoder.decode(new byte[]{},new byte[]{}), delayDesc);
            // Opens the result route with the three strings, then finishes the host activity so
            // Back does not return to the test screen.
            RouteNavigator.INSTANCE.navigateWithBundle(0, StringDecoder.decode(new byte[]{},new byte[]{}) , bundle);
            Activity act = this.getActivity();
            if (act != null) {
                act.finish();
            }
        }
    }

    private final void startSpeed() {
        // Clears queued handler work and cancels any earlier client before building a new one, so
        // only one run reports into the views.
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        PollingClient speedManager = this.mSpeedManager;
        if (speedManager != null) {
            speedManager.cancel();
        }

        PollingClient.Builder builder = new PollingClient.Builder();
        builder.setResultListener(new PollingClient.ResultListener() {
            @Override
            public void onResult(String result) {
                // A null result marks a failed delay measurement: it shows an error toast, sets
                // the delay label, ends the run and restores the button. A non-null result only
                // updates the delay and leaves the run going.
                if (result ==null) {
                    Context context = SpeedTestFragment.this.getContext();
                    Checks.checkNotNull(context);
                    Toasty.error(context, StringDecoder.decode(new byte[]{},new byte[]{}), Toast.LENGTH_SHORT, true).show();
                    View root = SpeedTestFragment.this.getView();
                    TextView delayView = root == null ? null : (MediumTextView) root.findViewById(R.id.tv_delay_desc);
                    if (delayView != null) {
                        delayView.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    SpeedTestFragment.this .isSpeeding = false;
                    SpeedTestFragment.this.setSpeedBtn(SpeedTestFragment.this.isSpeeding);
                } else {
                    // Rounded to zero decimal places; the text is both shown and kept for the
                    // result page.
                    String desc = DecimalRounder.instance.roundToScale(result.toString(), 0);
                    View root = SpeedTestFragment.this.getView();
                    TextView delayView = root == null ? null : (MediumTextView) root.findViewById(R.id.tv_delay_desc);
                    if (delayView != null) {
                        delayView.setText(desc);
                    }
                   SpeedTestFragment.this.mDelayDesc = desc;
                }
            }
        });
        builder.setProgressListener(new PollingClient.ProgressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSample(long downloadSpeed, long uploadSpeed) {
                // The returned triple is discarded; the call is made for its side effect of
                // updating the labels and meter with the live sample.
                SpeedTestFragment.this.formatSpeed(downloadSpeed, uploadSpeed);
            }

            @Override
            public void onAverage(long downloadSpeed, long uploadSpeed) {
                // If both values are -1 there is no data, so nothing is stored and no navigation
                // happens, but the button is still reset below.
                if (downloadSpeed != -1L || uploadSpeed != -1L) {
                    SpeedTestFragment.this.mFinalDownSpeed = downloadSpeed;
                    SpeedTestFragment.this.mFinalUpSpeed = uploadSpeed;
                    SpeedTestFragment.this.isFinishTest = true;
                    if (CacheStore.isAdsEnabled()){
                        SpeedTestFragment.this.showResultPage();
                        }else {
                                // Marks the test as done before the ad decision, so that an ad
                                // which loads later shows itself in onAdLoaded.
                                SpeedTestFragment.this.detectFinished = true;
                                if (!SpeedTestFragment.this.loadFailed) {
                                    SpeedTestFragment.this.showVideoAd();
                                } else {
                                    SpeedTestFragment.this.showResultPage();
                                }
                    }
                }

                // Runs on every average, so the button returns to its idle label whether or not
                // navigation happened.
                SpeedTestFragment.this .isSpeeding = false;
                SpeedTestFragment.this.setSpeedBtn(SpeedTestFragment.this.isSpeeding);
            }
        });
        // Passes a limit of 30 retries and an interval of 10000 ms to the builder.
        builder.setMaxRetries(30);
        builder.setIntervalMillis(10000L);

        this.mSpeedManager = builder.build();
        // Checks that the build result is not null before start is called on it.
        Checks.checkNotNull(this.mSpeedManager);
        this.mSpeedManager.start();
    }

    /**
     * Clears the delay, download and upload labels, sets the current-speed label to a single space
     * and resets the meter. It is called when a run starts and when formatSpeed gets no data.
     */
    private final void resetDescShow() {
        View root = this.getView();
        TextView descView = root == null ? null : (TextView)root.findViewById(R.id.tv_delay_desc);
        descView.setText(StringDecoder.decode(new byte[]{},new byte[]{}));

        root = this.getView();
        descView = root == null ? null : (TextView)root.findViewById(R.id.tv_download_desc);
        descView.setText(StringDecoder.decode(new byte[]{},new byte[]{}));

        root = this.getView();
        descView = root == null ? null : (TextView)root.findViewById(R.id.tv_upload_desc);
        descView.setText(StringDecoder.decode(new byte[]{},new byte[]{}));

        root = this.getView();
        View curSpeedView;
        if (root==null){
            curSpeedView= null;
        }else {
            curSpeedView = root.findViewById(R.id.tv_cur_speed);
        }
        descView = (TextView) curSpeedView;
        descView.setText(" ");

        root = this.getView();
        SpeedMeterViewNew speedMeter = root == null ? null : (SpeedMeterViewNew)root.findViewById(R.id.view_speed_meter);
        speedMeter.reset();

    }

    private final void onSpeedBtnClick() {
        // A click while running stops the run. The stored averages and the finish flags are left
        // as they are.
        if (this.isSpeeding) {
            this.isSpeeding = false;
            PollingClient speedManager = this.mSpeedManager;
            if (speedManager != null) {
                speedManager.cancel();
            }

            this.setSpeedBtn(this.isSpeeding);
            View root = this.getView();
            SpeedMeterViewNew speedMeter = root == null ? null : (SpeedMeterViewNew)root.findViewById(R.id.view_speed_meter);
            speedMeter.reset();
        } else {
            // The flag is set before startSpeed and setSpeedBtn, so the button shows its running
            // label.
            this.isSpeeding = true;
            this.resetDescShow();
            this.startSpeed();
            this.setSpeedBtn(this.isSpeeding);
        }
    }

    private final void setSpeedBtn(boolean isSpeeding) {
        View root = this.getView();
        TextView startButton = root == null ? null : (TextView)root.findViewById(R.id.tv_start_speed);
        if (startButton != null) {
            // The label is chosen by the flag that is passed in, not read from the field.
            startButton.setText(isSpeeding ? StringDecoder.decode(new byte[]{},new byte[]{}) : StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

     private final Triple<String, String, String> formatSpeed(long downSpeed, long uploadSpeed) {
        TextView textView;
        // -1 in both directions means no data: the display is cleared and a triple of fixed
        // strings is returned.
        if (downSpeed == -1L && uploadSpeed == -1L) {
            this.resetDescShow();
            return new Triple<String, String, String>(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            // Only element 0 of the formatted parts is used, for both the label and the result
            // page.
            String[] downloadParts = ByteFormatter.INSTANCE.formatBytes(downSpeed);
            View downloadRoot = this.getView();
            textView = downloadRoot == null ? null : (TextView)downloadRoot.findViewById(R.id.tv_download_desc);
            if (textView != null) {
              textView.setText(downloadParts[0]);
           }

            // Multiplies by 8, then divides by 1024 and by 128, which is the same as dividing by
            // 16384. For example, 1310720 gives 10485760, then 10240, then 80.0.
            double speedValue = (double)(downSpeed * 8) / 1024.0D / (double)128;
            View root = this.getView();
            SpeedMeterViewNew speedMeter = root == null ? null : (SpeedMeterViewNew)root.findViewById(R.id.view_speed_meter);
            if (speedMeter != null) {
                // Progress is speedValue / 270, so 270 maps to 1.0. The earlier example of 80
                // gives about 0.296; values above 270 give more than 1.
                speedMeter.setProgressAnimated((float)speedValue / 270.0F);
            }

            String[] uploadParts = ByteFormatter.INSTANCE.formatBytes(uploadSpeed);
            root = this.getView();
            if (root == null) {
                root = null;
            } else {
                root = root.findViewById(R.id.tv_upload_desc);
            }
            textView = (MediumTextView)root;

            if (textView != null) {
                textView.setText(uploadParts[0]);
            }

            root = this.getView();
            if (root == null) {
                root = null;
            } else {
                root = root.findViewById(R.id.tv_cur_speed);
            }
            textView = (TextView)root;
            if (textView != null) {
                String formatPattern = StringDecoder.decode(new byte[]{},new byte[]{});
                Object[] formatArgs = new Object[]{Double.valueOf(speedValue)};
                // Locale.CHINA keeps the decimal separator as '.' on any device locale;
                // Arrays.copyOf passes a one-element copy of the arguments.
                String speedText = String.format(Locale.CHINA, formatPattern, Arrays.copyOf(formatArgs, 1));
                Checks.checkNotNullExpressionValue(speedText, StringDecoder.decode(new byte[]{},new byte[]{}));
                textView.setText(speedText);
            }

            // mDelayDesc can still be empty here if the delay result has not arrived.
            return new Triple<String, String, String>(downloadParts[0], uploadParts[0], this.mDelayDesc);
        }
    }

    public static final class SpeedTestCompanion {
        private SpeedTestCompanion() {
        }

        /**
         * Attaches an empty arguments bundle; the fragment reads nothing from it.
         */
        public final SpeedTestFragment newInstance() {
            Bundle bundle = new Bundle();
            SpeedTestFragment fragment = new SpeedTestFragment();
            fragment.setArguments(bundle);
            return fragment ;
        }

        /**
         * Delegates to the private constructor; the static Companion field calls it with null.
         */
        public SpeedTestCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
