package com.zennevik.minovan.editor.model

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.F_2

import app.callbacks2.subscribeWithShortRetry
import app.network.StickerApi

class TextBackgroundViewModel(application: Application): AndroidViewModel(application) {
    var textBackgroundModels: F_2<ArrayList<TextBackground>> =
        F_2<ArrayList<TextBackground>>()
    var errorMessage: F_2<String> = F_2()

    /**
     * The fetch starts at construction, so each view model instance requests the list once.
     */
    init {
        textBackgroundModels.i(ArrayList())
        textBackgroundModels.d()?.clear()
        getTextBackground(getApplication())
    }
    private fun postBackgrounds(jsonArticleList: TextBackgroundObject) {
            textBackgroundModels.i(jsonArticleList.textBackground)
    }

    private fun postError(error: String) {
        errorMessage.i(error)
    }

    private fun getTextBackground(context: Context) {
        // The third callback is empty, so only the response and error callbacks act.
        subscribeWithShortRetry(
            context,
            StickerApi.helper.getStickerApi().stickerTextList,
            { response: TextBackgroundObject -> postBackgrounds(response) },
            { error: String -> postError(error) },
            {})
    }
}
