package app.sticker.ui3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * This class keeps no fields, so construction only runs the init block.
 */
class StickerViewModel(application: Application) :
    AndroidViewModel(application) {
    init {
        // holder created at construction and not kept
        MutableLiveData<Any>()
    }
}
