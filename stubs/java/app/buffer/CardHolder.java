/* Stand-in for AndroidX CardView's internal CardViewDelegate (not public; the app's copy names it app.buffer.CardHolder): the card a shape drawable belongs to. */
package app.buffer;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface CardHolder {
    Drawable getBackground();

    View getCard();

    void setShadowPadding(int left, int top, int right, int bottom);
}
