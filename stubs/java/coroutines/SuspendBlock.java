/* Stand-in for a suspend lambda with a receiver as kotlin's sequence builder takes it (a compiled suspend function type; not public under this name). */
package coroutines;

import kotlin.jvm.functions.Function2;

public interface SuspendBlock extends Function2<Object, Object, Object> {}
