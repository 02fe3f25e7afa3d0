/*
 * Makes the style parcelable by hand. writeToParcel writes the four strings in constructor order,
 * and CREATOR reads them back in that same order, so the two must change together.
 */
package com.prirero.android.notification.inapp.data

import android.os.Parcel
import android.os.Parcelable

/** How an in-app notification looks: its icon, the icon's colour, the text colour and the background colour. */
data class InAppNotificationStyle(
    val icon: String,
    val iconColor: String,
    val textColor: String,
    val backgroundColor: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(iconColor)
        dest.writeString(textColor)
        dest.writeString(backgroundColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppNotificationStyle> = object : Parcelable.Creator<InAppNotificationStyle> {
            override fun createFromParcel(source: Parcel) =
                InAppNotificationStyle(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)
            override fun newArray(size: Int): Array<InAppNotificationStyle?> = arrayOfNulls(size)
        }
    }
}
