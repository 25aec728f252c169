/*
 * Holds one sticker pack's metadata and sticker list and moves it through Android Parcels.
 * writeToParcel and the Parcel constructor handle the same fields in the same order, so any field
 * added or moved must change in both. The stickers setter keeps totalSize equal to the sum of
 * sticker sizes, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.zennevik.minovan.whatsappCode

import android.os.Parcel
import android.os.Parcelable

class StickerPack : Parcelable {
    var identifier: String
    var name: String
    var publisher: String
    var trayImageFile: String
    val publisherEmail: String
    val publisherWebsite: String
    val privacyPolicyWebsite: String
    val licenseAgreementWebsite: String
    var iosAppStoreLink = "https://appstore.example/app/sample-app/id0000000000?ls=1&mt=8"
    var androidPlayStoreLink = "https://play.example/store/apps/details?id=com.example.app"

     /**
      * Assigning a list resets totalSize and adds each sticker's size, so sizes 100 and 250 give
      * 350. Editing the list's contents without reassigning it leaves totalSize unchanged.
      */
     var stickers: List<Sticker> = emptyList()
         set(value){
             field=value
            this.totalSize=0
            for(sticker in value){
                totalSize+=sticker.size
            }
        }
    var totalSize: Long = 0
    var isWhitelisted:Boolean = false
    var avoidCache: Boolean = false
    /**
     * Kept as a decimal string because updateStickerPack parses it and increments it on every
     * save.
     */
    var imageDataVersion: String = "1"
    var animatedStickerPack: Boolean

    constructor(
        identifier: String,
        name: String,
        publisher: String,
        trayImageFile: String,
        publisherEmail: String,
        publisherWebsite: String,
        privacyPolicyWebsite: String,
        licenseAgreementWebsite: String,
        imageDataVersion: String,
        animatedStickerPack: Boolean
    ) {
        this.identifier = identifier
        this.name = name
        this.publisher = publisher
        this.trayImageFile = trayImageFile
        this.publisherEmail = publisherEmail
        this.publisherWebsite = publisherWebsite
        this.privacyPolicyWebsite = privacyPolicyWebsite
        this.licenseAgreementWebsite = licenseAgreementWebsite
        this.imageDataVersion = imageDataVersion
        this.animatedStickerPack = animatedStickerPack
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A null string comes back as
     * "null" through toString, and a missing sticker list throws at the !! assertion.
     */
    constructor(`in`: Parcel) {
        identifier = `in`.readString().toString()
        name = `in`.readString().toString()
        publisher = `in`.readString().toString()
        trayImageFile = `in`.readString().toString()
        publisherEmail = `in`.readString().toString()
        publisherWebsite = `in`.readString().toString()
        privacyPolicyWebsite = `in`.readString().toString()
        licenseAgreementWebsite = `in`.readString().toString()
        iosAppStoreLink = `in`.readString().toString()
        stickers = `in`.createTypedArrayList(Sticker.CREATOR)!!
        // Read after stickers, so the stored value replaces the sum that the stickers setter just
        // computed.
        totalSize = `in`.readLong()
        androidPlayStoreLink = `in`.readString().toString()
        // Booleans travel as single bytes, and any non-zero byte is read as true.
        isWhitelisted = `in`.readByte().toInt() != 0
        imageDataVersion = `in`.readString().toString()
        avoidCache = `in`.readByte().toInt() != 0
        animatedStickerPack = `in`.readByte().toInt() != 0
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        dest.writeString(name)
        dest.writeString(publisher)
        dest.writeString(trayImageFile)
        dest.writeString(publisherEmail)
        dest.writeString(publisherWebsite)
        dest.writeString(privacyPolicyWebsite)
        dest.writeString(licenseAgreementWebsite)
        dest.writeString(iosAppStoreLink)
        // The typed list is written without class tags, so the reader must supply Sticker.CREATOR,
        // as the constructor does.
        dest.writeTypedList(stickers)
        dest.writeLong(totalSize)
        dest.writeString(androidPlayStoreLink)
        dest.writeByte((if (isWhitelisted) 1 else 0).toByte())
        dest.writeString(imageDataVersion)
        dest.writeByte((if (avoidCache) 1 else 0).toByte())
        dest.writeByte((if (animatedStickerPack) 1 else 0).toByte())
    }

    /**
     * Named CREATOR so the Parcelable machinery can find the creator field; newArray only
     * allocates arrays of nulls.
     */
    companion object CREATOR : Parcelable.Creator<StickerPack> {
        override fun createFromParcel(parcel: Parcel): StickerPack {
            return StickerPack(parcel)
        }

        override fun newArray(size: Int): Array<StickerPack?> {
            return arrayOfNulls(size)
        }
    }
}
