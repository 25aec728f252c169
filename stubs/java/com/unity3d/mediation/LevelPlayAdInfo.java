/* Stand-in for Unity LevelPlay SDK class com.unity3d.mediation.LevelPlayAdInfo (not served here): only the members this app calls. */
package com.unity3d.mediation;

public class LevelPlayAdInfo {}
