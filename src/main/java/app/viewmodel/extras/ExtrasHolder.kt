package app.viewmodel.extras

/**
 * Base class holding a map of "extras".
 *
 * This class is not thread safe.
 */
abstract class ExtrasHolder {

    val extras: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    /**
     * Equal whenever both maps hold the same entries, whatever the subclass or insertion order.
     */
    final override fun equals(other: Any?): Boolean =other is ExtrasHolder && other.extras == this.extras

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"

}
