/* Stand-in for a bundled plugin channel's internal reply value, named here app.values.ResultValue (app.values.ResultValue, not served here): only the members this app calls. */
package app.values;

public class ResultValue {
}
