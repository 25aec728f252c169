package mediation

/** A mediated full-screen ad's holder: the callback that hears its events. */
class FullScreenAdHolder(val callback: FullScreenAdListener)
