/* Stand-in for the ListenableFuture that an older WorkManager's ConstraintTrackingWorker hands on (X4.c_2; not served in this form): the app calls no members. */
package X4;

public interface c_2 {
}
