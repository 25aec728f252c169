/*
 * Fetches the category list from the API behind a loading dialog and offers two buttons handled by
 * CategoryConfirmListener with codes 0 and 1. The response is handled by CategoryResponseHandler:
 * code 0 is passed directly, and code 1 is reached through a lambda that first converts its
 * argument to a string. The category id comes from the "id" extra.
 */
package com.zennevik.minovan.avatar

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.network.ApiClient
import com.zennevik.minovan.avatar.model.Category
import app.databinding.ActivityBinding
import app.avatar.listeners.CategoryConfirmListener
import app.avatar.listeners.CategoryResponseHandler
import app.dialogs.LoadingDialog
import app.callbacks2.addActivity
import app.callbacks2.enqueueApiCall
import app.callbacks2.SwitchSupplier

class CategoryActivity : AppCompatActivity() {
    lateinit var binding: ActivityBinding
    lateinit var dialog: LoadingDialog
    var category: Category? = null
    var categoryId: String? = ""
    var label = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        addActivity(this)
        dialog = LoadingDialog(this, "Please wait...")
        categoryId = intent.getStringExtra("id")
        binding.btnAll.setOnClickListener(CategoryConfirmListener(this, 0))
        binding.btnApply.setOnClickListener(CategoryConfirmListener(this, 1))

        // The dialog is shown before the call is enqueued, so it is already visible for the whole
        // request.
        dialog.show()

        val categoryCall = ApiClient.getService().category

        // The lambda creates a code-1 handler and calls it with its argument's toString(), so that
        // handler always receives a String.
        enqueueApiCall(
            applicationContext,
            categoryCall,
            CategoryResponseHandler(this, 0),
            { CategoryResponseHandler(this, 1)(it.toString()) },
            SwitchSupplier(12)
        )
    }

    companion object {

        const val defaultIndex = 0
    }
}
