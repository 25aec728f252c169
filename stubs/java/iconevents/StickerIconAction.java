/* Stand-in for the StickerView library's DeleteIconEvent (the icon that removes the selected sticker), under the name this app gives it; the library is not served. The int is the kind number of the app's merged class and is not used. */
package iconevents;

import android.view.MotionEvent;

import app.bridge.StickerListAdapter;
import com.zennevik.minovan.stickerview.StickerView;

public class StickerIconAction implements StickerListAdapter {
    public StickerIconAction(int kind) {
    }

    @Override
    public void onStickerLongPress(StickerView view, MotionEvent event) {
    }

    @Override
    public void onStickerMoved(StickerView view, MotionEvent event) {
    }

    @Override
    public void onStickerEvent(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
