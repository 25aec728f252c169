/*
 * Forwards a (status, position) pair from a list row to activity.onPersonAction with the argument
 * order swapped; every mode does the same.
 */
package app.avatar.listeners

import com.zennevik.minovan.avatar.MyAvatarActivity

class MyAvatarStatusCallback(
    private val activity: MyAvatarActivity,
    private val mode: Int
) : Function2<String, Int, Unit> {

    override fun invoke(status: String, position: Int) {
        when (mode) {
            0 -> activity.onPersonAction(position, status)
            else -> activity.onPersonAction(position, status)
        }
    }
}
