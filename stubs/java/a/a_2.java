/* Stand-in for the internal class a.a_2 (kotlinx.serialization's serializer lookup under R8's names): hands on to the served library. */
package a;

import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;

public final class a_2 {
    private a_2() {}

    /** The class's serializer, or null when it has none. */
    public static <T> KSerializer<T> y(KClass<T> kClass) {
        return SerializersKt.serializerOrNull(kClass);
    }
}
