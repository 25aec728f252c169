/* Stand-in for Vungle SDK's internal ad-load context, named here loading.LoadContext (loading.LoadContext, not served here): only the members this app calls. */
package loading;

public class LoadContext {
}
