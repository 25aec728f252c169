/*
 * Handles the template API result for TemplateActivity: mode 0 receives the TemplateModel, any
 * other mode an error value. On success the model is stored on the activity and, if it has
 * categories, the recycler gets a vertical LinearLayoutManager and a MultiTypeAdapter whose clicks
 * go to TemplateActionHandler in mode 0. Both modes hide the progress bar.
 */
package app.editor

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MultiTypeAdapter
import com.zennevik.minovan.editor.TemplateActivity
import com.zennevik.minovan.editor.model.CategoryTemplate
import com.zennevik.minovan.editor.model.Template
import com.zennevik.minovan.editor.model.TemplateModel

internal class TemplateResponseHandler(
    private val activity: TemplateActivity,
    private val mode: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // An unchecked cast; any other payload in mode 0 throws before the spinner is
                // hidden.
                val model = p1 as TemplateModel
                val i = TemplateActivity.INITIAL_STATE

                // Hidden before the emptiness check so the spinner also goes away when the
                // response has no categories.
                activity.binding.progressBar.visibility = View.GONE

                Log.d("template_api_res : ",model.toString() )

                // Stored even when the list is empty; TemplateActionHandler reads it for every row
                // except "0", so it must be set before the adapter can deliver clicks.
                activity.template = model
                // With no fetched categories no layout manager or adapter is attached, so the
                // built-in text category is not shown either.
                if (model.category_template.isNotEmpty()) {
                    val layoutManager = LinearLayoutManager(activity.applicationContext)
                    activity.binding.recyclerView.layoutManager = layoutManager

                    // Read back through activity.template, which was assigned the non-null model
                    // just above, so the assertion cannot fail here.
                    val categoryTemplate = activity.template!!.category_template
                    // The adapter starts with only the fetched categories; myList is replaced with
                    // the combined list below, before the adapter is attached.
                    val adapter = MultiTypeAdapter(
                        context = activity.applicationContext,
                        onClick = TemplateActionHandler(
                            activity,
                            0,
                        ),
                        myList = categoryTemplate
                    )

                    // Built-in text templates, shown as an extra category before the fetched ones
                    val list = listOf(
                        Template(
                            "static_back_image_1",
                            "static_back_thumb_image_1",
                            "template_text_image/static_text_1.png",
                            "static_front_thumb_image_1",
                            "static_1",
                            "0",
                            "0",
                            "0",
                            "0",
                            "Static 1",
                            true
                        ),
                        Template(
                            "static_back_image_2",
                            "static_back_thumb_image_2",
                            "template_text_image/static_text_2.png",
                            "static_front_thumb_image_2",
                            "static_2",
                            "0",
                            "0",
                            "0",
                            "0",
                            "Static 2",
                            true
                        ),
                        Template(
                            "static_back_image_3",
                            "static_back_thumb_image_3",
                            "template_text_image/static_text_3.png",
                            "static_front_thumb_image_3",
                            "static_3",
                            "0",
                            "0",
                            "0",
                            "0",
                            "Static 3",
                            true
                        ),
                        Template(
                            "static_back_image_4",
                            "static_back_thumb_image_4",
                            "template_text_image/static_text_4.png",
                            "static_front_thumb_image_4",
                            "static_4",
                            "0",
                            "0",
                            "0",
                            "0",
                            "Static 4",
                            true
                        ),
                        Template(
                            "static_back_image_5",
                            "static_back_thumb_image_5",
                            "template_text_image/static_text_5.png",
                            "static_front_thumb_image_5",
                            "static_5",
                            "0",
                            "0",
                            "0",
                            "0",
                            "Static 5",
                            true
                        ),
                    )
                    // The built-in category is added only to the adapter list, not to
                    // activity.template. The click handler treats position "0" as a text template
                    // and never indexes it.
                    val listOf =
                        listOf(
                            CategoryTemplate(
                                "Static Text",
                                "0",
                                list
                            )
                        )
                    // The text category comes first, as row "0"; the fetched ones follow as rows
                    // "1".., which TemplateActionHandler reads as category_template[row - 1].
                    adapter.myList = listOf + categoryTemplate
                    // Attached only after myList holds the combined list, so the first layout
                    // already shows the text category at row 0 and the first fetched category at
                    // row 1.
                    activity.binding.recyclerView.adapter = adapter
                }
            }

            else -> {
                // Any mode other than 0 carries the error, shown as text. Only the spinner is
                // cleared; the list keeps whatever it showed before.
                val s = p1.toString()
                val i = TemplateActivity.INITIAL_STATE
                activity.binding.progressBar.visibility = View.GONE
                // Only logged; the user sees no message, and activity.template keeps any earlier
                // value.
                Log.d("template_api_error : ",s )
            }
        }
    }
}
