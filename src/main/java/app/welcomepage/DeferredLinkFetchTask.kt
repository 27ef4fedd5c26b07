/*
 * Fetches deferred app link data through the Facebook SDK and stores the resulting Uri, which may
 * be null, in viewModel.uri.
 */
package app.welcomepage

import android.net.Uri
import app.applink.DeferredAppLinkHandler
import app.applink.DeferredLinkManager
import com.facebook.applinks.AppLinkData
import kotlin.coroutines.suspendCoroutine

suspend fun DeferredLinkFetchTask(viewModel: WelcomePageViewModel) {
    val repo = viewModel.repo
    // Suspends until DeferredLinkCallback resumes the continuation; if it is never resumed, this
    // task never completes.
    viewModel.uri = suspendCoroutine<Uri?> { continuation ->
        val manager = DeferredLinkManager.getInstance()
        val callback = DeferredLinkCallback(continuation)
        AppLinkData.fetchDeferredAppLinkData(repo.context, DeferredAppLinkHandler(manager.fetcher, callback))
    }
}
