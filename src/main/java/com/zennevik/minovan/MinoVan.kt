/*
 * Starts process-wide services when the app launches: a PrefsManager kept in the companion, an
 * AppContainer, Fresco image loading, bundled emoji, a fixed light theme, and one AppOpenAdManager
 * that receives both per-activity lifecycle callbacks and whole-process lifecycle events.
 */
package com.zennevik.minovan

import container.AppContainer

import android.app.Application

import androidx.appcompat.app.AppCompatDelegate
import androidx.emoji2.bundled.BundledEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.lifecycle.ProcessLifecycleOwner

import app.ads.AppOpenAdManager
import app.callbacks2.PrefsManager

import helpers.ViewBindingHelper

import images.FrescoRequests

class MinoVan : Application() {
    lateinit      var appContainer: AppContainer

    override fun onCreate() {
        // Set first, before super.onCreate, so appStorage is initialized before any other startup
        // step could read it.
        appStorage = PrefsManager(applicationContext)

        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        appContainer = AppContainer(this)
        FrescoRequests.initialize(this)
        val appOpenAdManager = AppOpenAdManager()
        appOpenAdManager.minoVan = this
        registerActivityLifecycleCallbacks(appOpenAdManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenAdManager)
        ViewBindingHelper.execute {
        }
        EmojiCompat.init(BundledEmojiCompatConfig(this).setReplaceAll(true))
    }

    companion object {
        lateinit var appStorage: PrefsManager
    }
}
