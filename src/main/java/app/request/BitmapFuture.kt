package app.request

import android.graphics.Bitmap
import com.bumptech.glide.request.RequestFutureTarget
import com.bumptech.glide.request.target.Target

/**
 * A Glide target that can be waited on: get() blocks until the bitmap is loaded at its original
 * size (Glide's RequestFutureTarget). get() must be called off the main thread.
 */
class BitmapFuture : RequestFutureTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
