/* Stand-in for an RxJava-internal listener contract (not public under this name; the app's dispatcher implements none of its members): a marker. */
package listeners;

public interface ReactiveListener {}
