/* Stand-in for ironSource (LevelPlay) SDK class com.ironsource.mediationsdk.logger.IronSourceError (not served here): only the members this app calls. */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {}
