/* Stand-in for ironSource (LevelPlay) SDK internal class com.ironsource.oh (not served here): only the members this app calls. */
package com.ironsource;

public class oh {}
