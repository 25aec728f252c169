/* Stand-in for a library's internal property reference (kotlin.reflect.KProperty as the app's copies name it; not served under this name): a marker. */
package reflection;

public interface PropertyRef {}
