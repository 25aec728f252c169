/* Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.Completer, named here futures.ResultCompleter (futures.ResultCompleter, not served here): only the members this app calls. */
package futures;

public class ResultCompleter {
}
