package com.selrorio;

/** EventBus event: the location permission step is over, the Wi-Fi list may be scanned. */
public class AfterLocationEvent {
}
