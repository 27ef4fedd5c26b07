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

    /** The shop's shopping information (payment, delivery, customer service) for its members. */
    fun getShopInfoUrl(): String =
        UrlFormatter.buildUrl(hostProvider, StringBuilder("https://"), "/V2/Shop/ShoppingInfo?shopId=" + AppConfig.getShopId())

    /** The shop's page for the VIP members of [groupName]. */
    fun getWebVipMemberCustomLink(groupName: String?): String =
        UrlFormatter.buildUrl(hostProvider, StringBuilder("https://"), "/V2/VipMember/CustomLink?groupName=" + android.net.Uri.encode(groupName.orEmpty()))

    /** The web host the shop's API pages (/V2/...) are on. */
    val apiConfig: WebHost get() = WebHost(hostProvider.getHost())

    data class WebHost(val host: String)
}

/** Completes a shop page's address: the shop's id closes its query ("...&shopId="). */
object UrlBuilderHelper {
    fun build(config: JsonHelper.WebHost, url: StringBuilder): String = url.append(AppConfig.getShopId()).toString()
}
