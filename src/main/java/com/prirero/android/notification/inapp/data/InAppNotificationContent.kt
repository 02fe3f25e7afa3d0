/*
 * Carries a notification title and subtitle between Android components as a Parcelable. CREATOR
 * reads both strings back in the same order that writeToParcel writes them.
 */
package com.prirero.android.notification.inapp.data

import android.os.Parcel
import android.os.Parcelable

data class InAppNotificationContent(val title: String, val subtitle: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppNotificationContent> = object : Parcelable.Creator<InAppNotificationContent> {
            // The non-null assertions throw if either slot holds a null string, so the read order
            // must match writeToParcel exactly.
            override fun createFromParcel(source: Parcel) =
                InAppNotificationContent(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int): Array<InAppNotificationContent?> = arrayOfNulls(size)
        }
    }
}
