/*
 * Resets a static float field of ValueAnimator, found by reflection, to 1; if the field cannot be
 * found or written, the error is printed and ignored.
 */
package com.ixverex.base.utils;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class AnimatorFieldUtil {

    @NonNull
    private static Field getAnimatorFloatField() throws NoSuchFieldException {
        byte[] bytes = {};
        Field field = ValueAnimator.class.getDeclaredField(com.ixverex.wifi_fast.StringDecoder.decode(bytes,new byte[]{20, 36}));
        field.setAccessible(true);
        return field;
    }

    public static void resetAnimatorFloatField() {
        try {
            // A null target works only because the field is static.
            getAnimatorFloatField().setFloat(null, 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
