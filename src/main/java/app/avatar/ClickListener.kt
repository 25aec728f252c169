/*
 * On a click, passes a code string and the index i to the Function2 held in the adapter's extra,
 * which must have that type or the cast fails. Mode 0 sends "1" and mode 1 sends "2". Any other
 * mode first saves "Avatar ${i}1" (i = 3 gives "Avatar 31") and then sends "0".
 */
package app.avatar

import android.view.View
import app.adapters.MultiTypeAdapter
import app.callbacks2.PersonStore

class ClickListener(
    private val adapter: MultiTypeAdapter,
    private val i: Int,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                (adapter.extra as Function2<String, Int, Unit>).invoke("1", i)
            }
            1 -> {
                (adapter.extra as Function2<String, Int, Unit>).invoke("2", i)
            }
            else -> { // remember the selected avatar, then notify
                val store = PersonStore.getInstance()
                val value = "Avatar $i" + "1"
                store.preferences.edit().putString(store.selectedAvatarKey, value).apply()
                (adapter.extra as Function2<String, Int, Unit>).invoke("0", i)
            }
        }
    }

    constructor(position: Int, adapter: MultiTypeAdapter) : this(adapter, position, 2)
}
