/*
 * Reads the cached user info JSON from CacheStore and parses it into a UserInfo on every call;
 * nothing is kept between calls.
 */
package com.selrorio;

import com.google.gson.JsonParseException;
import com.ixverex.base.account.bean.UserInfo;
import com.ixverex.base.utils.JsonUtil;

/** The user's account as the app holds it: the user info kept by CacheStore, or null when there is none. */
public final class UserManager {
    public static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public final UserInfo getUserInfo() {
        String json = CacheStore.getUserInfo();
        // Null and empty both mean no user is stored, so the parser is never handed an empty
        // string.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return JsonUtil.fromJson(json, UserInfo.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
