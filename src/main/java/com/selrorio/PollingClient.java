package com.selrorio;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import com.ixverex.wifi_fast.StringDecoder;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PollingClient {
    private String key;
    private String url;
    private int maxRetries;
    private long intervalMillis;
    private ProgressListener progressListener;
    private ResultListener resultListener;
    private final OkHttpClient client;
    private SparseArray<Long> samples;
    private boolean cancelled;
    private int attemptCount;
    private long lastSample;
    private final Handler retryHandler;
    private final Handler handler;
    private Call activeCall;

    public static interface ProgressListener {
        void onSample(long value, long quarter);

        void onAverage(long value, long quarter);

        void onStart();
    }

    public static interface ResultListener {
        void onResult(String result);
    }

    private PollingClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(2L, TimeUnit.SECONDS)
                .build();
        this.client = client;
        this.samples = new SparseArray<>();
        this.retryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 1000 is the delayed timeout posted when the download starts (sent at once when it fails)
                if (msg.what == 1000 && !PollingClient.this.cancelled) {
                    PollingClient.this.notifyResult(0L, true);
                }

            }
        };
        this.handler = new Handler();
    }

    private final void notifyResult(long progress, boolean finished) {
        if (finished) {
            this.cancel();
            long total = 0L;
            int i = 0;

            for (int size = this.samples.size(); i < size; ++i) {
                Long sample = this.samples.get(i);
                total += sample.longValue();
            }

            if (this.progressListener != null) {
                if (this.samples.size() > 0) {
                    ProgressListener progressListener = this.progressListener;
                    progressListener.onAverage(total / this.samples.size(), total / this.samples.size() / 4);
                } else if (0L != progress) {
                    ProgressListener progressListener = this.progressListener;
                    progressListener.onAverage(progress, progress / 4);
                } else {
                    ProgressListener progressListener = this.progressListener;
                    progressListener.onAverage(0L, 0L);
                }

                this.progressListener = null;
                HandlerHelper.INSTANCE.removeMessages(this.retryHandler, 1000);
            }
        }

    }

    private final void download() {
        HandlerHelper.INSTANCE.sendEmptyMessageDelayed(this.retryHandler, 1000, this.intervalMillis);
        ProgressCallback callback = new ProgressCallback() {
            @Override
            public void onProgressStart(int id, long bytesRead, long totalBytes, boolean done) {
                super.onProgressStart(id, bytesRead, totalBytes, done);
                if (PollingClient.this.progressListener != null) {
                    ProgressListener progressListener = PollingClient.this.progressListener;
                    progressListener.onStart();
                }
            }

            @Override
            public void onProgressFinish(int id, long bytesRead, long totalBytes, boolean done) {
                super.onProgressFinish(id, bytesRead, totalBytes, done);
                PollingClient.this.notifyResult(bytesRead, done);
            }

            @Override
            public void onProgress(int id, long bytesRead, long totalBytes, boolean done) {
                PollingClient.this.updateSample(bytesRead, done);
            }
        };
        Request request = new Request.Builder().url(this.url)
                .cacheControl(CacheControl.FORCE_NETWORK).build();
        Call call = ClientInterceptor.INSTANCE.addLoggingInterceptor(this.client, callback).newCall(request);
        this.activeCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // ends the test now, on the main thread, as the timeout would
                HandlerHelper.INSTANCE.sendEmptyMessageDelayed(PollingClient.this.retryHandler, 1000, 0L);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                InputStream stream = body.byteStream();
                PollingClient.this.readStream(stream);
            }
        });
    }

    // Reads and discards the body until it ends or the client is cancelled
    private final void readStream(InputStream stream) throws IOException {
        byte[] buffer = new byte[1024];
        while (!this.cancelled && stream.read(buffer, 0, 1024) != -1) {
        }
    }

    // Stores the running average and finishes once enough samples are taken or the download is done
    private final void updateSample(long progress, boolean done) {
        int count = this.attemptCount;
        int max = this.maxRetries;
        if (count < max) {
            long sample = this.lastSample = progress / (count + 1);
            this.samples.put(count, sample);
            this.attemptCount++;
            ProgressListener progressListener = this.progressListener;
            if (progressListener != null) {
                long lastSample = this.lastSample;
                progressListener.onSample(lastSample, lastSample / 4);
            }
        }
        notifyResult(progress, this.attemptCount < this.maxRetries && !done ? false : true);
    }

    private final void runTask(String value) {
        try {
            CommandRunner task = new CommandRunner(value) {
                @Override
                public void run() {
                    super.run();
                    Handler handler = PollingClient.this.handler;
                    handler.post(() -> {
                        if (PollingClient.this.resultListener != null) {
                            ResultListener resultListener = PollingClient.this.resultListener;
                            resultListener.onResult(getResult());
                        }
                    });
                }
            };
            new Thread(task).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void start() {
        this.attemptCount = 0;
        this.lastSample = 0L;
        this.cancelled = false;
        this.samples = new SparseArray<>();
        runTask(this.key);
        if (this.progressListener != null) {
            download();
        }
    }

    public final void cancel() {
        Call activeCall = this.activeCall;
        if (activeCall != null) {
            activeCall.cancel();
        }
        this.cancelled = true;
        HandlerHelper.INSTANCE.removeMessages(this.retryHandler, 1000);
        this.handler.removeCallbacksAndMessages(null);
    }

    public static final class Builder {
        private String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        private String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        private int maxRetries = 1000;
        private long intervalMillis = 1005000L;
        private ProgressListener progressListener;
        private ResultListener resultListener;

        public final PollingClient build() {
            PollingClient client = new PollingClient();
            this.applyTo(client);
            return client;
        }

        private final void applyTo(PollingClient client) {
            if (!TextUtils.isEmpty(key)) {
                client.key = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
            }

            if (!TextUtils.isEmpty(url)) {
                client.url = url;
            }

            int retries = maxRetries;
            if (retries != 0) {
                client.maxRetries = retries;
            }

            long interval = intervalMillis;
            if (0L != interval) {
                client.intervalMillis = interval;
            }

            ResultListener result = resultListener;
            if (result != null) {
                client.resultListener = result;
            }

            ProgressListener progress = progressListener;
            if (progress != null) {
                client.progressListener = progress;
            }

        }

        public final Builder setResultListener(ResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        public final Builder setProgressListener(ProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public final Builder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public final Builder setIntervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        static {
            // The decoded values are not used
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        public Builder() {
        }
    }
}
