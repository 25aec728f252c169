package app.actions

/** A task with no argument that hands back a result (Unit when it has none). */
interface Action : () -> Any?
