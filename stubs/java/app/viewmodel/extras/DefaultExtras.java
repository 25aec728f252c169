/* Stand-in for AndroidX Lifecycle's CreationExtras.Empty under the name the app's copy uses: an empty extras holder. */
package app.viewmodel.extras;

public final class DefaultExtras extends ExtrasHolder {
    public static final DefaultExtras instance = new DefaultExtras();

    private DefaultExtras() {}
}
