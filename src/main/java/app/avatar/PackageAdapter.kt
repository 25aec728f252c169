/*
 * Lists avatar packages as cards that show a name, three counts and a premium badge, and
 * highlights the card at selectedPosition. Each bind also launches a coroutine in the supplied
 * scope to load SKU information for that row. The no-argument constructor leaves every lateinit
 * field unset, so the five-argument constructor, or manual assignment, must run before the list is
 * shown. onCreateViewHolder looks up the row's views by id one at a time and stops with the
 * resource name of the first one that is missing.
 */
package app.avatar

import bindings.PackageItemBinding
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.adapters.ItemClickListener
import app.avatar.listeners.PackageResponseHandler
import billing.AppComponent
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.zennevik.minovan.R
import com.zennevik.minovan.avatar.model.PackageList
import helpers.ViewBindingHelper

class PackageAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var packages: List<PackageList.Package>
    lateinit var avatarSelection: PackageResponseHandler
    lateinit var scope: CoroutineScope
    lateinit var listener: AppComponent
    lateinit var activity: Activity
    var selectedPosition = 0

    constructor(
        activity: Activity,
        packages: List<PackageList.Package>,
        avatarSelection: PackageResponseHandler,
        listener: AppComponent,
        scope: CoroutineScope
    ) : this() {
        this.activity = activity
        this.packages = packages
        this.avatarSelection = avatarSelection
        this.listener = listener
        this.scope = scope
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as PackageViewHolder).binding
        binding.name.text = packages[position].name
        // Each count is followed by a space and a string resource. For example, a picture value of
        // "12" becomes "12 " plus the pictures string.
        binding.picture.text = packages[position].picture +" "+ activity.getString(R.string.pictures)
        binding.style.text = packages[position].style +" "+ activity.getString(R.string.styles)
        binding.variation.text = packages[position].variation +" "+ activity.getString(R.string.variations)

        // A new load starts on every bind, including rebinds of the same position when the list
        // scrolls back to it.
        CoroutineLauncher.launch(scope, null, skuInfoLoader(this, position, holder), 3)

        // Only the exact string "yes" shows the badge; "Yes", null or any other value hides it.
        // Both branches set visibility, so a reused row never keeps a stale badge.
        val isPremium = packages[position].isPremium=="yes"
        val premium = binding.premium
        if (isPremium) premium.visibility = View.VISIBLE
        else premium.visibility = View.GONE

        // selectedPosition starts at 0, so the first package is highlighted until it changes. The
        // selected card gets a width-4 stroke in the highlight colour, and every other card a
        // width-3 grey one. Both branches reset the stroke because holders are reused.
        if (selectedPosition == position) {
            binding.card.apply {
                strokeColor = Color.parseColor("#01879F")
                strokeWidth = 4
            }
        } else {
            binding.card.apply {
                strokeColor = Color.parseColor("#CFCCCC")
                strokeWidth = 3
            }
        }

        holder.itemView.setOnClickListener(ItemClickListener(this, position, 9))
    }

    override fun getItemCount(): Int {
        return packages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.package_item, parent, false)
        // Every required view must be present; the first missing one is named in the error.
        var missingId = 2131296449
        // missingId is set just before each lookup. If that lookup returns null, missingId still
        // holds the id that failed, and the error reports it.
        if ((ViewBindingHelper.findChildViewById(2131296449, view) as TextView?) != null) {
            missingId = 2131296537
            val card = ViewBindingHelper.findChildViewById(2131296537, view) as MaterialCardView?
            if (card != null) {
                missingId = 2131297477
                val name = ViewBindingHelper.findChildViewById(2131297477, view) as TextView?
                if (name != null) {
                    missingId = 2131297478
                    val label = ViewBindingHelper.findChildViewById(2131297478, view) as TextView?
                    if (label != null) {
                        missingId = 2131297481
                        val picture = ViewBindingHelper.findChildViewById(2131297481, view) as TextView?
                        if (picture != null) {
                            missingId = 2131297482
                            val premium = ViewBindingHelper.findChildViewById(2131297482, view) as TextView?
                            if (premium != null) {
                                missingId = 2131297489
                                val style = ViewBindingHelper.findChildViewById(2131297489, view) as TextView?
                                if (style != null) {
                                    missingId = 2131297496
                                    val variation = ViewBindingHelper.findChildViewById(2131297496, view) as TextView?
                                    if (variation != null) {
                                        // The inflated root must be a LinearLayout, or the cast
                                        // throws. label goes into the binding, but
                                        // onBindViewHolder never writes to it.
                                        val binding = PackageItemBinding(
                                            view as LinearLayout, card, name, label, picture, premium, style,
                                            variation
                                        )
                                        return PackageViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
