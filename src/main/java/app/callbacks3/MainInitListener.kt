/*
 * Reacts to two results for MainActivity. The first is the outcome of a permission request, and a
 * denial shows a toast. The second is a Remote Config fetch completing, which copies three flags
 * into MainActivity's static fields and logs them. The flags are read whether or not the fetch
 * succeeded, so after a failed fetch they take the values the Remote Config instance already
 * holds.
 */
package app.callbacks3

import android.widget.Toast
import app.callbacks2.debugLog
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.k_2
import com.zennevik.minovan.activity.MainActivity

class MainInitListener(

    private val activity: MainActivity

) :
    k_2,
    ActivityResultCallback<Any?>,
    OnCompleteListener<Boolean> {

    override fun onActivityResult(o: Any?) {

        // The result is cast to Boolean, so a null or non-Boolean result throws here.
        val granted = o as Boolean

        if (!granted) {

            Toast.makeText(
                activity,
                "Notification permission require. Please grant permission",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onComplete(task: Task<Boolean>) {

        // The success check only decides whether the update result is logged; it does not stop the
        // flags below from being read.
        if (task.isSuccessful) {

            val updated =
                task.result

            debugLog(
                "RemoteConfig Config params updated: $updated"
            )
        }

        val remoteConfig =
            activity.remoteConfig

        MainActivity.isNativeAdEnabled =
            remoteConfig.getBoolean("ai_sticker")

        MainActivity.isBannerAdEnabled =
            remoteConfig.getBoolean("app_open")

        MainActivity.showAds =
            remoteConfig.getBoolean("collapsed_banner_ads")

        debugLog(
            "RemoteConfig:: ZaltaVik:" +
                    MainActivity.isNativeAdEnabled
        )

        debugLog(
            "RemoteConfig:: isAppOpenAdsEnable:" +
                    MainActivity.isBannerAdEnabled
        )

        debugLog(
            "RemoteConfig:: isCollapsedBannerAdsEnable:" +
                    MainActivity.showAds
        )
    }
}
