/* Stand-in for Firebase Sessions' SessionSubscriber (not served here): the subscriber a session dependency waits for; the app calls no members. */
package app.installation;

public interface Subscriber {}
