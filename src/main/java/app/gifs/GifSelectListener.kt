package app.gifs

/** Told the URL of the GIF the user picked in a GIF grid. */
typealias GifSelectListener = (String) -> Unit
