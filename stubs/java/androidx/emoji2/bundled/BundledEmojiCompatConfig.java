/* Stand-in for androidx.emoji2:emoji2-bundled's BundledEmojiCompatConfig (refused by the registry here): the
   config the app passes to EmojiCompat.init. The bundled emoji font is not available, so loading reports a
   failure and EmojiCompat leaves text to the system's own emoji. */
package androidx.emoji2.bundled;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(@NonNull Context context) {
        super(new EmojiCompat.MetadataRepoLoader() {
            @Override
            public void load(@NonNull EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
                loaderCallback.onFailed(new IllegalStateException("the bundled emoji font is not available"));
            }
        });
    }
}
