/* Stand-in for ironSource (LevelPlay) SDK class com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo (not served here): only the members this app calls. */
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {}
