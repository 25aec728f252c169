package app.actions

/**
 * A task with no argument that hands back a result (Unit when it has none). Callers hand plain
 * Kotlin functions, so this is the function type itself.
 */
typealias Action = () -> Any?
