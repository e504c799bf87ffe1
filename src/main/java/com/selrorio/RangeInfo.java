package com.selrorio;

import com.ixverex.wifi_fast.StringDecoder;

import java.io.Serializable;

/**
 * The range info.
 */
public final class RangeInfo implements Serializable {

    /** The start position of the range. */
    private long start;

    /** The end position of the range. */
    private long end;

    /** Whether this range info is valid. */
    private boolean valid;

    /**
     * Instantiates a new range info.
     *
     * @param start         the start position of the range
     * @param end           the end position of the range
     * @param valid         whether this range info is valid
     */
    public RangeInfo(final long start, final long end, final boolean valid) {
        this.start = start;
        this.end = end;
        this.valid = valid;
    }

    /**
     * @return the end position of the range.
     */
    public final long getEnd() {
        return this.end;
    }

    /**
     * @return the start position of the range.
     */
    public final long getStart() {
        return this.start;
    }

    /**
     * @return true when ranges info is valid
     */
    public final boolean isValid() {
        return this.valid;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.start
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + this.end
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.valid + "}";
    }

}
