/* Stand-in for ML Kit's component registry (MlKitContext; ML Kit is not served here): hands out the segmenter
   factory and the executor selector. */
package components;

import segmenter.SegmenterFactory;

public class ComponentRegistry {
    private static final ComponentRegistry INSTANCE = new ComponentRegistry();
    private final SegmenterFactory factory = new SegmenterFactory();
    private final ExecutorSelector executors = new ExecutorSelector();

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    /** The component of type, or null for one this stand-in doesn't have. */
    public Object get(Class<?> type) {
        if (type == SegmenterFactory.class) return factory;
        if (type == ExecutorSelector.class) return executors;
        return null;
    }
}
