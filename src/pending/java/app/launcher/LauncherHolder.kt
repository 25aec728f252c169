package app.launcher

import app.launcher.contract.ActivityResultContract

/**
 * Pairs a result contract with its callback; both type parameters are star-projected.
 */
class LauncherHolder(
    val contract: ActivityResultContract<*, *>,
    val callback: ActivityResultCallback<*>
)
