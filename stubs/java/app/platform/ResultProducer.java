/* Stand-in for a bundled plugin's internal result producer, named here app.platform.ResultProducer (app.platform.ResultProducer, not served here): only the members this app calls. */
package app.platform;

public interface ResultProducer {
    Object produce() throws Exception;
}
