/* Stand-in for a bundled plugin channel's internal callback holder, named here app.holders.CallbackHolder (app.holders.CallbackHolder, not served here): only the members this app calls. */
package app.holders;

public interface CallbackHolder {
    /** The callback waiting for the current reply (an app.channel.ReplySink). */
    Object currentCallback();
}
