package com.zennevik.minovan.editor.model

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.F_2

import app.callbacks2.subscribeWithShortRetry
import app.network.StickerApi

class EmojiViewModel(application: Application) : AndroidViewModel(application) {

    var emojiModels = F_2<ArrayList<Emoji>>()
    var errorMessage = F_2<String>()



    private fun getEmoji(context:Context) {
        subscribeWithShortRetry(     context,StickerApi.helper.emojiList, { response: EmojiObject ->
            emojiModels.i(response.emoji)
        }, { error: String ->
            errorMessage.i(error)
        }, {} )
    }

    /**
     * Runs after the property initializers, so emojiModels exists before the request starts.
     */
    init {
        emojiModels.i(ArrayList<Emoji>())
        emojiModels.d()?.clear()
        // Passes the Application context, so the request holds no Activity.
        getEmoji( getApplication())
    }


}
