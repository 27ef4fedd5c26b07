package text

import androidx.core.text.HtmlCompat

/** Turns an HTML fragment into its plain text: tags dropped, entities decoded. */
class TagStripper {
    fun strip(html: String): CharSequence =
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
}
