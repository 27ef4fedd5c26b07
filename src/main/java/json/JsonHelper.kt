package json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The app's one Gson setup, shared by Retrofit and the raw-value holders. */
object JsonHelper {
    @JvmStatic
    fun createDefaultGsonBuilder(): GsonBuilder = GsonBuilder().serializeNulls()

    @JvmField
    val sGson: Gson = createDefaultGsonBuilder().create()

    val gson: Gson get() = sGson

    @JvmStatic
    fun getInstance(): Gson = sGson

    @JvmStatic
    fun toJson(value: Any?): String = sGson.toJson(value)
}
