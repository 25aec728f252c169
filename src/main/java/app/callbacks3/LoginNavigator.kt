package app.callbacks3

/** Where LoginFragment goes: back to its host's previous state, or on to the main screen after a sign-in. */
interface LoginNavigator {
    fun navigateBack()
    fun goToMain()
}
