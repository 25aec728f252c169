package app.callbacks3

import app.callbacks2.ModeCallback
import com.zennevik.minovan.model.CommonModel; import kotlinx.serialization.builtins.nullable

class ResultCallback(
    val mode: Int
) : Function1<Any, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any): Any? {
        // Most modes only cast, so a wrong type throws ClassCastException; they return Unit.
        when (mode) {
            0 -> value as String
            1 -> value as String
            2 -> value as Exception
            3 -> value as String
            4 -> value as String
            5 -> value as String
            6 -> (value as CommonModel).status
            7 -> value as String
            8 -> value as CommonModel
            9 -> value as String
            // Ignores the value and returns e() plus 65536.
            10 -> return I8.e_2.a.e() + 65536
            11 -> value as String
            12 -> value as String
            13 -> value as String
            14 -> (value as r1.c_2).dismiss()
            15 -> value as String
            16 -> value as String
            17 -> {
                // Falls back to a polymorphic serializer for interfaces
                val kClass = value as L8.c_2<Any>
                val serializer = a.a_2.y(kClass)
                return if (serializer == null) {
                    if (f9.a0_2.g(kClass)) b9.e_2(kClass) else null
                } else {
                    serializer
                }
            }
            18 -> {
                val kClass = value as L8.c_2<Any>
                // Same lookup as mode 17, but a found serializer is passed through i(); null when
                // neither lookup finds one.
                val serializer = a.a_2.y(kClass) ?: if (f9.a0_2.g(kClass)) b9.e_2(kClass) else null
                return if (serializer != null) serializer.nullable else null
            }
            19 -> value as CommonModel
            20 -> value as String
            21 -> value as String
            22 -> {
                val builder = value as d9.a_2
                // Adds five named entries to the builder in this order, then returns Unit.
                d9.a_2.a(builder, "JsonPrimitive", g9.q_2(ModeCallback(28)))
                d9.a_2.a(builder, "JsonNull", g9.q_2(ModeCallback(29)))
                d9.a_2.a(builder, "JsonLiteral", g9.q_2(g9.o_2(0)))
                d9.a_2.a(builder, "JsonObject", g9.q_2(g9.o_2(1)))
                d9.a_2.a(builder, "JsonArray", g9.q_2(g9.o_2(2)))
            }
            23 -> {
                // Renders one entry as a quoted key, ':' and the element
                val entry = value as Map.Entry<*, *>
                val key = entry.key as String
                val element = entry.value as g9.m_2
                val builder = StringBuilder()
                h9.z_2.a(builder, key)
                // The element is written using its toString() result.
                return builder.append(':').append(element).toString()
            }
            24 -> value as String
            25 -> value as Boolean
            else -> value as String
        }
        return Unit
    }
}
