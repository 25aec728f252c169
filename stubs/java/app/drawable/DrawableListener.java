/* Stand-in for a drawable library's internal listener contract (not served here; the app's dispatcher implements none of its members): a marker. */
package app.drawable;

public interface DrawableListener {}
