package app.call;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * What every StickerApi method returns: an RxJava Observable of the server's reply, emitted once.
 * Nothing is sent until it is subscribed; each subscription sends the request again.
 */
public class ApiCall<T> extends Observable<T> {
    private final Observable<T> source;

    public ApiCall(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
