/* Stand-in for androidx.webkit's internal WebMessagePortImpl (not public; the app's copy names it flow.TaggedValue): wraps a boundary port. */
package flow;

public class TaggedValue {
    public Object delegate;

    public TaggedValue(int kind, boolean flag) {}
}
