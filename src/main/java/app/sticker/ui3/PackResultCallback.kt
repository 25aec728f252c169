/*
 * Result handlers that the fragment passes to network calls and background tasks, each instance
 * bound to one kind for its lifetime. invoke casts its argument to the type its kind expects, so
 * an argument of the wrong type throws ClassCastException. Most kinds close the fragment's shared
 * progress dialog, which the unlike branch opens before it builds the kind 7 and kind 8 handlers
 * for its own request. Kind 2 brings the local packs in line with the server list: it imports
 * unknown packs, refreshes known ones and deletes uploaded packs the server no longer lists.
 */
package app.sticker.ui3

import android.content.Intent
import android.widget.Toast
import app.ads.AdManager
import app.callbacks2.PersonStore
import app.callbacks2.SwitchSupplier
import app.callbacks2.debugLog
import app.callbacks2.launchInScope
import app.callbacks2.subscribeWithShortRetry
import app.callbacks3.ResultCallback
import app.callbacks3.StickerPackTask
import androidx.lifecycle.lifecycleScope
import com.zennevik.minovan.R
import com.zennevik.minovan.model.CreatedPackModel
import com.zennevik.minovan.model.MixStickerPackModel
import com.zennevik.minovan.model.PackDetail
import com.zennevik.minovan.model.PackLikeUnlike
import com.zennevik.minovan.model.StickerPackList
import com.zennevik.minovan.model.ViewProfile
import com.zennevik.minovan.whatsappCode.Sticker
import com.zennevik.minovan.whatsappCode.StickerPack
import com.zennevik.minovan.whatsappCode.addStickerPack
import com.zennevik.minovan.whatsappCode.deleteStickerPackById
import com.zennevik.minovan.whatsappCode.getCreatedPackById
import com.zennevik.minovan.whatsappCode.getStickerPackByUniqueId
import com.zennevik.minovan.whatsappCode.updateCreatedPack
import com.zennevik.minovan.whatsappCode.updateStickerPack
import java.io.File
import app.network.ApiClient

/**
 * Dispatches on kind. 0 shows an error, 1 fills the profile header, 2 syncs the server pack list,
 * 3, 4, 6 and 8 only dismiss the dialog, 5 is backup success, 7 a like/unlike reply, 9 an adapter
 * refresh, 10 an ad before task 13. Any other kind unlikes a favourite. The error kinds (0, 3, 4, 6,
 * 8) take a String or the Throwable an error callback gets, and read its message.
 */
class PackResultCallback(
    private val fragment: MyPacksFragment,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // messageOf gives the text for either a String or a Throwable. The dialog closes
                // before the toast shows the error.
                val error = messageOf(value)
                fragment.dialog.dismiss()
                Toast.makeText(fragment.requireActivity(), error, Toast.LENGTH_SHORT).show()
            }
            1 -> {
                val profile = value as ViewProfile
                debugLog("username_mypack " + profile.name)
                // Each space becomes a line break, so "Ann Lee" is shown on two lines in the
                // header.
                fragment.binding.usernameText.text = profile.name.replace(" ", "\n")
                // Glide loads profile_image into the header image, shows the logo drawable while
                // it loads, and ties the request to this activity.
                val activity = fragment.requireActivity()
                (com.bumptech.glide.Glide.get(activity).requestManagerRetriever
                    .get(activity)
                    .load(profile.profile_image)
                    .placeholder(R.drawable.logo) as com.bumptech.glide.RequestBuilder<*>)
                    .into(fragment.binding.profileImage)
            }
            2 -> {
                val pack = value as StickerPackList
                val favourites = pack.stickerpack
                fragment.dialog.dismiss()
                // An empty server list skips both the import loop and the deletion pass, so an
                // empty reply never deletes local packs.
                if (favourites.isNotEmpty()) {
                    for (publisher in favourites) {
                        // The local identifier is the pack name with spaces turned into
                        // underscores, so "My Cats" becomes "My_Cats".
                        val name = publisher.name.replace(" ", "_")
                        // The lookup by unique_key decides the branch: null means the pack is new
                        // here and gets imported; otherwise the local pack is updated.
                        val stickerPack = getStickerPackByUniqueId(publisher.unique_key)
                        if (stickerPack == null) {
                            // is_animated comes as a string, and only exactly "1" counts as
                            // animated.
                            val animated = publisher.is_animated == "1"
                            val newPack = StickerPack(
                                name, publisher.name, publisher.publisher,
                                "custom_tray.webp", "", "", "", "", "1",
                                animated,
                            )
                            // The list is read, extended with a record that has isCreated set to
                            // true, and assigned back through the store property. is_public must
                            // parse as an integer or toInt throws.
                            val createdPacks = PersonStore.instance.createdPacks
                            createdPacks.add(CreatedPackModel(name, publisher.id, publisher.unique_key, publisher.private_key, publisher.is_public.toInt(), "", true, animated))
                            PersonStore.instance.createdPacks = createdPacks
                            // The loader receives the same newPack instance that gets its sticker
                            // list and is added to the store in the lines below.
                            coroutines.CoroutineLauncher.launch(fragment.coroutineScope, null, StickerPackLoader(publisher, fragment, name, newPack), 3)
                            val values = ArrayList<Sticker>()
                            for (image in publisher.c_images.indices) {
                                val cImage = publisher.c_images[image]
                                // The file name is the text after the last '/', so
                                // ".../packs/cat.webp" gives "cat.webp". With no '/' present,
                                // lastIndexOf returns -1 and the whole string is kept.
                                val s = cImage.image.substring(cImage.image.lastIndexOf('/') + 1)
                                val image2 = publisher.c_images[image]
                                values.add(Sticker(s, ArrayList(), image2.id))
                            }
                            newPack.stickers = values
                            addStickerPack(newPack)
                        } else {
                            // A pack found by unique key must also have a created-pack record, or
                            // the !! throws NullPointerException.
                            val pack2 = getCreatedPackById(stickerPack.identifier)!!
                            // The server's current keys and community id overwrite the record's
                            // values. updateCreatedPack then stores them.
                            pack2.uniqueKey = publisher.unique_key
                            pack2.privateKey = publisher.private_key
                            pack2.community_id = publisher.id
                            val values = ArrayList<Sticker>()
                            val cImages = publisher.c_images
                            for (imageIndex in cImages.indices) {
                                val image = cImages[imageIndex].image
                                val identifier = cImages[imageIndex].id
                                val substring = image.substring(image.lastIndexOf('/') + 1)
                                val stickerPath = stickerPack.identifier + "/" + substring
                                // Only download images that are not stored locally yet
                                if (!File(fragment.requireActivity().filesDir, stickerPath).exists()) {
                                    launchInScope(fragment.lifecycleScope, SwitchSupplier(5), PackImageSaver(stickerPack.identifier, image.substring(image.lastIndexOf('/') + 1), fragment, image), ResultCallback(25))
                                }
                                // The sticker entry is added whether or not its download is still
                                // running, so the list follows the server's image order.
                                values.add(Sticker(substring, ArrayList(), identifier))
                            }
                            // The sticker list is replaced as a whole, so local stickers absent
                            // from the server reply drop out of the pack.
                            stickerPack.stickers = values
                            updateStickerPack(stickerPack)
                            updateCreatedPack(pack2)
                        }
                    }
                    // Delete created packs that are no longer present on the server
                    val packs = PersonStore.instance.myPacks
                    for (index in packs.indices) {
                        val identifier = packs[index].identifier
                        // Every entry in myPacks needs a created-pack record here, or the !!
                        // throws.
                        val createdPackById = getCreatedPackById(identifier)!!
                        var isMissing = false
                        // A pack is a deletion candidate only when its uniqueKey is non-empty and
                        // isCreated is true. Packs with an empty key are always kept. For example,
                        // local keys A and B with server key A alone delete only the pack with B.
                        if (createdPackById.uniqueKey.isNotEmpty() && createdPackById.isCreated == true) {
                            isMissing = true
                            for (remoteIndex in favourites.indices) {
                                if (createdPackById.uniqueKey == favourites[remoteIndex].unique_key) isMissing = false
                            }
                        }
                        if (isMissing) deleteStickerPackById(fragment.requireActivity(), identifier)
                    }
                }
            }
            3 -> {
                // The message is discarded. Apart from closing the dialog, the only effect is the
                // cast in messageOf, which throws for an argument that is neither a String nor a
                // Throwable.
                messageOf(value)
                fragment.dialog.dismiss()
            }
            4 -> {
                messageOf(value)
                fragment.dialog.dismiss()
            }
            5 -> {
                // Only the type is checked. The detail's fields are not read.
                value as PackDetail
                fragment.dialog.dismiss()
                Toast.makeText(fragment.requireActivity(), "Backed Up Successfully", Toast.LENGTH_SHORT).show()
                // The list is refreshed so the backed-up pack shows its new state.
                fragment.refreshPackList()
            }
            6 -> {
                messageOf(value)
                fragment.dialog.dismiss()
            }
            7 -> {
                val like = value as PackLikeUnlike
                fragment.dialog.dismiss()
                // A toast appears only on status 1. Any other status just closes the dialog.
                if (like.status == 1) Toast.makeText(fragment.requireActivity(), like.message, Toast.LENGTH_SHORT).show()
            }
            8 -> {
                messageOf(value)
                fragment.dialog.dismiss()
            }
            9 -> {
                value as Boolean
                fragment.dialog.dismiss()
                // Redraws the whole adapter. The Boolean's value is not used.
                fragment.myPackAdapter.notifyDataSetChanged()
            }
            10 -> {
                // The intent may be null, but task 13 needs one: it goes unchanged to task 13, which
                // runs after the interstitial.
                val intent = value as Intent?
                AdManager.showInterstitialWhenAllowed(
                    StickerPackTask(13, fragment, intent!!),
                    fragment.requireContext(),
                )
            }
            else -> {
                // The argument is the favourite being removed, matched below by unique_key.
                val favourites = value as MixStickerPackModel
                val arrayList = PersonStore.instance.favourites
                val id = favourites.id
                // The dialog opens before the request. Kinds 7 and 8 close it when the reply or
                // the error arrives.
                fragment.dialog.show()
                val call =
                    ApiClient.instance.unlikeCommunityPack(
                        PersonStore.instance.personId,
                        PersonStore.instance.personName,
                        id,
                    )
                // The local list is edited right after the request is handed off, without waiting
                // for its result, so the grid changes even if the server call later fails.
                subscribeWithShortRetry(fragment.requireActivity(), call, PackResultCallback(fragment, 7), PackResultCallback(fragment, 8), SwitchSupplier(5))
                // Only the first entry with a matching unique_key is removed. The break also stops
                // iteration over indices that removeAt has shifted.
                for (index in arrayList.indices) {
                    val mixStickerPackModel = arrayList[index]
                    if (mixStickerPackModel.unique_key == favourites.unique_key) {
                        arrayList.removeAt(index)
                        break
                    }
                }
                // The shortened list is written back through the store property before the grid is
                // rebuilt from it.
                PersonStore.instance.favourites = arrayList
                fragment.setupFavouritesGrid()
            }
        }
        return Unit
    }

    /** The text of an error callback's argument: a String as it is, or a Throwable's message. */
    private fun messageOf(value: Any?): String? = if (value is Throwable) value.message else value as String
}
