/*
 * Matches a kind against appfirstdownload after normalizing it through KindNormalizer.
 */
package coupon.entry

import app.poller.KindNormalizer

class CouponKindChecker {
    fun isAppFirstDownloadKind(kind: String): Boolean {
        return KindNormalizer.normalize(kind) == "appfirstdownload"
    }
}
