/*
 * Holds a sale page's review summary and passes it between Android components as a Parcelable.
 * writeToParcel writes the flag, average, total, list size and then each review, and CREATOR reads
 * them back in that same order, so both must change together.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable

data class SalePageReviewPreview(
    val isEnable: Boolean,
    val averageStarLevel: Double,
    val totalReviewQty: Int,
    val reviews: List<SalePageReview>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored as 1 or 0; on reading, any nonzero value becomes true.
        dest.writeInt(if (isEnable) 1 else 0)
        dest.writeDouble(averageStarLevel)
        dest.writeInt(totalReviewQty)
        // The size prefix tells createFromParcel how many reviews to read, so each SalePageReview
        // must read exactly what it writes.
        dest.writeInt(reviews.size)
        reviews.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalePageReviewPreview> = object : Parcelable.Creator<SalePageReviewPreview> {
            override fun createFromParcel(parcel: Parcel): SalePageReviewPreview {
                val isEnable = parcel.readInt() != 0
                val averageStarLevel = parcel.readDouble()
                val totalReviewQty = parcel.readInt()
                val size = parcel.readInt()
                val reviews = ArrayList<SalePageReview>(size)
                var i = 0
                // Reads exactly size entries; a size of 0 gives an empty list.
                while (i != size) {
                    reviews.add(SalePageReview.CREATOR.createFromParcel(parcel))
                    i++
                }
                return SalePageReviewPreview(isEnable, averageStarLevel, totalReviewQty, reviews)
            }

            override fun newArray(size: Int): Array<SalePageReviewPreview?> {
                return arrayOfNulls(size)
            }
        }
    }
}
