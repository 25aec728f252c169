package updates

/** Supplies the in-app-update info object (a Play Core AppUpdateManager) on request. */
interface PlayProvider {
    fun provideAppUpdateInfo(): Any
}
