/*
 * Parcelable one-shot dialog result: a random UUID identifies each new result, and a handled flag
 * marks whether it was consumed.
 */
package com.prirero.android.ui.videocall

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class DialogResult(
  private val uuid: UUID,
  internal val handled: Boolean
) : Parcelable {

  /**
   * The marker byte is ignored; each call gets a new random UUID with handled false, so two fresh
   * results never compare equal.
   */
  constructor(marker: Byte) : this(UUID.randomUUID(), false)

  constructor() : this(0.toByte())

  companion object {
    @JvmStatic
    fun markHandled(r: DialogResult): DialogResult {
      r.apply {
        return DialogResult(uuid, true)
      }
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<DialogResult> {

      override fun createFromParcel(parcel: Parcel): DialogResult {
        // Reads back in the same order writeToParcel writes: the serialized UUID first, then the
        // flag as an int.
        val uuid = parcel.readSerializable() as UUID
        val handled = parcel.readInt() != 0

        return DialogResult(uuid, handled)
      }

      override fun newArray(size: Int): Array<DialogResult?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeSerializable(uuid)
    parcel.writeInt(if (handled) 1 else 0)
  }
}
