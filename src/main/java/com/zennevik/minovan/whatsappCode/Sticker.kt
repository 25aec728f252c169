package com.zennevik.minovan.whatsappCode

import android.os.Parcel
import android.os.Parcelable

/**
 * One sticker of a pack: its file name in the pack's folder, its emojis and, once the pack is on
 * the server, the server's image id. size is the file's byte count, set when the pack is loaded.
 */
class Sticker(
    var imageFileName: String,
    var emojis: List<String>,
    var imageId: String = "",
) : Parcelable {
    var size: Long = 0

    constructor(`in`: Parcel) : this(
        `in`.readString().toString(),
        `in`.createStringArrayList() ?: ArrayList(),
        `in`.readString().toString(),
    ) {
        size = `in`.readLong()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageFileName)
        dest.writeStringList(emojis)
        dest.writeString(imageId)
        dest.writeLong(size)
    }

    companion object CREATOR : Parcelable.Creator<Sticker> {
        override fun createFromParcel(parcel: Parcel): Sticker = Sticker(parcel)

        override fun newArray(size: Int): Array<Sticker?> = arrayOfNulls(size)
    }
}
