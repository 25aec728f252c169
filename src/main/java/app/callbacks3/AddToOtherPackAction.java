/*
 * A no-argument callback that logs a select-content event tagged "add_to_other_pack", then opens
 * the sticker selection screen from the pack detail activity. It passes three intent extras:
 * whether the sticker is animated, isStickerToOtherPack set to true, and the sticker file's path.
 * It returns Unit, so Kotlin code can call it as a () -> Unit function.
 */
package app.callbacks3;

import android.content.Intent;

import app.callbacks2.AppHelpersKt;
import com.zennevik.minovan.activity.StickerPackDetailActivity;
import com.zennevik.minovan.activity.StickerSelectActivity;

import kotlin.jvm.functions.Function0;

import java.io.File;

public final class AddToOtherPackAction implements Function0<Object> {

    public final StickerPackDetailActivity activity;
    public final boolean animated;

    public final File stickerFile;

    public AddToOtherPackAction(StickerPackDetailActivity activity, boolean animated, File file) {
        this.activity = activity;
        this.animated = animated;
        this.stickerFile = file;
    }

    @Override // Function0
    public final Object invoke() {
        int i = StickerPackDetailActivity.ZERO;
        AppHelpersKt.logSelectContent("", "add_to_other_pack");
        StickerPackDetailActivity stickerPackDetailActivity = this.activity;
        Intent intent = new Intent(stickerPackDetailActivity, StickerSelectActivity.class);
        intent.putExtra("isAnimated", this.animated);
        intent.putExtra("isStickerToOtherPack", true);
        // The path is sent as a string extra because an Intent cannot carry a File object
        // directly.
        intent.putExtra("sticker_path", this.stickerFile.getAbsolutePath());
        stickerPackDetailActivity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
