/* Stand-in for the StickerView library's StickerIconEvent (touch down / move / up on a sticker's icon), under the other name this app gives it (app.bridge.StickerListAdapter); the library is not served. */
package app.bridge;

import android.view.MotionEvent;

import com.zennevik.minovan.stickerview.StickerView;

public interface StickerListAdapter {
    /** The finger went down on the icon. */
    void onStickerLongPress(StickerView view, MotionEvent event);

    /** The finger moved while on the icon. */
    void onStickerMoved(StickerView view, MotionEvent event);

    /** The finger left the icon: the icon's action. */
    void onStickerEvent(StickerView view, MotionEvent event);
}
