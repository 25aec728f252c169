/* Stand-in for an ad SDK's internal pooled webview item, named here fit.FitItem (fit.FitItem, not served here): only the members this app calls. */
package fit;

import java.io.Closeable;


public class FitItem {
    public Closeable webView;
}
