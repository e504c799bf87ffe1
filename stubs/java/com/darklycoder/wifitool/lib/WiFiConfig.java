/*
 * Stand-in for darklycoder WiFiTool's WiFiConfig (not served; see WiFiModule.java): the module's
 * settings, here the time-out of a scan.
 */
package com.darklycoder.wifitool.lib;

public final class WiFiConfig {
    private final long timeOut;

    private WiFiConfig(long timeOut) {
        this.timeOut = timeOut;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public static final class Builder {
        private long timeOut = 20000L;

        public Builder setTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public WiFiConfig build() {
            return new WiFiConfig(timeOut);
        }
    }
}
