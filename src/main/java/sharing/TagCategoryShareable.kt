package sharing

import android.net.Uri
import app.config.AppConfig

/** A page that can be shared: [createLink] gives the shop web address that opens it. */
sealed class TagCategoryShareable {
    abstract fun createLink(): String

    /** The product list of the smart tags [tag] (keys joined by commas), named [tagName]. */
    class TagCategory(val tagName: String, val tag: String) : TagCategoryShareable() {
        override fun createLink(): String = Uri.Builder()
            .scheme("https")
            .encodedAuthority(AppConfig.getHost())
            .path("tag")
            .appendQueryParameter("tags", tag)
            .build()
            .toString()
    }
}
