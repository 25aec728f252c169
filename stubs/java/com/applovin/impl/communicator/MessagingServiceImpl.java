/* Stand-in for AppLovin SDK internal class com.applovin.impl.communicator.MessagingServiceImpl (not served here): only the members this app calls. */
package com.applovin.impl.communicator;

public class MessagingServiceImpl {
    public static void d(CommunicatorMessageImpl message) {
    }
}
