/*
 * A mutable holder: setValue stores the scene that getMessage returns, which stays null until set.
 */
package com.selrorio;

/** EventBus event for the main tabs' interstitial ad; carries the ad scene. */
public class InterstitialAdEvent {
    private String message;

    public void setValue(String value) {
        this.message = value;
    }

    public String getMessage() {
        return message;
    }
}
