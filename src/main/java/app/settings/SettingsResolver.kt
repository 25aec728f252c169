package app.settings

/**
 * Resolves a fraction setting from a local override source and a remote source.
 */
class SettingsResolver(
    private val localOverrideSettings: SettingsSource,
    private val remoteSettings: SettingsSource
) {
    /**
     * Chooses the final fraction.
     * It prefers the local override, then remote, then defaults to 1.0.
     */
    fun resolveFraction(): Double {
        // A local value that is null or outside 0..1 falls through to the remote value rather than
        // being clamped.
        val fromLocal = localOverrideSettings.currentValue()?.toDouble()
        if (fromLocal != null && isAllowed(fromLocal)) {
            return fromLocal
        }

        val fromRemote = remoteSettings.currentValue()?.toDouble()
        if (fromRemote != null && isAllowed(fromRemote)) {
            return fromRemote
        }

        // Reached when neither source yields an in-range value.
        return 1.0
    }

    /**
     * Refreshes the local override first, then the remote settings.
     */
    suspend fun resolveFractionAsync() {
        // Only refreshes both sources and returns nothing; callers read the result through
        // resolveFraction afterwards.
        localOverrideSettings.fetch()
        remoteSettings.fetch()
    }

    /**
     * The fraction must stay in a valid 0..1 range.
     */
    private fun isAllowed(value: Double): Boolean {
        val minimumAllowed = 0.0
        val maximumAllowed = 1.0
        // Both bounds are inclusive; NaN fails both comparisons and is rejected.
        return value >= minimumAllowed && value <= maximumAllowed
    }
}
