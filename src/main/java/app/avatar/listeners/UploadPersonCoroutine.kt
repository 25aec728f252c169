package app.avatar.listeners

import android.widget.Toast
import app.callbacks.UiActionRunnable
import app.callbacks2.PersonStore
import app.callbacks2.subscribeWithShortRetry
import app.network.ApiClient
import com.zennevik.minovan.avatar.StatusActivity
import com.zennevik.minovan.avatar.model.AddPerson
import com.zennevik.minovan.avatar.model.Person
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * The add_person_v2.php request for a paid person: its name, cropped photos (the
 * "category_image_array[]" parts), package, category and styles, with the purchase token and
 * order id, the network country and the app version.
 */
fun addPersonCall(person: Person, paymentId: String, orderId: String, countryIso: String, version: String): Observable<AddPerson> {
    val text = "text/plain".toMediaTypeOrNull()
    val png = "image/png".toMediaTypeOrNull()
    val photos = person.cropImages.map { File(it) }.filter { it.isFile }.map {
        MultipartBody.Part.createFormData("category_image_array[]", it.name, it.asRequestBody(png))
    }
    return ApiClient.api.addPerson(
        PersonStore.getInstance().getToken(), person.name.toRequestBody(text), photos,
        person.style.toRequestBody(text), person.variation.toRequestBody(text), person.package_id.toRequestBody(text),
        paymentId.toRequestBody(text), orderId.toRequestBody(text), person.category_id.toRequestBody(text),
        "android".toRequestBody(text), person.prompt_id.toRequestBody(text), countryIso.toRequestBody(text),
        version.toRequestBody(text)
    )
}

/**
 * StatusActivity's upload of a paid person the server does not know yet. On success UiActionRunnable
 * kind 8 stores the server ids and starts polling; otherwise the dialog closes with the reply's
 * message. continuation is the caller's unused slot.
 */
class UploadPersonCoroutine(
    private val activity: StatusActivity,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val person = PersonStore.getInstance().getPersons().lastOrNull { it.id == activity.personId }
        val call = person?.let {
            addPersonCall(it, activity.paymentId.orEmpty(), activity.orderId.orEmpty(), activity.countryIso.orEmpty(), activity.appVersion)
        }
        withContext(Dispatchers.Main) {
            if (call == null) {
                activity.dialog.dismiss()
                return@withContext
            }
            subscribeWithShortRetry(activity, call, { added ->
                if (added.status == 1) {
                    UiActionRunnable(8, activity, added).run()
                } else {
                    activity.dialog.dismiss()
                    Toast.makeText(activity, added.message, Toast.LENGTH_SHORT).show()
                }
            }, { activity.dialog.dismiss() }, {})
        }
    }
}
