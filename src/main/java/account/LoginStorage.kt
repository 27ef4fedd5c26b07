package account

import android.content.Context

/** The login's own stored values (a logout clears them); [values] as last read, [refresh] reads them again. */
class LoginStorage(context: Context) {
    val sharedPrefs = context.getSharedPreferences("com.torlanix.login.storage", Context.MODE_PRIVATE)

    var values: Map<String, *> = sharedPrefs.all
        private set

    fun refresh() {
        values = sharedPrefs.all
    }
}
