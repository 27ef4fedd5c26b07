/*
 * Gson model of one store that also travels between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order with
 * matching types. A new field therefore has to be added at the same position in both, or every
 * later value reads shifted.
 */
package com.torlanix.data.model.newo2o

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One store of the shop, as the store list and the store page read it. [distance] is the server's
 * distance from the asked position, in units of 100 km (0.015 is 1.5 km); [domestic] is 0 for a
 * store overseas.
 */
data class LocationListDataList(
    @SerializedName("LocationId") val locationId: Int = 0,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Address") val address: String? = null,
    @SerializedName("CityKey") val cityKey: Int = 0,
    @SerializedName("CityName") val cityName: String? = null,
    @SerializedName("AreaKey") val areaKey: Int = 0,
    @SerializedName("Latitude") val latitude: Double = 0.0,
    @SerializedName("Longitude") val longitude: Double = 0.0,
    @SerializedName("Distance") val distance: Double? = null,
    @SerializedName("Domestic") val domestic: Int = 1,
    @SerializedName("TelPrepend") val telPrepend: String = "",
    @SerializedName("Tel") val tel: String = "",
    @SerializedName("Mobile") val mobile: String = "",
    @SerializedName("ImageUrl") val imageUrl: String? = null,
    @SerializedName("Tags") val tags: List<String>? = null
) : Parcelable {
    /**
     * No file descriptors among the fields, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(locationId)
        dest.writeString(name)
        dest.writeString(address)
        dest.writeInt(cityKey)
        dest.writeString(cityName)
        dest.writeInt(areaKey)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        // distance is nullable, so it goes through writeValue, which records a type marker with
        // the value; a null distance comes back as null rather than 0.0.
        dest.writeValue(distance)
        dest.writeInt(domestic)
        dest.writeString(telPrepend)
        dest.writeString(tel)
        dest.writeString(mobile)
        dest.writeString(imageUrl)
        // writeStringList marks a null list, and createStringArrayList returns null for it, so a
        // missing tag list stays missing.
        dest.writeStringList(tags)
    }

    companion object CREATOR : Parcelable.Creator<LocationListDataList> {
        /**
         * Reads in constructor parameter order, which is the write order. readString is typed
         * nullable, so orEmpty keeps the three phone strings non-null, matching their non-null
         * fields.
         */
        override fun createFromParcel(source: Parcel) = LocationListDataList(
            source.readInt(), source.readString(), source.readString(), source.readInt(), source.readString(),
            source.readInt(), source.readDouble(), source.readDouble(), source.readValue(Double::class.java.classLoader) as Double?,
            source.readInt(), source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty(), source.readString(),
            source.createStringArrayList()
        )

        /**
         * The framework fills this null array with unparcelled stores.
         */
        override fun newArray(size: Int) = arrayOfNulls<LocationListDataList>(size)
    }
}
