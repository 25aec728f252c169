package app.events

/** Told the text of a watched field each time it changes. */
fun interface TextChangedCallback {
    fun invoke(text: CharSequence?)
}
