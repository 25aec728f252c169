/*
 * Works out image rotation for an EncodedImage from its parsed metadata and RotationOptions: one
 * method gives an angle in degrees, and the other steps through a fixed cycle of EXIF orientation
 * values.
 */
package app.imagerotation

import com.facebook.imagepipeline.image.EncodedImage
import common.OrientationList
import com.facebook.imagepipeline.common.RotationOptions

import java.util.Collections

object ExifOrientation {

    @JvmField
    val invertedOrientations = OrientationList<Int>(4)

    init {
        Collections.addAll(invertedOrientations, 2, 7, 4, 5)
    }

    @JvmStatic
    fun rotationAngle(encodedImage: EncodedImage, rotationOptions: RotationOptions): Int {
        if (!rotationOptions.rotationEnabled()) {
            return 0
        }
        encodedImage.parseMetaData()
        val orientation = encodedImage.rotationAngle
        // Only 90, 180 and 270 pass through, and any other parsed angle counts as 0. With a forced
        // angle, metadata 270 plus forced 180 gives 450 % 360 = 90.
        val metadataAngle = when (orientation) {
            90, 180, 270 -> orientation
            else -> 0
        }
        if (rotationOptions.useImageMetadata()) {
            return metadataAngle
        }
        return (metadataAngle + rotationOptions.forcedAngle) % 360
    }

    @JvmStatic
    fun exifRotation(encodedImage: EncodedImage, rotationOptions: RotationOptions): Int {
        encodedImage.parseMetaData()
        val encodedOrientation = encodedImage.exifOrientation
        val pos = invertedOrientations.indexOf(encodedOrientation)
        if (pos < 0) {
            throw IllegalArgumentException("Only accepts inverted exif orientations")
        }
        // A forced angle moves the index one step per 90 degrees, wrapping around the list.
        val forcedAngle = if (rotationOptions.useImageMetadata()) 0 else rotationOptions.forcedAngle
        // Orientation 7 sits at index 1, and a forced 270 adds 3 steps, so (1 + 3) % 4 = 0 and the
        // result is 2.
        val angleIndex = (pos + forcedAngle / 90) % invertedOrientations.size
        return invertedOrientations.get(angleIndex)
    }
}
