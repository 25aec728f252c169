package app.viewmodel.extras

/**
 * [ExtrasHolder] that starts with a copy of another holder's extras.
 *
 * @param initialExtras the initial mapping to be used for pre-populating.
 */
class MutableExtras(initialExtras: ExtrasHolder)  : ExtrasHolder() {

    /**
     * Pre-populates from [DefaultExtras.instance]; [flags] is ignored.
     */
    constructor(flags: Int) : this(DefaultExtras.instance)

    init {
        // Copies the entries once; later puts to either map do not reach the other.
        extras.putAll(initialExtras.extras)
    }

}
