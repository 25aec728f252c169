/* Stand-in for ironSource (LevelPlay) SDK internal class com.ironsource.sr (not served here): only the members this app calls. */
package com.ironsource;

public class sr {}
