/* Stand-in for AndroidX Core's internal AccessibilityNodeProviderCompat pre-26 provider (not public): keeps its owner. */
package accessibility;

public class LegacyNodeProvider {
    public final Object owner;

    public LegacyNodeProvider(Object owner) {
        this.owner = owner;
    }
}
