package urls

import app.config.AppConfig

/**
 * The shop's web pages: the host their addresses are built on, and the member's address-book page.
 */
object JsonHelper {
    /** The configuration whose host the shop's web pages live on. */
    val hostProvider: AppConfig get() = AppConfig

    /** The address-book page (add or edit a recipient address). */
    fun addressBookUrl(): String =
        UrlFormatter.buildUrl(hostProvider, StringBuilder("https://"), "/V2/MyAccount/AddressBook")
}
