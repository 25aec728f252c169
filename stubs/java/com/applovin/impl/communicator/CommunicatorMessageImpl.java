/* Stand-in for AppLovin SDK internal class com.applovin.impl.communicator.CommunicatorMessageImpl (not served here): only the members this app calls. */
package com.applovin.impl.communicator;

public class CommunicatorMessageImpl {}
