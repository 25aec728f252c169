/* Stand-in for Fresco internal class com.facebook.datasource.b_2 (an abstract data source with open state, not public under this name): only the members this app calls. */
package com.facebook.datasource;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class b_2 {
    /** State: 1 in progress, 2 success, 3 failure. */
    public int a = 1;
    /** Closed. */
    public boolean b;
    /** Current result. */
    public Object c;
    /** Progress. */
    public float e;
    /** Subscribers with their executors. */
    public final ConcurrentLinkedQueue<android.util.Pair<Object, Object>> f = new ConcurrentLinkedQueue<>();
    private Throwable failure;

    /** Closes the source; false when it was already closed. */
    public boolean a() {
        Object result;
        synchronized (this) {
            if (b) {
                return false;
            }
            b = true;
            result = c;
            c = null;
        }
        if (result != null) {
            b(result);
        }
        return true;
    }

    /** Releases a result. */
    public void b(Object result) {
    }

    /** The current result. */
    public synchronized Object d() {
        return c;
    }

    /** Whether the source is closed. */
    public synchronized boolean g() {
        return b;
    }

    /** Whether the source has finished. */
    public synchronized boolean h() {
        return a != 1;
    }

    /** Tells the subscribers; there are none here. */
    public void i() {
    }

    /** Records a failure; false when the source was closed or already finished. */
    public boolean j(Throwable throwable, Object extras) {
        synchronized (this) {
            if (b || a != 1) {
                return false;
            }
            a = 3;
            failure = throwable;
        }
        i();
        return true;
    }
}
