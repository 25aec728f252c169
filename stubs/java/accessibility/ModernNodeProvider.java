/* Stand-in for AndroidX Core's internal AccessibilityNodeProviderCompat API 26 provider (not public): keeps its owner. */
package accessibility;

public class ModernNodeProvider {
    public final Object owner;

    public ModernNodeProvider(Object owner) {
        this.owner = owner;
    }
}
