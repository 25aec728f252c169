/* Stand-in for RxJava's internal completion observer (not public under this name): told on completion. */
package reactive;

public interface CompletionObserver {
    void onComplete();
}
