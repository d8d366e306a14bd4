/*
 * Carries optional DASH and HLS manifest URLs and makes them Parcelable so they can travel in an
 * Intent or Bundle.
 */
package com.lorrozo.yt_url_extractor_kt

import android.os.Parcel
import android.os.Parcelable

data class LiveStreamManifests(
    val dashManifestUrl: String? = null,
    val hlsManifestUrl: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dashManifestUrl)
        dest.writeString(hlsManifestUrl)
    }

    class Creator : Parcelable.Creator<LiveStreamManifests> {
        override fun createFromParcel(parcel: Parcel) =
            LiveStreamManifests(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<LiveStreamManifests?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveStreamManifests> = Creator()
    }
}
