/* Stand-in for an ad SDK's internal loaded ad (not served here): a marker. */
package adunits;

public class LoadedAd {}
