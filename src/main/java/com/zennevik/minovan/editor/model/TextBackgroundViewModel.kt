/*
 * Fetches the text background list from the sticker API once, when the ViewModel is created, and
 * exposes the result through LiveData. textBackgroundModels holds an empty list until a successful
 * response replaces it. A failure leaves that list alone and posts the throwable's string form to
 * errorMessage.
 */
package com.zennevik.minovan.editor.model

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import app.callbacks2.subscribeWithShortRetry
import app.network.StickerApi

class TextBackgroundViewModel(application: Application): AndroidViewModel(application) {
    var textBackgroundModels: MutableLiveData<ArrayList<TextBackground>> =
        MutableLiveData<ArrayList<TextBackground>>()
    var errorMessage: MutableLiveData<String> = MutableLiveData()

    init {
        // Seeding an empty list means observers never see a null value before the request answers.
        textBackgroundModels.setValue(ArrayList())
        textBackgroundModels.value?.clear()
        // Runs once per ViewModel instance, using the application context.
        getTextBackground(getApplication())
    }
    /**
     * Swaps in the response's list as a whole, so each result overwrites rather than appends.
     */
    private fun postBackgrounds(jsonArticleList: TextBackgroundObject) {
            textBackgroundModels.setValue(jsonArticleList.textBackground)
    }

    private fun postError(error: String) {
        errorMessage.setValue(error)
    }

    private fun getTextBackground(context: Context) {
        subscribeWithShortRetry(
            context,
            StickerApi.helper.getStickerApi().stickerTextList,
            { response: TextBackgroundObject -> postBackgrounds(response) },
            { error: Throwable -> postError(error.toString()) },
            {})
    }

    companion object {
        /** A no-op the shared supplier dispatch (SwitchSupplier 24) calls. */
        @JvmStatic
        fun doNothing() = Unit
    }
}
