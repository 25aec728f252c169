/* Stand-in for AndroidX Transition's Transition as its listeners see it (under the name this app gives it; not public in this form in the served library): the app calls no members. */
package app.transition;

public interface StateSource {
}
