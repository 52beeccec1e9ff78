/*
 * Parcelable video URL with optional subtitles; a marker int tells the reader whether a subtitle
 * list follows.
 */
package com.melrelor.videoplayer.data.model

import android.os.Parcel
import android.os.Parcelable
import com.melrelor.videoplayer.data.database.Subtitle

data class SingleVideo(
    var url: String,
    val subtitles: List<Subtitle>?
) : Parcelable {

    /**
     * duration is not written to the parcel, so a restored copy has it null. Because it sits
     * outside the constructor, the data class equals and copy also ignore it.
     */
    var duration: Long? = null

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(url)

        // Layout is the url, then either 1, the count and each subtitle, or just 0 for a null
        // list. Example: two subtitles write the url, 1, 2, then six strings.
        subtitles?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { subtitle ->
                subtitle.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingleVideo> {

        override fun createFromParcel(parcel: Parcel): SingleVideo {
            return SingleVideo(parcel)
        }

        override fun newArray(size: Int): Array<SingleVideo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The url is read with !!, so a parcel holding a null url throws here. An empty list comes
     * back as an empty list rather than null, since its marker is 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, if (parcel.readInt() == 0) null
        else mutableListOf<Subtitle>().also { list ->
            parcel.readInt().also {
                repeat(it) {
                    list.add(Subtitle.createFromParcel(parcel))
                }
            }
        }
    )
}
