/*
 * Loads the prompts of one category for a person. onCreate binds the views, registers the activity
 * through addActivity, reads the person and category IDs from the intent and wires two
 * PromptClickListener kinds. It then shows the loading dialog and requests the prompt list for the
 * category, passing success and failure to PromptListCallback kinds 0 and 1.
 */
package com.zennevik.minovan.avatar

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.avatar.listeners.PromptClickListener
import app.avatar.listeners.PromptListCallback
import app.callbacks2.SwitchSupplier
import app.callbacks2.addActivity
import app.callbacks2.subscribeWithShortRetry
import app.databinding.ActivityBinding
import app.network.ApiClient
import app.dialogs.LoadingDialog
import helpers.ViewBindingHelper
import com.zennevik.minovan.avatar.model.PromptList

class PromptActivity : AppCompatActivity() {
    lateinit var binding: ActivityBinding
    lateinit var dialog: LoadingDialog
    /**
     * Starts null and is not filled in onCreate.
     */
    var promptList: PromptList? = null
    var personId: String? = ""
    var categoryId: String? = ""
    /**
     * Starts empty and nothing in this class adds to it.
     */
    val prompts = ArrayList<String>()
    /**
     * How many prompts are picked; none at first.
     */
    var selectedCount = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492904, null, false)
        // Resolve the required child views; a missing one fails with its resource name
        var missingId = 2131296449
        // missingId is set before each lookup, so the exception names the first absent child.
        val textView = ViewBindingHelper.findChildViewById(2131296449, view) as TextView?
        if (textView != null) {
            missingId = 2131296713
            if ((ViewBindingHelper.findChildViewById(2131296713, view) as RelativeLayout?) != null) {
                missingId = 2131296757
                val imageView = ViewBindingHelper.findChildViewById(2131296757, view) as ImageView?
                if (imageView != null) {
                    missingId = 2131297225
                    val recyclerView = ViewBindingHelper.findChildViewById(2131297225, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = 2131297461
                        if ((ViewBindingHelper.findChildViewById(2131297461, view) as TextView?) != null) {
                            missingId = 2131297487
                            if ((ViewBindingHelper.findChildViewById(2131297487, view) as TextView?) != null) {
                                // The root is cast to RelativeLayout only after all six lookups
                                // succeed.
                                val layout = view as RelativeLayout
                                binding = ActivityBinding(layout, textView, imageView, recyclerView)
                                setContentView(layout)

                                addActivity(this)

                                dialog = LoadingDialog(this, "Please wait...")

                                // An absent extra leaves the field null.
                                this.personId = intent.getStringExtra("id")
                                this.categoryId = intent.getStringExtra("categoryId")

                                this.binding.first.setOnClickListener(PromptClickListener(this, 0))
                                this.binding.second.setOnClickListener(PromptClickListener(this, 1))

                                // Load prompts
                                dialog.show()
                                // A null categoryId becomes the text "null" through toString(), so
                                // the request is still sent.
                                val call = ApiClient.api.getPromptList(categoryId.toString())
                                // The failure lambda turns what it receives into a string and
                                // passes it to callback kind 1.
                                subscribeWithShortRetry(applicationContext, call, PromptListCallback(this, 0), { PromptListCallback(this, 1)(it.toString()) }, SwitchSupplier(15))
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        const val defaultValue = 0
    }
}
