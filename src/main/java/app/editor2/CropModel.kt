package app.editor2

/** One point of the outline the user draws in the free crop, in the crop view's coordinates. */
data class CropModel(val x: Float, val y: Float)
