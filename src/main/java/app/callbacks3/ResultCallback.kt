package app.callbacks3

import app.callbacks2.SwitchSupplier
import com.zennevik.minovan.model.CommonModel; import kotlinx.serialization.builtins.nullable

class ResultCallback(
    val mode: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Most modes only cast, so a wrong type throws ClassCastException; they return Unit. The
        // String modes also take the Throwable an error callback gets, and read its message.
        when (mode) {
            0 -> messageOf(value)
            1 -> messageOf(value)
            2 -> value as Exception
            3 -> messageOf(value)
            4 -> messageOf(value)
            5 -> messageOf(value)
            6 -> (value as CommonModel).status
            7 -> messageOf(value)
            8 -> value as CommonModel
            9 -> messageOf(value)
            // Ignores the value and returns e() plus 65536.
            10 -> return kotlin.random.Random.Default.nextInt() + 65536
            11 -> messageOf(value)
            12 -> messageOf(value)
            13 -> messageOf(value)
            14 -> (value as app.ui2.AlertDialogBuilder).dismiss()
            15 -> messageOf(value)
            16 -> messageOf(value)
            17 -> {
                // Falls back to a polymorphic serializer for interfaces
                val kClass = value as kotlin.reflect.KClass<Any>
                val serializer = a.a_2.y(kClass)
                return if (serializer == null) {
                    if (f9.a0_2.g(kClass)) kotlinx.serialization.PolymorphicSerializer(kClass) else null
                } else {
                    serializer
                }
            }
            18 -> {
                val kClass = value as kotlin.reflect.KClass<Any>
                // Same lookup as mode 17, but a found serializer is passed through i(); null when
                // neither lookup finds one.
                val serializer = a.a_2.y(kClass) ?: if (f9.a0_2.g(kClass)) kotlinx.serialization.PolymorphicSerializer(kClass) else null
                return if (serializer != null) serializer.nullable else null
            }
            19 -> value as CommonModel
            20 -> messageOf(value)
            21 -> messageOf(value)
            22 -> {
                val builder = value as d9.a_2
                // Adds five named entries to the builder in this order, then returns Unit.
                d9.a_2.a(builder, "JsonPrimitive", g9.q_2(SwitchSupplier(28)))
                d9.a_2.a(builder, "JsonNull", g9.q_2(SwitchSupplier(29)))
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
            24 -> messageOf(value)
            25 -> value as Boolean
            else -> messageOf(value)
        }
        return Unit
    }

    /** The text of value: a String as it is, or a Throwable's message. */
    private fun messageOf(value: Any?): String? = if (value is Throwable) value.message else value as String
}
