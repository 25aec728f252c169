/* Stand-in for the internal class V.c_2 (an obfuscated library event type, not public): a marker. */
package V;

public class c_2 {}
