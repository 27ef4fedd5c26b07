package com.torlanix.data.model.shopintroduction

import android.os.Parcel
import android.os.Parcelable

/**
 * One customer-service contact of the shop: its kind, name, link (LINE, phone, WhatsApp or web
 * address), service hours and a note.
 */
data class CustomerService(
    val type: CustomServiceType? = null,
    val name: String? = null,
    val link: String? = null,
    val displayTime: String? = null,
    val note: String? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type?.name)
        listOf(name, link, displayTime, note).forEach(dest::writeString)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CustomerService> {
        override fun createFromParcel(source: Parcel) = CustomerService(
            source.readString()?.let { CustomServiceType.valueOf(it) }, source.readString(), source.readString(), source.readString(), source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<CustomerService>(size)
    }
}
