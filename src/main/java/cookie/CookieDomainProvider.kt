package cookie

import android.content.Context
import web.DomainConfig

/** The domains the web cart's pages set the member's cookies on. */
class CookieDomainProvider(context: Context) {
    val domains: Lazy<List<String>> = lazy { listOf(DomainConfig.getCookieDomain(), DomainConfig.getWebDomain()) }
}
