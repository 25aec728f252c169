/* Stand-in for SoLoader's private statics as the app's copy of loadLibrary names them (R8 gave them one-letter names on com.facebook.soloader.SoLoader; none is public): no so-sources are set up here, so nothing is ever loaded through them. */
package com.facebook.soloader;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import recovery.AlertBuilder;

public final class SoLoaderInternals {
    /** The so-sources; null until SoLoader is initialised. */
    public static volatile SoSource[] e;
    /** Guards the so-sources. */
    public static final ReentrantReadWriteLock c = new ReentrantReadWriteLock();
    /** Whether loading through SoLoader is enabled. */
    public static boolean k;
    /** Names of the libraries already loaded. */
    public static final HashSet<String> h = new HashSet<>();
    /** Version of the so-sources, bumped on each recovery. */
    public static final AtomicInteger f = new AtomicInteger();
    /** The app type. */
    public static int m;

    private SoLoaderInternals() {}

    /** Whether SoLoader has been initialised. */
    public static boolean k() {
        return e != null;
    }

    /** Loads a library by its file name; there are no so-sources here, so it always fails. */
    public static boolean l(String soName, String libraryName, int flags, Object threadPolicy) {
        throw new UnsatisfiedLinkError("couldn't find DSO to load: " + soName);
    }

    /** The recovery strategy; none here. */
    public static AlertBuilder f() {
        return null;
    }
}
