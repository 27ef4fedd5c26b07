package app.poller

import java.util.Locale

/** String helpers for kinds, types and paths that the server spells in varying case. */
object KindNormalizer {
    /** [value] trimmed and in lower case, so "AppFirstDownload" and "appfirstdownload " compare equal; null gives "". */
    @JvmStatic
    fun normalize(value: String?): String = value?.trim()?.lowercase(Locale.ROOT) ?: ""

    /** The entry of [values] named [value], case and surrounding blanks aside; null when none is. */
    @JvmStatic
    fun <T : Enum<T>> normalize(value: String?, values: Array<T>): T? = values.firstOrNull { it.name.equals(value?.trim(), ignoreCase = true) }

    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()
}
