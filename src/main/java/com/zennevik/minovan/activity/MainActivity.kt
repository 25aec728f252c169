/*
 * Hosts the main tabbed screen. It starts an in-app update check, fetches remote ad switches, and
 * asks for notification permission and ad consent. It then keeps three fragments in one container
 * and swaps which one is visible. The fragments and ad flags live in the companion object, so they
 * are shared across activity instances and outlive any one of them. On a fresh start onCreate adds
 * the three fragments hidden and shows Home; after that, showFragment mostly toggles visibility by
 * tag. onDestroy unregisters the install listener that onCreate registered, so both must use the
 * same inAppUpdateManager.
 */
package com.zennevik.minovan.activity

import app.ads.AppOpenAdManager
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import apphome.AppHomeFragment
import billing.AppComponent as BillingManager
import com.android.billingclient.api.B_2
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zennevik.minovan.R
import app.callbacks.ClickDispatcher
import app.callbacks3.Analytics
import app.callbacks3.LoginFragment
import databinding.ActivityMainBinding
import app.dialogs.LoadingDialog
import app.bratatro.FacetStickerFragment
import minovan.home.HomeFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import manager.AppManager
import app.sticker.ui3.MyPacksFragment
import search.SearchFragment

class MainActivity : AppCompatActivity() {
    /**
     * Set in onCreate and read again in onDestroy to unregister the same listener.
     */
    private lateinit var inAppUpdateManager: B_2
    lateinit var binding: ActivityMainBinding
    /**
     * A LoginFragment created with the activity; onBackPressed checks whether it is attached and
     * removes it if so.
     */
    private val currentFragment : LoginFragment = LoginFragment()
    private val handler = Handler(Looper.getMainLooper())
    val billingManager by lazy { BillingManager(this) }
    /**
     * The same request code is given to B_2 and to startUpdateFlowForResult.
     */
    private val updateRequestCode = 10
    val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Runs during construction, before onCreate. Fetched values are reused for up to 3600 seconds,
     * so fetchAndActivate in onCreate reaches the network at most about once an hour and otherwise
     * activates cached values.
     */
    init {
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(settings)
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches the STARTED state.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
    }

    /**
     * Shared across the process: PromptAIActivity reads showAds from here, and the remote-config
     * listener overwrites the native and banner flags.
     */
    companion object {
        var isInterstitialShown = false
        var isNativeAdEnabled = true
        var isBannerAdEnabled = true
        var showAds : Boolean = true
        /** Whether the create sheet offers its third row, the AI prompt sticker. */
        var showOptionThree = true
        val instance = Analytics()

        /**
         * Created once per process and shared by every MainActivity instance; onCreate and the
         * navigation listener pass these same objects to showFragment.
         */
        val homeFragment = HomeFragment()
        val searchFragment = SearchFragment()
        val myPackFragment = MyPacksFragment()
        val facetStickerFragment = FacetStickerFragment()
        val nativeAdsFragment = Fragment()
        val createFragment = AppHomeFragment()


    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        inAppUpdateManager = B_2(this, updateRequestCode)
        val appUpdateManager = inAppUpdateManager.c as AppUpdateManager
        // The flow starts only when an update is available and the flexible type is allowed; a
        // flexible update downloads while the app stays usable.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                @Suppress("DEPRECATION")
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, updateRequestCode)
            }
        }
        // The listener registered here is removed in onDestroy with the same cast, so the two
        // calls must stay paired.
        appUpdateManager.registerListener(inAppUpdateManager.d as InstallStateUpdatedListener)

        GlobalScope.launch {
            delay(1000)
        }

        // Both flags keep their default of true unless the fetch succeeds. The listener is tied to
        // this activity, so it is dropped if the activity stops first.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                isNativeAdEnabled = remoteConfig.getBoolean("is_native_ad_home_enabled")
                isBannerAdEnabled = remoteConfig.getBoolean("is_banner_ad_all_enabled")
            }
        }

        val loadingDialog = LoadingDialog(this@MainActivity, "Please wait...")

        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that, no request is
        // made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
            ) {

                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        // Marks the user as not under the age of consent. The form is loaded, and shown only when
        // required, after the consent info update succeeds.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        val consentInformation = UserMessagingPlatform.getConsentInformation(this)

        consentInformation.requestConsentInfoUpdate(this, params, ConsentInformation.OnConsentInfoUpdateSuccessListener {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
            }
        }, ConsentInformation.OnConsentInfoUpdateFailureListener {

        })

        AppManager.getInstance().initialize()
        AppManager.getInstance().preload()



        // Setting the home tab also fires the listener below, which shows Home. Create is shown
        // next, so it ends up as the visible fragment.
        binding.fab.setOnClickListener {
            binding.bottomNavigationView.selectedItemId = R.id.home
            showFragment(createFragment, "Create")
            ClickDispatcher(this, 4).onClick(it)
        }


        // Returning true marks the item as selected; any other item ID returns false and the
        // selection does not change.
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.home -> {
                    showFragment(homeFragment, "Home")
                    true
                }

                R.id.my_pack -> {
                    showFragment(myPackFragment, "MyPack")
                    true
                }

                R.id.create -> {
                    showFragment(createFragment, "Create")
                    true
                }

                else -> false
            }
        }

        // These arguments are set before the adds below, because setArguments throws once a
        // fragment is added and its state has been saved.
        val bundle = Bundle().apply {
            putBoolean("isSave", false)
            putBoolean("isFavouriteIconShow", true)
        }


        myPackFragment.arguments = bundle

        val bundle1 = Bundle().apply {
            putBoolean("isShowNativeAds", true)
        }
        nativeAdsFragment.arguments = bundle1

        // Only on a fresh start: after recreation the fragment manager restores its own fragments,
        // and adding them again would duplicate the tags.
        if (savedInstanceState == null) {
            // commitNow runs each add synchronously, so the fragments are attached before
            // showFragment looks them up. allowStateLoss avoids a crash if state was already
            // saved.
            supportFragmentManager.commitNow(allowStateLoss = true) {
                add(R.id.fragment, homeFragment, "Home")
                hide(homeFragment)
            }
            supportFragmentManager.commitNow(allowStateLoss = true) {
                add(R.id.fragment, createFragment, "Create")
                hide(createFragment)
            }

            supportFragmentManager.commitNow(allowStateLoss = true) {
                add(R.id.fragment, myPackFragment, "MyPack")
                hide(myPackFragment)
            }
            showFragment(homeFragment, "Home")

        }


        // An extra of "1" starts the remove_ads purchase; any other value, or none, does nothing.
        val purchaseStatus = intent.getStringExtra("in_app_purchase_status")
        if (purchaseStatus != null) {
            if (purchaseStatus == "1") {
                billingManager.launchPurchase(this, "remove_ads") { }
            }
        }

    }

    /**
     * Shows the fragment with the given tag and hides every other added fragment in one
     * transaction. The fragment is added only when its tag is not found and the instance is not
     * added, which prevents a second copy. Example: showFragment(myPackFragment, "MyPack") after
     * setup finds "MyPack" present, skips the add, shows it, and hides Home and Create.
     */
    fun showFragment(fragment: Fragment, tag: String ) {

        supportFragmentManager.commit {

            if (supportFragmentManager.findFragmentByTag(tag) == null && !fragment.isAdded) {
                add(R.id.fragment, fragment, tag)
            }

            // Matching is by tag, not by instance: whatever fragment holds the tag is shown, and
            // fragments with no tag are hidden.
            supportFragmentManager.fragments.forEach { it1 ->

                if (it1.tag == tag) {
                   show(it1)
                } else {
                    if (it1.isAdded) {
                        hide(it1)
                    }
                }
            }


        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (!this::inAppUpdateManager.isInitialized) {
            throw UninitializedPropertyAccessException("lateinit property inAppUpdateManager has not been initialized")
        }
    }

    /**
     * When currentFragment is attached, back removes it, restores the bottom bar and selects Home
     * instead of leaving. Otherwise it clears AppOpenAdManager.isShowingAd and falls through to
     * the default back handling.
     */
    override fun onBackPressed() {

        if (currentFragment.isAdded) {

            binding.bottomNavigationView.visibility = View.VISIBLE
            binding.bottomNavigationView.selectedItemId = R.id.home
            supportFragmentManager.commit {
                remove(currentFragment)
           }
            return
        } else {
            AppOpenAdManager.isShowingAd = false
        }

        super.onBackPressed()
    }

    /**
     * Unregisters the listener added in onCreate, so the update manager stops calling it after
     * this activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        (inAppUpdateManager.c as AppUpdateManager).unregisterListener(inAppUpdateManager.d as InstallStateUpdatedListener)
    }



}
