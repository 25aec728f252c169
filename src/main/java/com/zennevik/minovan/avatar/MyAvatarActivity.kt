/*
 * Lists the user's people from PersonStore and routes each row action to another screen or dialog.
 * onCreate binds the views, registers the activity through addActivity, gives the list a
 * LinearLayoutManager and wires two click listeners. onResume then rebuilds the adapter so the
 * list reflects changes made elsewhere. onPersonAction takes a row position and a status code: "0"
 * opens the next step for that person, "1" opens a rename dialog and "2" asks for confirmation
 * before deleting.
 */
package com.zennevik.minovan.avatar

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.e_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiTypeAdapter
import app.callbacks3.DismissDialogListener
import app.avatar.listeners.EditPersonNameListener
import app.avatar.listeners.MyAvatarClickListener
import app.avatar.listeners.MyAvatarStatusCallback
import app.callbacks2.PersonStore
import app.callbacks2.addActivity
import app.callbacks3.ConfirmDeleteListener
import app.databinding.ActivityBinding
import app.ui.DialogBuilder
import helpers.ViewBindingHelper
import com.zennevik.minovan.activity.MainActivity

class MyAvatarActivity : AppCompatActivity() {
    lateinit var binding: ActivityBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = this.layoutInflater.inflate(2131492902, null, false)
        // Resolve the required child views; a missing one fails with its resource name
        var missingId = 2131296434
        // Each lookup sets missingId first, so the exception names the first absent child. Some
        // views are only checked for presence and are not passed into the binding.
        if ((ViewBindingHelper.findChildViewById(2131296434, view) as LinearLayout?) != null) {
            missingId = 2131296450
            val textView = ViewBindingHelper.findChildViewById(2131296450, view) as TextView?
            if (textView != null) {
                missingId = 2131296713
                if ((ViewBindingHelper.findChildViewById(2131296713, view) as RelativeLayout?) != null) {
                    missingId = 2131296757
                    val imageView = ViewBindingHelper.findChildViewById(2131296757, view) as ImageView?
                    if (imageView != null) {
                        missingId = 2131297122
                        val recyclerView = ViewBindingHelper.findChildViewById(2131297122, view) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = 2131297441
                            if ((ViewBindingHelper.findChildViewById(2131297441, view) as TextView?) != null) {
                                val layout = view as RelativeLayout
                                this.binding = ActivityBinding(layout, textView, imageView, recyclerView)
                                setContentView(layout)

                                addActivity(this)

                                // The layout manager is set once here. populateList, which runs
                                // from onResume after onCreate, only swaps the adapter.
                                this.binding.third.setLayoutManager(LinearLayoutManager(applicationContext))
                                this.binding.first.setOnClickListener(
                                    MyAvatarClickListener(this, 0))
                                this.binding.second.setOnClickListener(
                                    MyAvatarClickListener(this, 1)
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    public override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, not just the first start, so edits and
        // deletions made in other activities show up in the list.
        populateList()
    }

    fun populateList() {
        val people = PersonStore.instance.people

        // A new adapter is built on each call over the list PersonStore holds at that moment, with
        // MyAvatarStatusCallback kind 0 passed to it.
        val adapter = MultiTypeAdapter(this, people, MyAvatarStatusCallback(this, 0))
        this.binding.third.setAdapter(adapter)

    }

    /**
     * position indexes PersonStore.instance.people and must be within its range, or the list
     * access throws. A status other than "0", "1" or "2" does nothing.
     */
    fun onPersonAction(position: Int, status: String) {
        val people = PersonStore.instance.people
        when (status) {
            "0" -> if (people[position].payment_id.isNotEmpty()) {
                if (people[position].processStatus != "3" && people[position].processStatus != "4")
                    this.startActivity(Intent(applicationContext, StatusActivity::class.java).putExtra("id", people[position].id))
                else startActivity(
                    Intent(applicationContext, GeneratedAvatarActivity::class.java)
                        .putExtra("server_id", people[position].server_id)
                        .putExtra("server_uid", people[position].server_uid)

                )
            } else {
                startActivity(
                    Intent(applicationContext, SelectImageActivity::class.java)
                        .putExtra("id", people[position].id).putExtra("guideLineStatus", "0")
                )
            }
            "1" -> {
                val dialog = Dialog(this, 2131952823)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Because the dialog is not cancelable, back presses and outside touches do not
                // close it.
                dialog.setCancelable(false)
                dialog.window!!
                    .setLayout(-1, -2)
                dialog.setContentView(2131492923)
                val name = dialog.findViewById<EditText>(2131296616)
                val done = dialog.findViewById<TextView>(2131297494)
                val dismiss = dialog.findViewById<ImageView>(2131296762)
                // The edit field starts with the current name. EditPersonNameListener receives the
                // list, position, field, dialog and activity.
                name.setText(Editable.Factory.getInstance().newEditable(people[position].name))
                done.setOnClickListener(EditPersonNameListener(people, position, name, dialog, this))
                dismiss.setOnClickListener(DismissDialogListener(dialog, 0))
                dialog.show()
            }
            "2" -> {
                DialogBuilder(this).apply {
                    (b as e_2).d = "Delete Avatar?"
                    setNegativeButton("Cancel", app.callbacks3.DismissDialogListener(3))
                    // Only the Delete button hands the list and position to ConfirmDeleteListener;
                    // Cancel uses DismissDialogListener kind 3.
                    setPositiveButton("Delete", ConfirmDeleteListener(people, position, this@MyAvatarActivity))
                    create().show()
                }
            }
        }
    }

    override fun onBackPressed() {
        // If this is the task root, MainActivity is started and this screen finished, so back
        // does not leave the app with no screen.
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

    }
}
