/* Stand-in for an SDK's internal locale/time-zone provider interface (not served here): only the members this app's copy implements. */
package app.locale;

public interface LocaleProvider {
    String getLanguage();

    String getTimeZoneId();
}
