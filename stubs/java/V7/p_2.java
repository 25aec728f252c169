/* Stand-in for the internal interface V7.p_2 (an RxJava internal emitter under R8's names, not public): only the members this app's copies use. */
package V7;

public interface p_2<T> {
    void onNext(T value);
}
