package app.gson

import com.google.gson.Gson
import json.JsonHelper

/**
 * Holds a raw value as is.
 */
class GsonRawValue(
    val raw: Any,
) {
    /**
     * Shares JsonHelper's Gson instance instead of creating one for each value.
     */
    companion object {
        val gson: Gson = JsonHelper.sGson
    }
}
