/*
 * Returns a value chosen by kind each time it is invoked, for callers that need a no-argument
 * function. Most kinds read one static field or property so that its owner gets initialized, then
 * return Unit. A few return a real object, such as the app storage, the image format checker
 * instance or the current time. Kinds outside 0 through 28, negatives included, fall to the last
 * branch.
 */
package app.callbacks2

import com.facebook.imageformat.ImageFormatChecker
import com.zennevik.minovan.MinoVan
import com.zennevik.minovan.activity.EditProfileActivity
import com.zennevik.minovan.activity.BrataTroStatusActivity
import com.zennevik.minovan.activity.LoginActivity
import com.zennevik.minovan.activity.PromptAIStatusActivity
import com.zennevik.minovan.activity.RegisterActivity
import com.zennevik.minovan.activity.SavedStickerDetailActivity
import com.zennevik.minovan.activity.SettingActivity
import com.zennevik.minovan.activity.StickerPackDetailActivity
import com.zennevik.minovan.activity.StickerPackListActivity
import com.zennevik.minovan.avatar.CategoryActivity
import com.zennevik.minovan.avatar.GeneratedAvatarActivity
import com.zennevik.minovan.avatar.PackageActivity
import com.zennevik.minovan.avatar.PromptActivity
import com.zennevik.minovan.avatar.SampleAvatarActivity
import com.zennevik.minovan.avatar.StatusActivity
import com.zennevik.minovan.editor.CreateEmojiActivity
import com.zennevik.minovan.editor.EditorActivity
import com.zennevik.minovan.editor.TemplateActivity
import com.zennevik.minovan.editor.activity.EmojiActivity
import com.zennevik.minovan.editor.activity.TenorActivity
import com.zennevik.minovan.editor.model.EmojiViewModel
import com.zennevik.minovan.editor.model.TextBackgroundViewModel

class SwitchSupplier(private val kind: Int) : () -> Any {
    // Branches that read a static value only do so to have its class initialized, then return Unit.
    override fun invoke(): Any = when (kind) {
        // activityStack is a top-level property, read the same way as the static fields below.
        0 -> { activityStack; Unit }
        // Returns the storage object itself rather than Unit.
        1 -> MinoVan.appStorage
        2 -> { EditProfileActivity.REQUEST_CODE_PICK_IMAGE; Unit }
        3 -> { BrataTroStatusActivity.STATUS_NONE; Unit }
        4 -> { LoginActivity.defaultValue; Unit }
        // Touches nothing and returns Unit.
        5 -> Unit
        6 -> { PromptAIStatusActivity.DEFAULT_STATUS; Unit }
        7 -> { RegisterActivity.DEFAULT_STATUS; Unit }
        8 -> { SavedStickerDetailActivity.defaultPosition; Unit }
        9 -> { SettingActivity.defaultValue; Unit }
        10 -> { StickerPackDetailActivity.ZERO; Unit }
        11 -> { StickerPackListActivity.ZERO; Unit }
        12 -> { CategoryActivity.defaultIndex; Unit }
        13 -> { GeneratedAvatarActivity.defaultValue; Unit }
        14 -> { PackageActivity.defaultValue; Unit }
        15 -> { PromptActivity.defaultValue; Unit }
        16 -> { SampleAvatarActivity.defaultValue; Unit }
        17 -> { StatusActivity.REQUEST_CODE_UNUSED; Unit }
        18 -> { CreateEmojiActivity.DEFAULT_POSITION; Unit }
        19 -> { EditorActivity.DEFAULT_MODE; Unit }
        20 -> { TemplateActivity.INITIAL_STATE; Unit }
        21 -> { EmojiActivity.DEFAULT_ZERO; Unit }
        22 -> { TenorActivity.DEFAULT_ZERO; Unit }
        // Returns whatever these two calls return, not a fixed Unit.
        23 -> EmojiViewModel.ignoreResult()
        24 -> TextBackgroundViewModel.doNothing()
        // Returns the checker's shared instance.
        25 -> ImageFormatChecker.instance
        // Passes 12 and returns the call's result.
        26 -> Q.e_2(12)
        // The time is read fresh on every invoke, so two calls can give different millisecond
        // values.
        27 -> System.currentTimeMillis()
        // Returns field b of the named object; kind 28 and the default differ only in which object
        // they read.
        28 -> g9.F_2.b
        else -> g9.x_2.b
    }
}
