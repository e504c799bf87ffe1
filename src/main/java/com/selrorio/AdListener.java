/*
 * Each callback has an empty body, so a subclass overrides only the events it needs and its super
 * call does nothing; only onAdShowFailed carries an ErrorInfo, while onAdFailed gets just a
 * message.
 */
package com.selrorio;

import com.ixverex.gromore.bean.ErrorInfo;

/**
 * The events of one ad placement, as the loaders report them. The screens subclass it and call
 * super in their overrides.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailed(String message) {
    }

    public void onAdShowed() {
    }

    public void onAdShowFailed(ErrorInfo errorInfo) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onSkippedVideo() {
    }
}
