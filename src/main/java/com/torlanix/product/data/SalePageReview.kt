/*
 * Carries one buyer's review of a sale page through a Parcel. writeToParcel writes the four fields
 * in declaration order, and CREATOR reads them back in that same order to rebuild the review.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable

/** One buyer's review of a sale page. */
data class SalePageReview(
    val memberName: String?,
    val starLevel: Int,
    val content: String?,
    val createdAt: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(memberName)
        dest.writeInt(starLevel)
        dest.writeString(content)
        dest.writeLong(createdAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalePageReview> = object : Parcelable.Creator<SalePageReview> {
            // The reads must match the writes in order and type; swapping either side would put
            // the member name and the content in each other's place.
            override fun createFromParcel(parcel: Parcel) =
                SalePageReview(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readLong())

            override fun newArray(size: Int): Array<SalePageReview?> = arrayOfNulls(size)
        }
    }
}
