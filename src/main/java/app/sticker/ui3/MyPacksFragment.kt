/*
 * Shows the user's sticker packs and favourites on one screen, choosing which packs appear from
 * the stored publisher details and the fragment's arguments. onCreate registers the
 * activity-result launcher and onCreateView inflates the binding. onViewCreated reads the
 * arguments and wires the click and tab listeners. It then either builds the pack list at once or
 * first requests the publisher's pack list from the server behind a loading dialog.
 * refreshPackList runs from onViewCreated and again on every onStart: it rebuilds the adapter,
 * starts one task per stored pack and switches the header, empty, profile and card layouts by the
 * filtered pack count, while onResume fetches the publisher profile when both publisher fields are
 * set.
 */
package app.sticker.ui3

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdLoader
import com.zennevik.minovan.R
import com.zennevik.minovan.whatsappCode.getCreatedPackById

import app.callbacks2.PersonStore
import app.callbacks2.SwitchSupplier
import app.callbacks2.activityStack
import app.callbacks2.debugLog
import app.callbacks2.launchInScope
import app.callbacks2.subscribeWithShortRetry
import app.callbacks3.ResultCallback
import app.callbacks3.StickerPackTask
import app.adapters.StickerPackAdapter4
import app.adapters.MultiTypeAdapter2
import app.editor.TemplateActionHandler
import app.sticker.ui.StickerDialogs
import app.network.StickerApi
import app.databinding.FragmentMyPacksBinding
import app.dialogs.LoadingDialog
import billing.AppComponent

import listeners.ConsumerAdapter
import kotlinx.coroutines.Dispatchers

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MyPacksFragment : Fragment() {
    /**
     * Set in onCreateView, so every view access in the later lifecycle methods and in
     * refreshPackList depends on that having run first.
     */
    lateinit var binding: FragmentMyPacksBinding
    /**
     * Registered in onCreate with StartActivityForResult, so it launches Intents;
     * whatsAppStickerActivity hands it out under that type.
     */
    private lateinit var launcher: ActivityResultLauncher<*>
    private lateinit var myPackListView: RecyclerView
    lateinit var myPackAdapter: StickerPackAdapter4
    var isStickerToOtherPack: Boolean? = null
    /**
     * When true, the screen is used to pick a pack to save into: the action buttons hide, the save
     * layout shows, and refreshPackList filters by isAnimated, which it then needs to be non-null.
     */
    var isSave = false
    var isAnimated: Boolean? = null

    /**
     * Filled from PersonStore in onViewCreated; refreshPackList treats both being empty strings as
     * having no publisher profile.
     */
    var publisherId: String? = null
    var publisherName: String? = null
    /**
     * Assigned in onViewCreated before the loading task is launched and before getDialog shows it.
     */
    lateinit var dialog: LoadingDialog
    /**
     * Passed to the adapter as createdOnly; onViewCreated sets it true in save mode or when no
     * publisher is stored, and false for a publisher outside save mode.
     */
    var showAllPacks = false

    val coroutineScope = CoroutineScope(Dispatchers.IO)


    /**
     * The property dialog already generates a JVM getter named getDialog, so this function is
     * renamed on the JVM to keep the two signatures from clashing.
     */
    @JvmName("loadingDialog")
    private fun getDialog(): LoadingDialog = dialog


    /**
     * Three columns; an empty favourites list hides the grid, but the layout manager and adapter
     * are attached either way.
     */
    fun setupFavouritesGrid() {
        val favourites = PersonStore.getInstance().getFavourites()
        debugLog(
            "favourite_size"+ favourites .size.toString()
        )
        if (favourites.size == 0) {
            binding.favouritesRecyclerView.visibility = View.GONE
        } else {
            binding.favouritesRecyclerView.visibility =View.VISIBLE
        }

        binding.favouritesRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        val favoritesAdapter = MultiTypeAdapter2(
            items = favourites,
            onStickerClick = PackResultCallback(this, 10),
            onStickerLongClick = PackResultCallback(this, 11)
        )
        binding.favouritesRecyclerView.adapter = favoritesAdapter
    }

    /**
     * lazy runs the provider once on first read of stickerViewModel; lazyValue below invokes the
     * same provider with the same number on its own and casts the result, so the two hold separate
     * results.
     */
    private val stickerViewModel by lazy(ShareDialogProvider(this, 6))

    /** The billing component (remove-ads state and purchase), made on first use. */
    val lazyValue = lazy { ShareDialogProvider(this, 6)() as AppComponent }



    /**
     * Replaces the adapter on each call, starts a task per stored pack, then sets visibility from
     * the filtered packs: save mode splits by animated flag, otherwise all packs are used.
     */
    fun refreshPackList() {
        myPackAdapter = StickerPackAdapter4(
            filterAnimated = isSave,
            animatedFilter = isAnimated,
            createdOnly = showAllPacks,

            clickListener = TemplateActionHandler(this, 1)
        )
        myPackListView.adapter = myPackAdapter
        // The count is taken once before the loop, while each iteration reads the list from
        // PersonStore again by index.
        val packCount = PersonStore.getInstance().getAllPacks().size
        for (index in 0 until packCount) {
            val identifier = PersonStore.getInstance().getAllPacks()[index].identifier
            // Each stored pack's identifier gets its own StickerPackTask and PackActionCallback,
            // with lifecycleScope as the scope passed in.
            launchInScope(
                coroutineScope = lifecycleScope,
                supplier = SwitchSupplier(5),
                firstCallback = StickerPackTask(12, this@MyPacksFragment, identifier),
                callback = PackActionCallback(this@MyPacksFragment, identifier, 1)
            )
        }
        debugLog(
            "all pack size is " + PersonStore.getInstance().getAllPacks().size.toString()
        )
        if (isSave) {
            binding.packsCard.visibility = View.GONE
            // A local non-null copy of the field; the !! throws if it is null, which only happens
            // when the fragment had no arguments.
            val isAnimated = isAnimated!!
            if (isAnimated) {
                val animatedPacks =
                    PersonStore.getInstance().getAllPacks()
                        .filter { it.animatedStickerPack }

                // With no publisher, only packs that have a created-pack record with empty
                // uniqueKey and privateKey stay; for example three animated packs, one without a
                // record, one with a uniqueKey and one with both keys empty, leave one.
                val animatedResultPack =
                    if (publisherId.toString().isEmpty() && publisherName.toString().isEmpty()) {

                        // only packs created here that have no unique or private key
                        animatedPacks.filter {
                            val createdPackModel =
                                getCreatedPackById(it.identifier)
                            createdPackModel != null && createdPackModel.uniqueKey.isEmpty() && createdPackModel.privateKey.isEmpty()
                        }
                    } else {
                        animatedPacks
                    }

                with(binding) {
                    if (animatedResultPack.isEmpty()) {
                        packsHeader.visibility = View.GONE
                        emptyLayout.visibility = View.VISIBLE
                        packsLayout.visibility = View.GONE
                        profileLayout.visibility = View.GONE


                    } else {
                        packsHeader.visibility = View.VISIBLE
                        emptyLayout.visibility = View.GONE
                        packsLayout.visibility = View.VISIBLE
                        // In save mode, the profile row with "Create Profile" shows only when a
                        // publisher field is non-empty, and its image stays hidden.
                        if (publisherId.toString().isEmpty() && publisherName.toString().isEmpty()) {
                            profileLayout.visibility = View.GONE
                        } else {
                            profileLayout.visibility = View.VISIBLE
                            profileImage.visibility = View.GONE
                            profileText.text = "Create Profile"
                        }

                    }
                }

            } else {
                // Same filtering and visibility rules as the animated branch, applied to packs
                // whose animatedStickerPack is false.
                val staticPacks =
                    PersonStore.getInstance().getAllPacks()
                        .filter { !it.animatedStickerPack }


                val staticResultPack =
                    if (publisherId.toString().isEmpty() && publisherName.toString().isEmpty()) {
                        // only packs created here that have no unique or private key
                        staticPacks.filter {
                            val createdPackModel =
                                getCreatedPackById(it.identifier)
                            createdPackModel != null && createdPackModel.uniqueKey.isEmpty() && createdPackModel.privateKey.isEmpty()
                        }
                    } else {
                        staticPacks
                    }

                with(binding) {
                    if (staticResultPack.isEmpty()) {
                        packsHeader.visibility = View.GONE
                        emptyLayout.visibility = View.VISIBLE
                        packsLayout.visibility = View.GONE
                        profileLayout.visibility = View.GONE

                    } else {
                        packsHeader.visibility = View.VISIBLE
                        emptyLayout.visibility = View.GONE
                        packsLayout.visibility = View.VISIBLE
                        if (publisherId.toString().isEmpty() && publisherName.toString().isEmpty()) {
                            profileLayout.visibility = View.GONE
                        } else {
                            profileLayout.visibility = View.VISIBLE
                            profileImage.visibility = View.GONE
                            profileText.text = "Create Profile"
                        }
                    }
                }
            }
        } else {
            // Outside save mode every stored pack is considered, and the card is shown first and
            // then hidden or kept by the checks below.
            binding.packsCard.visibility = View.VISIBLE
            val allPacks = PersonStore.getInstance().getAllPacks()
            val result_packs =
                if (publisherId.toString().isEmpty() && publisherName.toString().isEmpty()) {
                    // only packs created here that have no unique or private key
                    allPacks.filter {
                        val createdPackModel = getCreatedPackById(it.identifier)
                        createdPackModel != null && createdPackModel.uniqueKey.isEmpty() && createdPackModel.privateKey.isEmpty()
                    }
                } else {
                    allPacks
                }
            // Four outcomes. With no publisher and no packs, only the empty layout shows. With no
            // publisher but packs, the list and a "Create Profile" row show and the card hides.
            // With a publisher, the card and list show only when packs exist.
            if (publisherId.toString().isEmpty() && publisherName.toString().isEmpty()) {
                if (result_packs.isEmpty()) {
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.packsLayout.visibility = View.GONE
                    binding.packsHeader.visibility = View.GONE
                    binding.profileLayout.visibility = View.GONE
                    binding.packsCard.visibility = View.GONE

                } else {
                    binding.emptyLayout.visibility = View.GONE
                    binding.packsLayout.visibility = View.VISIBLE
                    binding.packsHeader.visibility = View.VISIBLE
                    binding.packsCard.visibility = View.GONE

                    binding.profileLayout.visibility = View.VISIBLE
                    binding.profileImage.visibility = View.GONE
                    binding.profileText.text = "Create Profile"
                }
            } else {
                // This branch leaves profileLayout as it was; onResume makes it visible when both
                // publisher fields are set.
                if (result_packs.isEmpty()) {
                    binding.packsHeader.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.packsLayout.visibility = View.GONE
                    binding.packsCard.visibility = View.GONE

                } else {
                    binding.packsHeader.visibility = View.VISIBLE
                    binding.emptyLayout.visibility = View.GONE
                    binding.packsLayout.visibility = View.VISIBLE
                    binding.packsCard.visibility = View.VISIBLE

                }
            }

        }
    }


    /**
     * Passing a null pack opens the details dialog for a new pack; isSticker is used both as the
     * pack's public flag and by the action that runs once the pack is created.
     */
    fun showCreatePackDialog(isSticker:Boolean) {

        StickerDialogs.showPackDetails(
            context = requireContext(),
            layoutInflater = layoutInflater,
            pack = null,
            isPublic = isSticker,
            onPackCreated = OpenStickerDetailAction(this,isSticker)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration has to happen before the fragment reaches the started state, which doing it
        // in onCreate ensures.
        launcher = registerForActivityResult(StartActivityForResult(),ResultAdListener( this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container; the root returned here is the view onViewCreated later
        // receives.
        binding= FragmentMyPacksBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val publisherId = PersonStore.getInstance().getPublisherId()
        val publisherName =  PersonStore.getInstance().getPublisherName()
        // The profile is requested only when both stored values are non-empty, and the row is made
        // visible before the call returns.
        if (publisherId.isNotEmpty() && publisherName.isNotEmpty()) {
            binding.profileLayout.visibility = View.VISIBLE
            val call = StickerApi.helper.getViewProfile(
                publisherId,
                publisherName

            )
            requireActivity().subscribeWithShortRetry(
                call = call,
                onSuccess = PackResultCallback(this , 1),
                onError = ResultCallback(24),
                onFinally =SwitchSupplier(5)
            )
        }

    }

    override fun onStart() {
        super.onStart()
        // onStart follows onViewCreated, so returning to the screen rebuilds the list from
        // PersonStore; on first show this repeats any refresh onViewCreated already did.
        refreshPackList()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Creates or reuses the StickerViewModel in the activity's ViewModel store, so it is
        // shared with that activity.
        ViewModelProvider(requireActivity()).get(
        StickerViewModel::class.java)
        // A mutable box, so the AdLoader can be handed to PremiumGateTask after it is built.
        val adLoaderRef = Ref.ObjectRef<AdLoader>()
        adLoaderRef.element=AdLoader.Builder(requireActivity(),  getString(R.string.native_ad_id)).forNativeAd(
            ResultAdListener(this)
        ).build()
        // Passed as an unevaluated Lazy, so the provider runs only if the premium check reads it.
        val premiumStatus = lazy(ShareDialogProvider(this, 0))


        GlobalScope.launch(
            block = { PremiumGateTask(premiumStatus, adLoaderRef).check() },
        )


        dialog= LoadingDialog(activity = requireActivity() , message="Please wait...")
        GlobalScope.launch(block = { LoadingStateTask(this@MyPacksFragment).load() } )
        publisherId = PersonStore.getInstance().getPublisherId()
        publisherName =  PersonStore.getInstance().getPublisherName()

        myPackListView = binding.packsRecyclerView
        myPackListView.layoutManager = LinearLayoutManager(requireActivity())
        // The !! throws when the fragment has no arguments; a missing key reads as false, so
        // isAnimated and isStickerToOtherPack are non-null whenever arguments exist.
        isSave = arguments?.getBoolean("isSave")!!
        isAnimated = arguments?.getBoolean("isAnimated")
        isStickerToOtherPack = arguments?.getBoolean("isStickerToOtherPack")
        val showHeartIcon = arguments?.getBoolean("isFavouriteIconShow")!!
        if(!showHeartIcon){
            binding.favouriteButton.visibility = View.GONE
        }
        // Save mode lists every pack, hides the title and both action buttons, and refreshes at
        // once without waiting for the server.
        if (isSave) {
            showAllPacks=true
            binding.primaryButton.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.secondaryButton.visibility = View.GONE
            binding.saveLayout.visibility = View.VISIBLE
            refreshPackList()

        }

        // With a stored publisher, the loading dialog shows while the pack list is fetched, and
        // the outcome goes to the success or error callback before the finally provider runs.
        if (publisherId.toString().isNotEmpty() && publisherName.toString().isNotEmpty()) {
            if(!isSave){showAllPacks=false}

            getDialog().show()
            val call = StickerApi.helper.getPackList(
                publisherId.toString(),
                publisherName.toString()

            )
            requireActivity().subscribeWithShortRetry(
                call = call,
                onSuccess =PackResultCallback(this,2),
                onError = PackResultCallback(this,3),
                onFinally = ShareDialogProvider(this,1)
            )
        } else {
            // Without a publisher there is no server call, so every pack is shown and the list is
            // built immediately.
            showAllPacks=true
            refreshPackList()


        }


        binding.packsHeader.setOnClickListener(ClickHandler(this,0))

        binding.actionButton.setOnClickListener(ClickHandler(this,1))
        binding.primaryButton.setOnClickListener(ClickHandler(this, 2))


        binding.secondaryButton.setOnClickListener(ClickHandler(this, 3))


        binding.profileLayout.setOnClickListener(ClickHandler(this,4))
        binding.favouriteButton.setOnClickListener(ClickHandler(this, 5))
        val publisherid = PersonStore.getInstance().getPublisherId()
        val stack = activityStack
        val publisherNameIsAvailable =PersonStore.getInstance().getPublisherName()
        // The tab is selected before the listener is added, so the listener is not told of this
        // initial selection.
        binding.tabLayout.getTabAt(1)?.select()
        binding.tabLayout.addOnTabSelectedListener( ConsumerAdapter(this, 3))

    }

    /** The WhatsApp add-pack launcher, under the name TemplateActionHandler reads. */
    @Suppress("UNCHECKED_CAST")
    val whatsAppStickerActivity
        get() = launcher as androidx.activity.result.ActivityResultLauncher<android.content.Intent>
}
