package app.poller

import androidx.annotation.VisibleForTesting
import app.config.AppConfig
import app.thirdparty.AppType
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

object UrlChecker {
    /**
     * Null-safe prefix check that ignores case.
     */
    @JvmStatic
    internal fun String?.startsWithIgnoreCase(prefix: String?): Boolean {
        if (this == null || prefix == null) {
            return false
        }
        return this.startsWith(prefix, ignoreCase = true)
    }

    @JvmStatic
    @JvmName("startsWithIgnoreCaseOf")
    fun startsWithIgnoreCase(value: String?, prefix: String?): Boolean = value.startsWithIgnoreCase(prefix)

    /** Whether [url] is an http(s) page of the shop's own hosts. */
    @JvmStatic
    fun matchesHttpHost(url: String): Boolean = url.startsWith("http", ignoreCase = true) && isAllowedUrl(url)

    /** Whether the path of [url] is [path] or lies under it, case aside. */
    @JvmStatic
    fun matchesPath(url: String, path: String): Boolean =
        runCatching { URL(url).path }.getOrNull()?.let { p ->
            p.equals(path, ignoreCase = true) || p.startsWith(path.trimEnd('/') + "/", ignoreCase = true)
        } == true

    @JvmStatic
    internal fun testUrlWithHttpWebServer(url: String): Boolean {
        val test = "^(http://|https://)" + "(" + Regex.escape(AppConfig.appServer2) + "|" + Regex.escape(AppConfig.webServer2) + ")/.*"
        return test.toRegex().matches(url)
    }

    /**
     * Check whether this url's host is in the list and its path is /apps or lies under /apps/
     */
    @JvmStatic
    internal fun isAppsUrl(this_: String?): Boolean {
        if (this_.isNullOrBlank()) {
            return false
        }
        val isAppsUrl = try {
            val url = URL(this_)
            url.isHostInList() && (url.path?.matches("\\/apps(\\/.*|\$)".toRegex()) ?: false)
        } catch (e: Exception) {
            false
        }
        return isAppsUrl
    }

    internal fun isFacebookMessengerUrl(url: String): Boolean {
        val fbInfo = AppConfig.findByEnum(AppType.FBMessenger)
        return fbInfo != null && url.contains(fbInfo.url, ignoreCase = true)
    }

    internal fun isICashPayUrl(url: String): Boolean {
        val iCashPayInfo = AppConfig.findByEnum(AppType.ICashPay)
        return iCashPayInfo != null && url.startsWith(iCashPayInfo.url, ignoreCase = true)
    }

    internal fun isJkoPayUrl(url: String): Boolean {
        val jkoPayInfo = AppConfig.findByEnum(AppType.JKOPay)
        return jkoPayInfo != null && url.startsWith(jkoPayInfo.url, ignoreCase = true)
    }

    internal fun isLineUrl(url: String): Boolean {
        val lineInfo = AppConfig.findByEnum(AppType.Line)
        return lineInfo != null && url.contains(lineInfo.url, ignoreCase = true)
    }

    /**
     * Check whether the host contains the officialShopOuterCode
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    internal fun isSpecialHost(url: URL): Boolean {
        return url.host != null && AppConfig.officialShopOuterCode.isNotEmpty() &&
                url.host.contains(AppConfig.officialShopOuterCode.normalize())
    }

    /**
     * Check whether the host is the officialShopSecret domain or one of its subdomains
     */
    internal fun URL.isHostInList(): Boolean {
        return this.host != null && this.host.isDomainOrSubdomainOf(AppConfig.officialShopSecret.normalize())
    }

    /** Whether this host (or host:port) is [domain] or ends in "." + [domain], case aside. */
    private fun String.isDomainOrSubdomainOf(domain: String): Boolean =
        equals(domain, ignoreCase = true) || endsWith(".$domain", ignoreCase = true)

    internal fun isPxPayUrl(url: String): Boolean {
        val pxPayAppInfo = AppConfig.findByEnum(AppType.PXPay)
        return pxPayAppInfo != null && url.startsWith(pxPayAppInfo.url, ignoreCase = true)
    }

    internal fun isPoyaPayUrl(url: String): Boolean {
        val poyaPayAppInfo = AppConfig.findByEnum(AppType.PoyaPay)
        return poyaPayAppInfo != null && url.startsWith(poyaPayAppInfo.url, ignoreCase = true)
    }

    @JvmStatic
    internal fun isSmsUrl(url: String): Boolean {
        return url.matches("^(sms:|smsto:).*".toRegex())
    }

    /**
     * Check whether this url belongs to one of the allowed hosts.
     */
    @JvmStatic
    internal fun isAllowedUrl(rawUrlString: String): Boolean {
        return try {
            val url = URL(URLDecoder.decode(rawUrlString, StandardCharsets.UTF_8.name()).normalize())
            if (url.path != null && url.host != null && url.authority.substringAfterLast('@').isDomainOrSubdomainOf(AppConfig.webServer2)) {
                true
            } else url.isHostInList() || (url.host?.isDomainOrSubdomainOf(AppConfig.appServer2) == true) || isSpecialHost(
                url
            )
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            false
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            false
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    /** Whether [url] is one of the shop's own pages; its /apps pages count only with [includeApps]. */
    @JvmStatic
    fun isInternalUrl(url: String, includeApps: Boolean): Boolean = isAllowedUrl(url) && (includeApps || !isAppsUrl(url))

    /** Whether [url] is a link the app opens itself: one of the shop's own pages ([isInternalUrl]). */
    @JvmStatic
    fun isAppLink(url: String, includeApps: Boolean): Boolean = isInternalUrl(url, includeApps)

    @JvmStatic
    internal fun isAllowedUrlMatching(rawUrlString: String, regex: Regex): Boolean {
        return isAllowedUrl(rawUrlString) && regex.matches(rawUrlString)
    }
}

/** Host names and URLs are compared in lower case. */
internal fun String.normalize(): String = lowercase(java.util.Locale.ROOT)
