/*
 * Function object that starts three link tasks on one collector: the deferred-link fetch, the
 * intent URI check and the launch-link resolution.
 */
package app.welcomepage

import android.content.Intent
import lifecycle.DynamicLinkParser as LaunchLinkResolver
import app.poller.AsyncCollector

class LinkTasksLambda(
    private val viewModel: WelcomePageViewModel,
    private val intent: Intent?,
    private val linkResolver: LaunchLinkResolver
) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        // Each task writes a separate field (uri, content or title), so they do not overwrite one
        // another.
        collector.async { DeferredLinkFetchTask(viewModel) }
        collector.async { IntentUriTask(intent, viewModel) }
        collector.async { LinkSourceTask(viewModel, linkResolver, intent) }
    }
}
