/* Stand-in for Unity Ads' internal SCAR signal query holder (not served here): the listener to complete, the optional cache and the result to fill. */
package signals;

public class QueryResultHolder {
    public final boolean flag;
    public final Object listener;
    public final Object cache;
    public final Object result;

    public QueryResultHolder(boolean flag, Object listener, Object cache, Object result) {
        this.flag = flag;
        this.listener = listener;
        this.cache = cache;
        this.result = result;
    }
}
