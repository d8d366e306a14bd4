/*
 * Holds three optional strings about a decipher script and makes them Parcelable so they can pass
 * between components. writeToParcel and Creator.createFromParcel must keep the same field order.
 */
package com.lorrozo.yt_url_extractor_kt

import android.os.Parcel
import android.os.Parcelable

data class DecipherFunctionData(
    val decipherJsFileName: String? = null,
    val decipherFunctionName: String? = null,
    val decipherFunctions: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(decipherJsFileName)
        dest.writeString(decipherFunctionName)
        dest.writeString(decipherFunctions)
    }

    class Creator : Parcelable.Creator<DecipherFunctionData> {
        /**
         * Reads the strings in the order they were written: file name, function name, then
         * functions. Any of them may come back null.
         */
        override fun createFromParcel(parcel: Parcel) =
            DecipherFunctionData(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<DecipherFunctionData?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DecipherFunctionData> = Creator()
    }
}
