/* Stand-in for an ad SDK's internal webview-pool entry, named here fit.FitEntry (fit.FitEntry, not served here): only the members this app calls. */
package fit;

import java.util.Date;


public class FitEntry {
    public Date lastAccess = new Date();
    public Fit fit = new Fit();
}
