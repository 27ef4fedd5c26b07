/*
 * Holds whether the question form shows and writes that flag into a Parcel as one int.
 */
package com.torlanix.data.model.shopintroduction

import android.os.Parcel
import android.os.Parcelable

/** The shop's features that its information pages offer: the question form ([isShowQuestionInsert]). */
data class ShopFunction(val showQuestionInsert: Boolean = false) : Parcelable {
    fun isShowQuestionInsert(): Boolean = showQuestionInsert

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(if (showQuestionInsert) 1 else 0)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ShopFunction> {
        /**
         * Reads back the int writeToParcel wrote: 1 gives true and any other value false, so the
         * two must stay in step.
         */
        override fun createFromParcel(source: Parcel) = ShopFunction(source.readInt() == 1)

        override fun newArray(size: Int) = arrayOfNulls<ShopFunction>(size)
    }
}
