/*
 * Puts a route argument of any runtime type into a Bundle. Cases are tried in order, so the first
 * match wins: a String goes in as a string though it is also Serializable.
 */
package app.startup

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Writes one route argument into a Bundle under its key, by the value's type. */
object BundleWriter {

    /**
     * type is used only to name the class in the error for a value no case takes.
     */
    @JvmStatic
    fun put(type: Class<*>, bundle: Bundle, value: Any?, key: String) {
        when (value) {
            // A null goes in as a null string, whatever type was declared.
            null -> bundle.putString(key, null)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Array<*> -> when {
                value.isArrayOf<Parcelable>() -> bundle.putParcelableArray(key, value as Array<out Parcelable>)
                // An array of only Strings and nulls, such as arrayOf("a", null), becomes a string
                // array; other arrays go in as Serializable.
                value.all { it == null || it is String } -> bundle.putStringArray(key, value.map { it as String? }.toTypedArray())
                else -> bundle.putSerializable(key, value as Serializable)
            }
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("${type.name} can't be put into a Bundle: $key")
        }
    }
}
