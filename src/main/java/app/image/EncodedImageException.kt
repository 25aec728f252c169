/*
 * Unchecked exception that carries the EncodedImage involved alongside its message.
 */
package app.image

import com.facebook.imagepipeline.image.EncodedImage

class EncodedImageException(message: String?, val encodedImage: EncodedImage) : RuntimeException(message)
