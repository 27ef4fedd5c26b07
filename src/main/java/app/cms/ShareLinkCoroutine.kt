/*
 * Fetches a share link for the shareable, shows it in a share sheet from the fragment's activity
 * and then logs a share event carrying the fetched link. Any failure is caught and reported only
 * when reportErrors is set. The fragment's top button is hidden in every case.
 */
package app.cms

import analytics.Analytics
import app.startup.R.string as StringRes
import com.torlanix.cms.CustomPageFragment
import logging.CrashLogger
import link.ShareLinkRequest
import link.fetchShareLink
import share.ShareInfo
import share.Sharing

class ShareLinkCoroutine(
    private val reportErrors: Boolean,
    private val shareable: Sharing.Shareable,
    private val fragment: CustomPageFragment
) {
    suspend fun invoke() {
        try {
            val shareString = fetchShareLink(ShareLinkRequest(shareable.createLink()))
            val builder = ShareInfo.Builder()
            builder.title = shareable.title
            builder.message = shareString
            val result = builder.build()
            result.show(fragment.activity)

            // Sent only after the share sheet was shown without throwing.
            Analytics
                .getInstance()
                .sendShareEvent(
                    fragment.getString(StringRes.fa_share_button),
                    fragment.hashCode,
                    fragment.title,
                    fragment.getString(StringRes.fa_custom_page),
                    fragment.hashCode,
                    shareString
                )
        } catch (e: Throwable) {
            if (reportErrors) {
                CrashLogger.report(e)
            }
        } finally {
            fragment.hideTopButton()
        }

    }
}
