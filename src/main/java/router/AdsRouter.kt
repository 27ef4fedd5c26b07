package router

import modules.AdsHandlerRegistry

/** Finds what an ad's link does in the app: null for a link the app doesn't open itself. */
interface AdsRouter {
    fun findAction(url: String): AdsHandlerRegistry.AdsAction?

    /** The same action, as the shop-brand view's links ask for it. */
    fun resolve(url: String): AdsHandlerRegistry.AdsAction?
}
