/*
 * Declares the visibility contract for view-binding fragments, plus a nested dispatcher whose
 * static hooks back the default visibility callbacks. Each hook only checks that the fragment
 * passed in is non-null, so the default callbacks do nothing else unless a subclass overrides
 * them.
 */
package com.ixverex.base.fragment;

import androidx.viewbinding.ViewBinding;

import com.selrorio.Preconditions;
import com.ixverex.wifi_fast.StringDecoder;

public interface VisibilityAware<VB extends ViewBinding> {

    /**
     * A stateless holder with one static hook per visibility event, so calls from different
     * fragments never affect each other.
     */
    final class VisibilityDispatcher {
        // 第一次顯示
        public static <VB extends ViewBinding> void dispatchVisibleFirst(VisibilityAware<VB> fragment) {
            // Fails through Preconditions when fragment is null and otherwise returns with no side
            // effect; the other three hooks behave the same way.
            Preconditions.checkNotNull(fragment,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        // 顯示
        public static <VB extends ViewBinding> void dispatchVisible(VisibilityAware<VB> fragment) {
            Preconditions.checkNotNull(fragment,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        // 非一次性顯示
        public static <VB extends ViewBinding> void dispatchVisibleExceptFirst(VisibilityAware<VB> fragment) {
            Preconditions.checkNotNull(fragment,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        // 不可見
        public static <VB extends ViewBinding> void dispatchInvisible(VisibilityAware<VB> fragment) {
            Preconditions.checkNotNull(fragment,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }
    }
}
