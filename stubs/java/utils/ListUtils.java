/* Stand-in for AndroidX Lifecycle's internal JvmViewModelProviders (not public; the app's copy names it utils.ListUtils): builds a ViewModel through its no-argument constructor. */
package utils;

public final class ListUtils {
    private ListUtils() {}

    public static <T> T createViewModel(Class<T> modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
