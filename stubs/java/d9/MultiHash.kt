/* Stand-in for kotlinx.serialization's internal descriptor hash (hashCodeImpl, not public). Kotlin, as the app's copy calls it as a top-level function. */
package d9

/** Combines the serial name, the element names and kinds, and the type parameters. */
fun multiHash(elements: Array<g_2>, typeParameters: Array<g_2>, serialName: String): Int {
    var result = serialName.hashCode()
    result = 31 * result + typeParameters.contentHashCode()
    var names = 1
    var kinds = 1
    for (element in elements) {
        names = 31 * names + element.i().hashCode()
        kinds = 31 * kinds + element.d().hashCode()
    }
    result = 31 * result + names
    return 31 * result + kinds
}
