package app.avatar.listeners

import app.callbacks2.PersonStore
import app.callbacks2.subscribeWithShortRetry
import com.zennevik.minovan.avatar.PackageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs once billing has confirmed the package purchase: sends the person with its purchase token
 * and order id (add_person_v2.php); the reply goes to PackageResponseHandler mode 2, a failure to
 * mode 3. continuation is the caller's unused slot.
 */
class FetchPackagesBlock(
    private val activity: PackageActivity,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val person = PersonStore.getInstance().getPersons().lastOrNull { it.id == activity.personId }
        val call = person?.let {
            addPersonCall(it, activity.paymentId.ifEmpty { it.payment_id }, activity.orderId.ifEmpty { it.orderId },
                activity.countryIso, activity.version)
        }
        withContext(Dispatchers.Main) {
            if (call == null) {
                PackageResponseHandler(activity, 3).invoke("No such person")
                return@withContext
            }
            subscribeWithShortRetry(activity, call, PackageResponseHandler(activity, 2),
                { PackageResponseHandler(activity, 3).invoke(it.toString()) }, {})
        }
    }
}
