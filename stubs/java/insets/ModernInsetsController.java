/* Stand-in for AndroidX Core's internal WindowInsetsControllerCompat API 30 implementation (not public): keeps its view. */
package insets;

import android.view.View;

public class ModernInsetsController {
    public View view;

    public ModernInsetsController(View view, int kind) {
        this.view = view;
    }
}
