/*
 * Sets up the taskRunner's web view and loads the cart page. It sets content debugging from app
 * settings, registers JavaScript interfaces and bridge receivers built around the activity, then
 * adds URL interceptors in a fixed order. Last, it resolves the URL from the route argument in the
 * activity extras and falls back to the configured link when that URL is empty. One
 * ShoppingCartJsState is shared between the URL-request interface and the cart URL interceptor,
 * and all registration precedes loadUrl.
 */
package com.torlanix.module.shoppingcart.v2

import android.webkit.WebView
import bridge.AmountBridge
import bridge.CartBridge
import bridge.ChargeBridge
import bridge.ExtraBridge
import bridge.NavigationBridge
import bridge.OrderBridge
import bridge.PrimeCardBridge
import bridge.SaveBridge
import bridge.ShoppingCartBridge
import bridge.TokenBridge
import bridgehost.BridgeHostEvent
import cartapi.ShoppingCartJsState
import cartapi.ShoppingCartUrlInterceptor
import cartapi.ShoppingCartUrlRequest
import app.shoppingcart.support.ShoppingCartWebViewConfig
import app.shoppingcart.navigation.ActivityExtrasGetter
import app.shoppingcart.navigation.ShoppingCartCloseHandler
import app.shoppingcart.navigation.TopBarStateHandler
import app.bridge.events.CloseWebViewEvent
import com.torlanix.base.router.args.ShoppingCartV2Arg
import app.action.ActionDispatcher
import app.action.MarketDispatcher
import app.googlepay.GooglePayLauncher
import app.header.HeaderBackActionEvent
import web.intercept.WebViewInterceptor as createInterceptor
import bridge.ActionEvent as BridgeAnnotation
import bridge.BridgeHandler
import app.payment2.AppInfoProxy
import app.payment2.InstalledAppCheckProxy
import routeargs.RouteArgsCache
import settings.AppSettings
import app.webview.urloverride.ICashPayUrlOverrider
import app.webview.urloverride.JkoPayUrlOverrider
import app.webview.urloverride.LineUrlOverrider
import app.webview.urloverride.OfficialUrlOverrider
import app.webview.urloverride.PluspayUrlOverrider
import app.webview.urloverride.PoyaPayUrlOverrider
import app.webview.urloverride.ShoppingCartUrlOverrider
import app.webview.urloverride.TradesOrderUrlOverrider
import app.webview.urloverride.WebLinkLauncher
import app.webview.urloverride.WebUrlOverrider

internal class WebViewInitializer(
    private val activity: ShoppingCartV2Activity,
) : () -> Unit {
    override fun invoke() {
        // with makes taskRunner the receiver, so melnoLorView, addJsInterface, receiverRegistry
        // and addInterceptor below all belong to it.
        with(activity.taskRunner) {
            val debuggable = AppSettings.isWebViewDebuggable()
            // The flag is set only when a view exists; WebView.setWebContentsDebuggingEnabled
            // applies to all WebViews in the process, not this one alone.
            if (melnoLorView != null) {
                WebView.setWebContentsDebuggingEnabled(debuggable)
            }
            val jsState = ShoppingCartJsState()
            // The user agent is null when no view exists yet.
            addJsInterface(AppInfoProxy(melnoLorView?.userAgent))
            addJsInterface(InstalledAppCheckProxy(activity))
            addJsInterface(MarketDispatcher(activity))
            addJsInterface(ActionDispatcher(activity))
            // Each event handler gets the first BridgeAnnotation found on its event class, or null
            // when none is present.
            addJsInterface(
                ShoppingCartUrlRequest(
                    BridgeHostEvent::class.annotations.firstOrNull { it is BridgeAnnotation } as? BridgeAnnotation,
                    activity,
                    jsState,
                ),
            )
            addJsInterface(GooglePayLauncher(activity, activity.walletResultHandler))

            // All ten handlers are appended to taskRunner's receiver registry in the order listed.
            val bridgeCollection = listOf<BridgeHandler<*>>(
                ChargeBridge(),
                ShoppingCartBridge(activity),
                NavigationBridge(activity),
                SaveBridge(activity),
                TokenBridge(activity),
                OrderBridge(),
                PrimeCardBridge(),
                ExtraBridge(activity),
                AmountBridge(),
                CartBridge(),
            )
            for (receiver in bridgeCollection) {
                receiverRegistry.receivers.add(receiver)
            }

            addJsInterface(
                ShoppingCartCloseHandler(
                    CloseWebViewEvent::class.annotations.firstOrNull { it is BridgeAnnotation } as? BridgeAnnotation,
                    activity,
                ),
            )

            addJsInterface(
                TopBarStateHandler(
                    HeaderBackActionEvent::class.annotations.firstOrNull { it is BridgeAnnotation } as? BridgeAnnotation,
                    activity,
                ),
            )

            // The link launcher wraps the same WebLauncherHolder that onCreate attached to the
            // activity host.
            addInterceptor(
                createInterceptor(WebLinkLauncher(activity, activity.viewModelLazy.value)),
            )

            addInterceptor(LineUrlOverrider(activity))
            addInterceptor(JkoPayUrlOverrider(activity))
            addInterceptor(ICashPayUrlOverrider(activity))
            addInterceptor(PluspayUrlOverrider(activity))
            addInterceptor(PoyaPayUrlOverrider(activity))
            addInterceptor(WebUrlOverrider(activity))
            // This interceptor shares jsState with the ShoppingCartUrlRequest interface registered
            // above.
            addInterceptor(createInterceptor(ShoppingCartUrlInterceptor(activity, jsState)))

            addInterceptor(TradesOrderUrlOverrider(activity))
            addInterceptor(ShoppingCartUrlOverrider(activity))
            addInterceptor(OfficialUrlOverrider(activity))

            // The route argument is built from the activity extras through its static fromBundle method,
            // which is looked up once and cached
            val argsClass = ShoppingCartV2Arg::class
            val argumentProducer = ActivityExtrasGetter(activity)
            val bundle = argumentProducer.invoke()
            // On a cache miss, getMethod throws NoSuchMethodException if there is no public
            // fromBundle with the cached signature.
            val fromBundle = RouteArgsCache.methodMap[argsClass]
                ?: argsClass.java.getMethod("fromBundle", *RouteArgsCache.methodSignature).also {
                    RouteArgsCache.methodMap[argsClass] = it
                }
            // The null receiver works because fromBundle is static. Example: a bundle whose url is
            // empty loads customWebViewLink, while a non-empty url is loaded unchanged.
            val url = (fromBundle.invoke(null, bundle) as ShoppingCartV2Arg).url.ifEmpty {
                ShoppingCartWebViewConfig(activity).customWebViewLink
            }
            // Nothing is loaded when the view or its WebView is null.
            melnoLorView?.webView?.loadUrl(url)
        }
    }
}
