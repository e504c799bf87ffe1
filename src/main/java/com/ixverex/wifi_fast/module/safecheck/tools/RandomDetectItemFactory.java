/*
 * Creates one detection row per fixed title and marks each row safe or unsafe at random with even
 * odds, so results differ from call to call.
 */
package com.ixverex.wifi_fast.module.safecheck.tools;

import com.ixverex.wifi_fast.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomDetectItemFactory {
    private static final String[] titles;

    static {
        titles = new String[]{
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        };
    }

    public static List<DetectItem> createRandomDetectItems() {
        List<DetectItem> detectItems = new ArrayList<>();
        for (String title : titles) {
            // nextInt(2) yields 0 or 1, so each row is safe with probability one half,
            // independently of the other rows.
            boolean safe = (new Random().nextInt(2) == 1);
            detectItems.add(new DetectItem(title, 0, safe));
        }
        return detectItems;
    }
}
