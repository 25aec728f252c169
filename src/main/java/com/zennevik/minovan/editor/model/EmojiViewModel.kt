/*
 * Requests the emoji list once, when the view model is created, and publishes either the list or
 * the error text through LiveData for observers.
 */
package com.zennevik.minovan.editor.model

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.callbacks2.subscribeWithShortRetry
import app.network.StickerApi

class EmojiViewModel(application: Application) : AndroidViewModel(application) {

    var emojiModels = MutableLiveData<ArrayList<Emoji>>()
    var errorMessage = MutableLiveData<String>()



    private fun getEmoji(context:Context) {
        // On success the response's list replaces emojiModels; on failure errorMessage gets
        // error.toString(); the last callback does nothing.
        subscribeWithShortRetry(     context,StickerApi.helper.emojiList, { response: EmojiObject ->
            emojiModels.setValue(response.emoji)
        }, { error: Throwable ->
            errorMessage.setValue(error.toString())
        }, {} )
    }

    init {
        // Seeds an empty list so observers get a non-null value before the request answers.
        emojiModels.setValue(ArrayList<Emoji>())
        emojiModels.value?.clear()
        getEmoji( getApplication())
    }


    companion object {
        /** A no-op the shared supplier dispatch (SwitchSupplier 23) calls. */
        @JvmStatic
        fun ignoreResult() = Unit
    }
}
