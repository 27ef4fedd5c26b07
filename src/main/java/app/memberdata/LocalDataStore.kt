package app.memberdata

import android.content.Context
import android.content.SharedPreferences
import app.startup.AppContextHolder
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot

/** Where the member zone keeps its last answers (as JSON under fixed keys), so the zone shows them again at once. */
class LocalDataStore {
    var vipMemberData: VipMemberDataRoot? = null
    var displaySettings: VIPMemberDisplaySettings? = null

    fun getSharedPreferences(): SharedPreferences =
        AppContextHolder.context.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver", Context.MODE_PRIVATE)

    fun saveJson(key: String, json: String) = getSharedPreferences().edit().putString(key, json).apply()

    fun readString(key: String): String? = getSharedPreferences().getString(key, null)

    /** [json] read as [type]; null for a missing or empty string. */
    fun <T> fromJson(json: String?, type: Class<T>): T = com.google.gson.Gson().fromJson(json, type)

    /** Forgets every saved answer (a new login's are written next). */
    fun reset() {
        vipMemberData = null
        displaySettings = null
        getSharedPreferences().edit().clear().apply()
    }
}

/** The store's writes as its callers name them. */
object LocalDataStoreHelper {
    @JvmStatic fun putString(store: LocalDataStore, key: String, json: String) = store.saveJson(key, json)
    @JvmStatic fun saveString(store: LocalDataStore, key: String, json: String) = store.saveJson(key, json)
    @JvmStatic fun save(store: LocalDataStore, key: String, json: String) = store.saveJson(key, json)
}
