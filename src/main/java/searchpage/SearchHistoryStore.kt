package searchpage

import android.content.Context
import android.content.SharedPreferences

/**
 * The keywords searched before, newest first, each once. They are the only entries of their own
 * preferences file, so clearing the file clears the history.
 */
class SearchHistoryStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getSearchHistory(): List<String> =
        prefs.getString(KEY_HISTORY, null)?.split('\n')?.filter { it.isNotEmpty() } ?: emptyList()

    /** Puts [keyword] at the top of the history, taking it out of where it stood before. */
    fun setSearchHistory(keyword: String) {
        val history = listOf(keyword) + getSearchHistory().filter { it != keyword }
        prefs.edit().putString(KEY_HISTORY, history.joinToString("\n")).apply()
    }

    companion object {
        const val PREFS_NAME = "com.torlanix.search.history"
        const val KEY_HISTORY = "search_history"
    }
}
