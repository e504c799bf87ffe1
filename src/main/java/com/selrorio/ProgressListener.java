/*
 * A one-method interface; ProgressCallback implements it and throttles the calls on their way to
 * the main thread.
 */
package com.selrorio;

/** Progress of a response body being read (ProgressResponseBody): bytes read so far, the whole length, and whether it is done. */
public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
