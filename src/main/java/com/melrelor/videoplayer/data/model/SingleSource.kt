/*
 * Parcelable list of videos plus the index of the selected one. The list is written as a count
 * followed by each video's own parcel data.
 */
package com.melrelor.videoplayer.data.model

import android.os.Parcel
import android.os.Parcelable

data class SingleSource(
    var videos: List<SingleVideo>,
    var selectedSourceIndex: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeInt(videos.size)
        videos.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeInt(selectedSourceIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingleSource> {

        override fun createFromParcel(parcel: Parcel): SingleSource {
            return SingleSource(parcel)
        }

        override fun newArray(size: Int): Array<SingleSource?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Kotlin evaluates delegation arguments left to right, so the count and the videos are read
     * before selectedSourceIndex, matching the write order. A count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<SingleVideo>().also { list ->
            parcel.readInt().also {
                repeat(it) {
                    list.add(SingleVideo.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt()
    ) {
    }
}
