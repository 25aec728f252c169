package listeners

/** What a pack list hands a heart tap to: a (isFavourite, pack) handler of the screen. */
typealias StickerDetailsCallback = Function<*>
