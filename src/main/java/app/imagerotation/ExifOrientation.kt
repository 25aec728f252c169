package app.imagerotation

import com.facebook.imagepipeline.image.EncodedImage
import common.OrientationList
import com.facebook.imagepipeline.common.RotationOptions

import java.util.Collections

object ExifOrientation {

    /**
     * These are the mirrored EXIF orientation codes; exifRotation rejects all others.
     */
    @JvmField
    val invertedOrientations = OrientationList<Int>(4)

    init {
        Collections.addAll(invertedOrientations, 2, 7, 4, 5)
    }

    @JvmStatic
    fun rotationAngle(encodedImage: EncodedImage, rotationOptions: RotationOptions): Int {
        encodedImage.parseMetaData()
        val orientation = encodedImage.rotationAngle
        // Only 90, 180 and 270 pass through; any other angle yields 0.
        when (orientation) {
            90, 180, 270 -> {
                encodedImage.parseMetaData()
                return encodedImage.rotationAngle
            }
            else -> return 0
        }
    }

    @JvmStatic
    fun exifRotation(encodedImage: EncodedImage, rotationOptions: RotationOptions): Int {
        encodedImage.parseMetaData()
        val encodedOrientation = encodedImage.exifOrientation
        val pos = invertedOrientations.indexOf(encodedOrientation)
        if (pos < 0) {
            throw IllegalArgumentException("Only accepts inverted exif orientations")
        }
        // pos is always below size, so the modulo leaves it unchanged and the stored code comes
        // back, e.g. 7 at index 1 gives 7.
        val angleIndex = pos % invertedOrientations.size
        return invertedOrientations.get(angleIndex)
    }
}
