/*
 * Holds an activity-result contract and its callback together, with their type arguments left
 * unchecked.
 */
package app.launcher

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

class LauncherHolder(
    val contract: ActivityResultContract<*, *>,
    val callback: ActivityResultCallback<*>
)
