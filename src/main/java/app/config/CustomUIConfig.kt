/*
 * Holds the custom UI preferences file and a Gson instance that parses CustomUISectionWrapper
 * values with CustomUISectionDeserializer, so callers share one configured parser.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torlanix.data.gson.CustomUISectionDeserializer
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

class CustomUIConfig(context: Context) {

    /**
     * No delegate reads prefs during construction, so the file opens on first access.
     */
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.custom.ui.config", Context.MODE_PRIVATE)
    }

    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(CustomUISectionWrapper::class.java, CustomUISectionDeserializer())
        .create()
}
