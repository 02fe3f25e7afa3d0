package com.prirero.android.activation.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ObjectMapperFactory

/**
 * The answer to an e-mail activation: the temporary pin's token, whether an account is to be made,
 * and the form still to fill (empty: none). It travels to the form screen as its JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DsEmailActivationResponse(
    val token: String = "",
    val email: String = "",
    val createAccount: Boolean = false,
    val form: HashMap<String, ActivationInfo.Field> = HashMap()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(ObjectMapperFactory.getObjectMapper().writeValueAsString(this))

    companion object CREATOR : Parcelable.Creator<DsEmailActivationResponse> {
        override fun createFromParcel(source: Parcel): DsEmailActivationResponse =
            ObjectMapperFactory.getObjectMapper().readValue(source.readString(), DsEmailActivationResponse::class.java)

        override fun newArray(size: Int): Array<DsEmailActivationResponse?> = arrayOfNulls(size)
    }
}
