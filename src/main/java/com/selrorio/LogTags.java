package com.selrorio;

import com.ixverex.wifi_fast.StringDecoder;

public final class LogTags {

    public static final String getTag(int index) {
        String str;
        String decodeStr;
        if (CacheStore.isOptedOut()) {
            str = ConfigStrings.tag;
            decodeStr = StringDecoder.decode(new byte[0], new byte[0]);
        } else {
            str = ConfigStrings.tag;
            decodeStr = StringDecoder.decode(new byte[0], new byte[0]);
        }
        Preconditions.check(str, decodeStr);
        return str;
    }

    public static final String getDefaultTag() {
        String str;
        String decodeStr;
        if (CacheStore.isOptedOut()) {
            str = ConfigStrings.defaultTag;
            decodeStr = StringDecoder.decode(new byte[0], new byte[0]);
        } else {
            str = ConfigStrings.defaultTag;
            decodeStr = StringDecoder.decode(new byte[0], new byte[0]);
        }
        Preconditions.check(str, decodeStr);
        return str;
    }

    public static final String getTagWithMessage(int index) {
        String str;
        String decodeStr;
        if (CacheStore.isOptedOut()) {
            str = ConfigStrings.tagWithMessage;
            decodeStr = StringDecoder.decode(new byte[0], new byte[0]);
        } else {
            str = ConfigStrings.tagWithMessage;
            decodeStr = StringDecoder.decode(new byte[0], new byte[0]);
        }
        Preconditions.check(str, decodeStr);
        return str;
    }
}
