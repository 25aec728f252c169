/* Stand-in for the StickerView library's ZoomIconEvent (the icon dragged to zoom and rotate the selected sticker), under the name this app gives it; the library is not served. */
package stickeractions;

import android.view.MotionEvent;

import com.zennevik.minovan.stickerview.StickerView;

import sticker.StickerEvent;

public class StickerCallback implements StickerEvent {
    @Override
    public void onTouchStart(StickerView view, MotionEvent event) {
    }

    @Override
    public void onTouchEnd(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void flipHorizontal(StickerView view, MotionEvent event) {
        view.zoomFinished();
    }
}
