package app.editor2

/** The crop screen, as its shape-crop fragment sees it: brings back the (new) custom image. */
interface StickerFragment {
    fun resetImage()
}
