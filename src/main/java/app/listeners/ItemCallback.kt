package app.listeners

/** What a list hands a tapped item (or the intent built for it) to: any one-argument function. */
typealias ItemCallback = Function1<*, Any?>
