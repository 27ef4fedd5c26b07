/*
 * Copies the launching intent's data URI into viewModel.content only when UrlChecker.isAppsUrl
 * accepts it.
 */
package app.welcomepage

import android.content.Intent
import app.poller.UrlChecker

fun IntentUriTask(intent: Intent?, viewModel: WelcomePageViewModel) {
    val url = intent?.data?.toString()
    if (UrlChecker.isAppsUrl(url)) viewModel.content = intent?.data?.toString()
}
