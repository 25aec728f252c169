/* Stand-in for the StickerView library's StickerIconEvent (touch down / move / up on a sticker's icon), under one of the names this app gives it (sticker.StickerEvent, whose up method is named for the flip icon); the library is not served. */
package sticker;

import android.view.MotionEvent;

import com.zennevik.minovan.stickerview.StickerView;

public interface StickerEvent {
    /** The finger went down on the icon. */
    void onTouchStart(StickerView view, MotionEvent event);

    /** The finger moved while on the icon. */
    void onTouchEnd(StickerView view, MotionEvent event);

    /** The finger left the icon: the icon's action. */
    void flipHorizontal(StickerView view, MotionEvent event);
}
