/*
 * Tests the speed-test engine PollingClient and the download progress interceptor. The first test
 * builds the client the way the speed-test page does and shows that start throws, yet the timeout
 * it has already set still reports one zero average after 10 s of looper time. The second test
 * runs a real loopback download through ClientInterceptor and checks the callbacks. None of them
 * fire on the reading thread; start, throttled progress and finish all arrive on the main looper.
 */
package com.selrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PollingClientTest {

    /** Records what the engine reports, as SpeedTestFragment's listeners receive it. */
    private static final class Recorder implements PollingClient.ProgressListener, PollingClient.ResultListener {
        /**
         * Every listener call appends one entry, so the order and count of calls can be compared
         * as a list.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * Samples record only the value; averages also record the quarter, which the timeout test
         * checks.
         */
        @Override public void onSample(long value, long quarter) { calls.add("sample " + value); }
        @Override public void onAverage(long value, long quarter) { calls.add("average " + value + " " + quarter); }
        @Override public void onStart() { calls.add("start"); }
        @Override public void onResult(String result) { calls.add("ping " + result); }
    }

    @Test
    public void hiddenUrlFailsTheStartAndTheTimeoutEndsTheTestWithZero() {
        Recorder recorder = new Recorder();
        // as SpeedTestFragment.startSpeed builds it
        PollingClient client = new PollingClient.Builder().setResultListener(recorder)
                .setProgressListener(recorder).setMaxRetries(30).setIntervalMillis(10000L).build();
        // The ping command and the URL are hidden (""), so the Builder leaves both null: the ping
        // task can't be made (caught inside the engine) and OkHttp refuses the null URL, after
        // the 10 s timeout has been set.
        NullPointerException e = assertThrows(NullPointerException.class, client::start);
        assertEquals("url == null", e.getMessage());

        // At one millisecond short of the 10000 ms interval nothing has fired; the next
        // millisecond reaches it, and the only report is an average of 0 for quarter 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9999));
        assertTrue(recorder.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("average 0 0"), recorder.calls);
    }

    @Test
    public void progressOfARealDownloadReachesTheMainThreadEvery125Ms() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // 16 pieces of 4 KB, each sent 40 ms after the one before has been read: the reads are spread
        // over 600 ms or more, however late the reading thread runs
        Semaphore read = new Semaphore(0);
        server.createContext("/", exchange -> {
            // The full length of 65536 bytes is declared up front, which gives the interceptor the
            // total it reports with each progress call.
            exchange.sendResponseHeaders(200, 16 * 4096);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 16; i++) {
                    out.write(new byte[4096]);
                    out.flush();
                    read.acquire();
                    Thread.sleep(40);
                }
            } catch (InterruptedException ignored) {
            }
        });
        server.start();
        List<long[]> progress = new ArrayList<>();
        List<String> calls = new ArrayList<>();
        ProgressCallback callback = new ProgressCallback() {
            @Override
            public void onProgressStart(int id, long bytesRead, long totalBytes, boolean done) {
                calls.add("start");
            }

            @Override
            public void onProgress(int id, long bytesRead, long totalBytes, boolean done) {
                calls.add("progress");
                progress.add(new long[]{bytesRead, totalBytes, done ? 1 : 0});
            }

            @Override
            public void onProgressFinish(int id, long bytesRead, long totalBytes, boolean done) {
                calls.add("finish " + bytesRead + " " + totalBytes + " " + done);
            }
        };
        long started = System.nanoTime();
        try {
            OkHttpClient client = ClientInterceptor.INSTANCE.addLoggingInterceptor(new OkHttpClient(), callback);
            Request request = new Request.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/").build();
            try (Response response = client.newCall(request).execute()) {
                InputStream stream = response.body().byteStream();
                byte[] buffer = new byte[1024];
                // Reads 1 KB at a time; total counts the bytes read so far, and pieces counts the
                // 4 KB pieces already acknowledged.
                for (int n, total = 0, pieces = 0; (n = stream.read(buffer, 0, 1024)) != -1; ) {
                    // Releases one permit each time total passes another multiple of 4096: one
                    // release at total 4096, a second at 8192, and several in one go if a single
                    // read crossed more than one boundary.
                    for (total += n; total >= (pieces + 1) * 4096; pieces++) {
                        read.release();
                    }
                }
            }
        } finally {
            server.stop(0);
        }
        // The wall time spent reading bounds how many 125 ms samples there can be.
        long elapsedMillis = (System.nanoTime() - started) / 1000000L;
        // The callbacks are posted to the main looper, which Robolectric runs only when it is
        // idled, so nothing can be recorded before the idle below.
        assertTrue(calls.isEmpty()); // nothing is called on the reading thread
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("start", calls.get(0));
        // The finish entry carries the full 65536 of 65536 bytes with done true.
        assertEquals("finish 65536 65536 true", calls.get(calls.size() - 1));
        // 600 ms or more of download: a few samples, one per 125 ms, not one per read
        assertTrue(progress.size() >= 2);
        // At most one progress report per 125 ms: for example, 700 ms of reading allows at most 5
        // samples.
        assertTrue(progress.size() <= elapsedMillis / 125);
        for (int i = 0; i < progress.size(); i++) {
            assertEquals(65536, progress.get(i)[1]);
            assertEquals(0, progress.get(i)[2]);
            // Progress reports grow strictly in bytes read and are never marked done; only the
            // finish call carries done.
            assertTrue(i == 0 || progress.get(i)[0] > progress.get(i - 1)[0]);
        }
    }
}
