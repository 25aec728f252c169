package platform.compat;

import android.app.Activity;
import android.os.SharedMemory;
import android.system.ErrnoException;

import com.inmobi.ads.rendering.InMobiAdActivity;

import dalvik.system.DelegateLastClassLoader;

public abstract class PlatformCompat {

    public static SharedMemory createAshmem(int count) throws ErrnoException {
        // The name is a fixed label; count is the size in bytes, and failure arrives as
        // ErrnoException.
        return SharedMemory.create("AshmemMemoryChunk", count);
    }

    public static DelegateLastClassLoader createDelegateLoader(ClassLoader parent, String delegateCdPaths) {
        // Classes are looked up in delegateCdPaths before the parent, the reverse of the usual
        // parent-first order.
        return new DelegateLastClassLoader(delegateCdPaths, parent);
    }

    public static void noOp() {
    }

    public static void showInMobiWhenLocked(InMobiAdActivity inMobiAdActivity) {
        inMobiAdActivity.setShowWhenLocked(true);
    }

    public static void showActivityWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }
}
