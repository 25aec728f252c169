/* Stand-in for Firebase Sessions' SettingsProvider (not served here): a source with a current value and a refresh. Kotlin, as fetch is a suspend function. */
package app.settings

interface SettingsSource {
    /** The current value, or null when the source has none. */
    fun currentValue(): Double?

    /** Refreshes the source. */
    suspend fun fetch()
}
