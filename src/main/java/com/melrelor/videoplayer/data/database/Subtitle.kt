/*
 * Parcelable holder for a subtitle's label, url and language, written and read as three strings in
 * that order.
 */
package com.melrelor.videoplayer.data.database

import android.os.Parcel
import android.os.Parcelable

class Subtitle(var label: String?, var url: String?, var language: String?) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(label)
        out.writeString(url)
        out.writeString(language)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Subtitle> {
        override fun createFromParcel(parcel: Parcel): Subtitle {
            return Subtitle(parcel)
        }

        override fun newArray(size: Int): Array<Subtitle?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The reads must follow writeToParcel's order of label, url, language. readString may return
     * null, which the nullable fields accept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString()
    ) {
    }
}
