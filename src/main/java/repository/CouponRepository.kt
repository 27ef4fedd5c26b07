package repository

import app.config.AppConfig
import share.Sharing

/** Share parameters of the shop's pages. */
object CouponRepository {
    /** A CMS custom page to share: its hash code and its description, shown as the share's title. */
    data class CustomPageParams(val hashCode: String?, val description: String) : Sharing.Shareable {
        override val title: String get() = description

        override fun createLink(): String = "https://" + AppConfig.getHost() + "/page/" + hashCode.orEmpty()
    }
}
