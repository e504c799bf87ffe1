package com.selrorio;

/** The listener a WeakHandler holds weakly and hands back to its notify methods. */
public interface SampleCallback {
}
