/* Stand-in for Firebase Messaging's internal proxy-notification delegate helper, named here notification.NotificationDelegates (notification.NotificationDelegates, not served here): only the members this app calls. */
package notification;

import android.app.NotificationManager;


public class NotificationDelegates {
    /** Makes Google Play services the notification delegate; the stand-in changes nothing. */
    public static void setDelegate(NotificationManager manager) {
    }

    /** Clears the notification delegate; the stand-in changes nothing. */
    public static void clearDelegate(NotificationManager manager) {
    }
}
