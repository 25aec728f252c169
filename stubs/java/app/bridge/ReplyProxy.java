/* Stand-in for androidx.webkit's JavaScriptReplyProxy implementation (internal, not public): keeps the boundary proxy it wraps. */
package app.bridge;

public class ReplyProxy {
    public final Object boundary;

    public ReplyProxy(Object boundary) {
        this.boundary = boundary;
    }
}
