/* Stand-in for helpers R8 merged into one class the app's copies name util.BitmapSaver (not public under this name): Material's theme-colour lookup and colour layering, and kotlin's createCoroutineUnintercepted. */
package util;

import android.view.View;
import com.google.android.material.color.MaterialColors;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class BitmapSaver {
    private BitmapSaver() {}

    /** The colour the view's theme gives the attribute. */
    public static int resolveColor(int colorAttribute, View view) {
        return MaterialColors.getColor(view, colorAttribute);
    }

    /** The overlay colour at overlayAlpha laid over the background colour. */
    public static int layerColor(float overlayAlpha, int backgroundColor, int overlayColor) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }

    /** A new, not yet started continuation that runs the suspend block with the receiver. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Continuation createContinuation(Function2 block, Object receiver, Continuation completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }
}
