package app.editor2

/** The crop screen, as its free-crop fragment sees it: brings back the (new) custom image. */
interface CropCallback {
    fun resetImage()
}
