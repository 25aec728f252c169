/* Stand-in for kotlin-stdlib's compiler marker kotlin.jvm.internal.markers.KMappedMarker under the name the app's copies use: a marker for read-only Kotlin collection types. */
package app.markers;

public interface Marker {}
