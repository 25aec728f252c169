/* Stand-in for a bundled plugin's internal message handler, named here app.messaging.MessageHandler (app.messaging.MessageHandler, not served here): only the members this app calls. */
package app.messaging;

public class MessageHandler {
    public static void handleMessage(MessageHandler handler, String message) {
    }
}
