package com.selrorio;

/** EventBus event: a screen needs the location permission; the main tabs ask for it. */
public class LocationRequestEvent {
}
