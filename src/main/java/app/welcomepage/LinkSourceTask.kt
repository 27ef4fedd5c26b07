/*
 * Stores the link resolver's result for the launch intent, which may be null, in viewModel.title.
 */
package app.welcomepage

import android.content.Intent
import lifecycle.DynamicLinkParser as LaunchLinkResolver

suspend fun LinkSourceTask(viewModel: WelcomePageViewModel, linkResolver: LaunchLinkResolver, intent: Intent?) {
        viewModel.title = linkResolver.resolve(intent)
}
