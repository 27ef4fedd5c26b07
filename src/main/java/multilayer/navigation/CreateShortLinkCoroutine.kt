/*
 * Wraps the URL in a short-link request, creates the link and publishes it on the view model's
 * shortLink.
 */
package multilayer.navigation

import shortlink.ShortLinkCreator
import shortlink.ShortLinkRequest

internal suspend fun createShortLinkCoroutine(
    url: String,
    viewModel: MultiLayerNavigationViewModel,
) {
    val uri = ShortLinkRequest(url)
    val shortLink = ShortLinkCreator.create(uri)
    viewModel._shortLink.value = shortLink
}
