package selection

/** What a pack list hands a tapped pack to: a one- or two-argument handler of the screen. */
typealias SelectionCallback = Function<*>
