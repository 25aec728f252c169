/*
 * Memberless type; the consent listeners receive an instance from MainActivity's companion.
 */
package app.callbacks3;

public final class Analytics {
}
