package com.selrorio;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** A random number inside a closed range, drawn by kotlin.ranges.RangesKt.random. */
public final class RandomUtils {
    private RandomUtils() {
    }

    public static int randomInRange(IntRange range, Random random) {
        return RangesKt.random(range, random);
    }

    public static int nextInt(IntRange range, Random random) {
        return randomInRange(range, random);
    }
}
