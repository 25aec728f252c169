package callbacks

/** What a person list hands a row's action to: a (action, position) handler of the screen. */
typealias ItemPairCallback = Function2<*, *, Any?>
