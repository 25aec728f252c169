/*
 * Returns the JVM's current default language code and time-zone ID, read anew on each call.
 */
package app.locale

import java.util.Locale
import java.util.TimeZone

class DeviceLocaleProvider : LocaleProvider {
    override fun getLanguage(): String {
        return Locale.getDefault().language
    }

    override fun getTimeZoneId(): String {
        return TimeZone.getDefault().id
    }
}
