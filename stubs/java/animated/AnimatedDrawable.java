/* Stand-in for Fresco's internal animated drawable (not public under this name): a Drawable that keeps the time its image took to load. */
package animated;

import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawable extends Drawable {
    /** Milliseconds from submit to the final image; set by a controller listener. */
    public long elapsedTime;
}
