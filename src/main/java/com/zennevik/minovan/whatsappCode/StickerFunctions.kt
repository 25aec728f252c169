/*
 * Keeps the sticker packs and created-pack records held by PersonStore in step with files under
 * the app's files directory. Each helper reads the whole list from PersonStore, edits entries
 * matched by identifier, and writes the list back with the matching setter. Changes persist only
 * through that final set call.
 */
package com.zennevik.minovan.whatsappCode

import android.content.Context
import android.graphics.BitmapFactory
import com.zennevik.minovan.model.CreatedPackModel
import app.callbacks2.PersonStore
import app.callbacks2.debugLog
import fileio.FileOps
import app.utils.BitmapSaver
import java.io.File

/**
 * Casts the pack's list to ArrayList and adds to it in place, then reassigns it so the setter
 * recomputes totalSize. The pack is saved before the tray check and saved again if tray images are
 * made, so its version rises by two in that case.
 */
fun addGifStickerToStickerPack(context: Context,stickerPack: StickerPack,extraFileName:String,imageId:String){
    var stickerPackList: ArrayList<Sticker> = stickerPack.stickers as ArrayList<Sticker>
    stickerPackList.add(Sticker(extraFileName, arrayListOf(), imageId))
    stickerPack.stickers=stickerPackList
    updateStickerPack(stickerPack)
    // An empty tray file name means there is no tray yet. The new sticker's file under
    // filesDir/identifier/extraFileName is decoded and used for both the tray icon and the tray
    // image, and the returned name is stored.
    if(stickerPack.trayImageFile.length == 0){
        var bitmap=BitmapFactory.decodeFile(File(context.filesDir, stickerPack.identifier+"/"+extraFileName).absolutePath)
        BitmapSaver.saveTrayIcon(context,bitmap,stickerPack.identifier)
        stickerPack.trayImageFile = BitmapSaver.saveTrayImage(context,bitmap, stickerPack.identifier)
        updateStickerPack(stickerPack)
    }

}
fun addStickerPack(pack: StickerPack) {
    val allStickerPacks: MutableList<StickerPack> = PersonStore.get().stickerPacks
    allStickerPacks.add(pack)
    PersonStore.get().setStickerPacks(allStickerPacks)
}

fun deleteStickerPackById(context: Context,identifier:String) {
    debugLog("delete "+identifier)
    FileOps.deleteDirectory(File(context.filesDir,identifier))
    val allStickerPacks: MutableList<StickerPack> = PersonStore.get().stickerPacks
    // Only the first pack with this identifier is removed; breaking right after removeAt stops the
    // loop from reading shifted indices.
    for (i in allStickerPacks.indices) {
        if (allStickerPacks[i]
            .identifier == identifier) {
            allStickerPacks.removeAt(i)
            break
        }
    }
    PersonStore.get().setStickerPacks(allStickerPacks)
}

fun getCreatedPackById(identifier: String): CreatedPackModel? {
    val createdPacks = PersonStore.get().createdPacks
    for (createdPack in createdPacks) {
        if (createdPack.identifier == identifier) {
            return createdPack
        }
    }
    return null
}

fun getStickerPackById(identifier: String): StickerPack? {
    val stickerPacks = PersonStore.get().stickerPacks
    for (stickerPack in stickerPacks) {
        if (stickerPack.identifier == identifier) {
            return stickerPack
        }
    }
    return null
}


// Only the first pack whose unique key matches counts; it is returned only when marked as created.
fun getStickerPackByUniqueId(uniqueId: String): StickerPack? {
    val stickerPacks = PersonStore.get().stickerPacks
    for (stickerPack in stickerPacks) {
        val createdPackById = getCreatedPackById(stickerPack.identifier)
        // A pack with no created record gives null here, which never equals the non-null uniqueId,
        // so that pack is skipped.
        if(createdPackById?.uniqueKey==uniqueId){
            if (createdPackById?.isCreated==true) {
                return stickerPack
            }else{
                return null
            }
        }
    }
    return null
}

fun updateCreatedPack(pack:CreatedPackModel){
    val allStickerPacks: MutableList<CreatedPackModel> = PersonStore.get().createdPacks
    for (i in allStickerPacks.indices) {
        val curStickerPack = allStickerPacks[i]
        // Every record with this identifier is replaced; if none matches, nothing is added.
        if (curStickerPack.identifier == pack.identifier) {
            allStickerPacks[i] =pack
        }
    }
    PersonStore.get().setCreatedPacks(allStickerPacks)
}

fun updateStickerPack(pack: StickerPack) {
    val allStickerPacks: MutableList<StickerPack> = PersonStore.get().stickerPacks
    for (i in allStickerPacks.indices) {
        val curStickerPack = allStickerPacks[i]
        if (curStickerPack.identifier == pack.identifier) {
            // A null or empty version counts as "1", so the saved version becomes "2", and a
            // stored "5" becomes "6". A non-numeric version makes toInt throw before the list is
            // saved.
            if(pack.imageDataVersion.isNullOrEmpty()){
                pack.imageDataVersion="1"
            }
            var version=(pack.imageDataVersion.toInt()+1).toString()
            pack.imageDataVersion=version
            allStickerPacks[i] = pack
        }
    }
    PersonStore.get().setStickerPacks(allStickerPacks)
}
