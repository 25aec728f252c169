/* Stand-in for androidx.webkit's WebMessageCompat as its internals build it (those constructors are not public): the data and the ports. */
package messaging;

import flow.TaggedValue;

public class WebMessage {
    public final String data;
    public final byte[] arrayBuffer;
    public final TaggedValue[] ports;

    public WebMessage(String data, TaggedValue[] ports) {
        this.data = data;
        this.arrayBuffer = null;
        this.ports = ports;
    }

    public WebMessage(byte[] arrayBuffer, TaggedValue[] ports) {
        this.data = null;
        this.arrayBuffer = arrayBuffer;
        this.ports = ports;
    }
}
