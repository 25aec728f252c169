package app.state

/** Process-wide flags that screens set and read. */
object AppState {
    /** Whether debug behaviour is on; the pack detail screen turns it off before a favourite change. */
    @JvmField
    var debug = false
}
