package mediation

/** Passes a mediated full-screen ad's events on to callback. */
class FullScreenAdRelay(val callback: FullScreenAdListener)
