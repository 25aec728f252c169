/* Stand-in for a bundled plugin channel's internal reply status, named here app.results.ResultStatus (app.results.ResultStatus, not served here): only the members this app calls. */
package app.results;

public class ResultStatus {
}
