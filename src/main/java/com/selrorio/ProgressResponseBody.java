/*
 * Wraps an OkHttp response body so that reading it reports download progress to an optional
 * listener. Length and media type come straight from the wrapped body. source() lazily wraps the
 * body's stream in a counting forwarding source and buffers that once, so every consumer reads
 * through the same counter. Each read passes the listener the running total, the wrapped body's
 * content length and whether the stream has ended.
 */
package com.selrorio;

import java.io.IOException;

import com.ixverex.wifi_fast.StringDecoder;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public final class ProgressResponseBody extends ResponseBody {

    private BufferedSource bufferedSource;

    private final ResponseBody responseBody;

    private final ProgressListener progressListener;

    public ProgressResponseBody(ResponseBody responseBodyDelegate, ProgressListener listener) {
        super();
        Preconditions.checkParameter(responseBodyDelegate, StringDecoder.decode(new byte[0], new byte[0]));
        this.responseBody = responseBodyDelegate;
        this.progressListener = listener;
    }

    // Wraps the source so that every read reports the running byte count to the listener.
    private final Source wrapSource(final Source source) {
        return new ForwardingSource(source) {
            private long totalBytesRead;

            @Override
            public long read(Buffer buffer, long byteCount) throws IOException {
                Preconditions.checkParameter(buffer, StringDecoder.decode(new byte[0], new byte[0]));
                long bytesRead = super.read(buffer, byteCount);
                // A read returns -1 at end of stream, so that case adds nothing. For example,
                // reads of 8192, 1808 and then -1 on a 10000-byte body report totals of 8192,
                // 10000 and 10000, with the done flag true only on the last.
                this.totalBytesRead += bytesRead != -1 ? bytesRead : 0L;
                ProgressListener listener = ProgressResponseBody.this.progressListener;
                if (listener != null) {
                    listener.update(this.totalBytesRead, ProgressResponseBody.this.responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }

    @Override // okhttp3.ResponseBody
    public long contentLength() {
        return this.responseBody.contentLength();
    }

    @Override // okhttp3.ResponseBody
    public MediaType contentType() {
        return this.responseBody.contentType();
    }

    @Override // okhttp3.ResponseBody
    public BufferedSource source() {
        // Built once and then reused; wrapping again would start a new counter at zero.
        if (this.bufferedSource == null) {
            BufferedSource source = this.responseBody.source();
            Preconditions.check(source, StringDecoder.decode(new byte[0], new byte[0]));
            this.bufferedSource = Okio.buffer(wrapSource(source));
        }
        BufferedSource bufferedSource = this.bufferedSource;
        Preconditions.checkNotNull(bufferedSource);
        return bufferedSource;
    }
}
