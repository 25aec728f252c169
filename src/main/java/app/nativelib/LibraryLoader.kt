/*
 * One object stands behind several cache, media-source and library-loading interfaces. The cache
 * and reference methods are inert, while the media methods hand a ParcelFileDescriptor to
 * MediaExtractor or MediaMetadataRetriever. loadLibrary may load directly under the read lock of
 * SoLoaderInternals.c. Otherwise it defers to BitmapSaver or to a retry loop through
 * SoLoaderInternals.l that asks a recovery helper for another try after each link error.
 * getInstance hands out one shared instance.
 */
package app.nativelib

import recovery.AlertBuilder
import bitmaps.BitmapSaver
import common.MemoryTrimmable
import cache.BitmapCache
import com.facebook.common.references.CloseableReference
import media.ImageDataSource
import observers.ReleaseObserver
import bitmaps.ValueHolder
import store.CacheStore

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.facebook.soloader.NoBaseApkException
import com.facebook.soloader.SoLoaderInternals

import java.util.concurrent.locks.ReentrantReadWriteLock

class LibraryLoader : MemoryTrimmable, BitmapCache, ImageDataSource, ReleaseObserver, ValueHolder, CacheStore {
    /**
     * get and isCached always return false, the reference getters return null, and put, set, clear
     * and attachFragment keep nothing.
     */
    override fun get() = false

    override fun getCurrentReference(): CloseableReference<*>? {
        return null
    }

    override fun clear() {

    }

    override fun getReferenceFor(index: Int): CloseableReference<*>? {
        return null
    }

    override fun getReference(): CloseableReference<*>? {
        return null
    }

    override fun isCached(index: Int) = false

    /**
     * The source must be a ParcelFileDescriptor; any other object, or null, fails the cast and
     * throws.
     */
    override fun setDataSource(extractor: MediaExtractor, source: Any?) {
        val fd = (source as ParcelFileDescriptor).fileDescriptor
        extractor.setDataSource(fd)
    }

    override fun putReference(index: Int, bitmapReference: CloseableReference<*>) = Unit

    override fun attachFragment(fragment: FragmentActivity) = Unit



    override fun setReference(index: Int, bitmapReference: CloseableReference<*>) {

    }

    /**
     * This follows the same rule as setDataSource, applied to a MediaMetadataRetriever.
     */
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        val fd = (source as ParcelFileDescriptor).fileDescriptor
        retriever.setDataSource(fd)
    }

    constructor() {
        // The set is created but not kept.
        LinkedHashSet<Any>(20)
    }

    /**
     * getInstance uses this constructor, so the shared instance skips the body of the no-argument
     * constructor.
     */
    constructor(marker: Int)

    override fun loadLibrary(library: String): Boolean {
        // This stays null unless the branch below runs; null falls through to the SoLoaderInternals path.
        var loaded: Boolean? = null

        if (SoLoaderInternals.e == null) {
            val lock: ReentrantReadWriteLock = SoLoaderInternals.c
            lock.readLock().lock()
            try {
                // This repeats the check under the lock, since SoLoaderInternals.e may change before the
                // lock is taken.
                if (SoLoaderInternals.e == null) {
                    // A java.vendor.url match means an Android runtime, where loading is refused
                    // if SoLoaderInternals.k() returns false.
                    if ("http://www.android.com/" == System.getProperty("java.vendor.url")) {
                        if (!SoLoaderInternals.k()) {
                            throw IllegalStateException("SoLoader.init() not yet called")
                        }

                    } else {
                        // Off Android the library is loaded directly. The result is true when this
                        // call loaded it and false when SoLoaderInternals.h already held the name.
                        synchronized(SoLoaderInternals::class.java) {
                            val newlyLoaded: Boolean
                            val contains = SoLoaderInternals.h.contains(library)
                            newlyLoaded = !contains;
                            if (!contains) {
                                System.loadLibrary(library);
                                loaded = newlyLoaded
                            } else {
                                loaded = newlyLoaded
                            }
                        }

                    }

                }

            } finally {
                SoLoaderInternals.c.readLock().unlock()

            }

        }
        // A value set on the direct path is returned at once; only null goes on.
        loaded?.let {
            return it
        }
        // While SoLoaderInternals.k is false, BitmapSaver.loadLibrary gives the result and no
        // recovery is tried.
        if (!SoLoaderInternals.k) {
            return BitmapSaver.loadLibrary(library)

        }
        if (SoLoaderInternals.m != 2) {}
        var recovery: AlertBuilder? = null
        // The mapped platform file name, for example libfoo.so for foo on Android, is used both
        // for loading and in the log messages.
        val mappedLibraryName = System.mapLibraryName(library)
        // The loop ends only by returning a load result or by throwing; each successful recovery
        // sends it round for another try.
        while (true) {
            try {
                return SoLoaderInternals.l(mappedLibraryName, library, 0, null)

            } catch (e: UnsatisfiedLinkError) {
                Log.w("SoLoader", "Starting recovery for $mappedLibraryName", e)
                var canHelp = false
                // Recovery runs under the write lock, so it excludes callers holding the read lock
                // above. The lock is released in finally before canHelp is checked.
                SoLoaderInternals.c.writeLock().lock()
                try {
                    if (recovery == null) {
                        // The recovery helper is fetched at most once per call and reused on later
                        // failures.
                        recovery = SoLoaderInternals.f()
                    }
                    if (recovery != null) {
                        if (recovery!!.recover(e, SoLoaderInternals.e)) {
                            SoLoaderInternals.f.getAndIncrement()
                            Log.w("SoLoader", "Attempting to load library again")
                            canHelp = true
                        }
                    }
                } catch (r: NoBaseApkException) {
                    // A NoBaseApkException escapes unchanged, while any other exception from
                    // recovery is logged and replaced by the original link error.
                    Log.e("SoLoader", "Base APK not found during recovery", r)
                    throw r
                } catch (e2: Exception) {
                    Log.e(
                        "SoLoader",
                        "Got an exception during recovery, will throw the initial error instead",
                        e2
                    )
                    throw e
                } finally {
                    SoLoaderInternals.c.writeLock().unlock()
                }
                // If there is no helper, or recover returns false, the original
                // UnsatisfiedLinkError is thrown.
                if (!canHelp) {
                    Log.w("SoLoader", "Failed to recover")
                    throw e
                }
            }
        }

    }

    companion object {
        @JvmField
        var instance: LibraryLoader? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): LibraryLoader {
            // Because the method is synchronized, concurrent first calls to getInstance create
            // only one instance between them.
            if (instance == null) {
                instance = LibraryLoader(0)
            }
            return instance!!
        }
    }

    }
