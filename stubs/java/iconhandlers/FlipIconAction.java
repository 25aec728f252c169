/* Stand-in for the StickerView library's FlipHorizontallyEvent (the icon that mirrors the selected sticker), under the name this app gives it; the library is not served. The int is the kind number of the app's merged class and is not used. */
package iconhandlers;

import android.view.MotionEvent;

import com.zennevik.minovan.stickerview.StickerView;

import sticker.StickerEvent;

public class FlipIconAction implements StickerEvent {
    public FlipIconAction(int kind) {
    }

    @Override
    public void onTouchStart(StickerView view, MotionEvent event) {
    }

    @Override
    public void onTouchEnd(StickerView view, MotionEvent event) {
    }

    @Override
    public void flipHorizontal(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
