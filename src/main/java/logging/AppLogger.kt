package logging

import android.util.Log

/** The app's error log (logcat tag "MinoVan"). */
object AppLogger {
    @JvmStatic
    fun error(message: String) {
        Log.e("MinoVan", message)
    }
}
