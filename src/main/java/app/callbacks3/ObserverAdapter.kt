package app.callbacks3

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to block. kind only tells the screens' observers
 * apart (3 explore, 4 home tabs, 5 sticker search); every kind does the same.
 */
class ObserverAdapter<T>(private val block: (T) -> Any?, private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        block(value)
    }
}
