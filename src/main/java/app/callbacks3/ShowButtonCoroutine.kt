/*
 * Shows the sticker pack detail action button and stores the not-hidden state in PersonStore, the
 * counterpart of HideButtonCoroutine.
 */
package app.callbacks3

import android.view.View
import app.callbacks2.PersonStore
import com.zennevik.minovan.activity.StickerPackDetailActivity

class ShowButtonCoroutine(

    private val activity: StickerPackDetailActivity

){

    suspend fun run(){

        // This changes a view, so run() must be called on the main thread.
        activity.binding.actionButton
            .visibility=View.VISIBLE

        PersonStore.getInstance()
            .setButtonHidden(false)

    }
}
