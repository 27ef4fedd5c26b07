/*
 * Handles a bridge event that asks to install another app by opening its app-store details page.
 * The outer class passes every BridgeHandler call to a private MarketOpenAction, which takes its
 * event name and method from the ActionEvent annotation on RequestInstall3rdPartyAppEvent. handle
 * maps appName to an AppType and looks up the package in AppConfig. It then opens a market details
 * link through RouteFactory and returns null in every case.
 */
package app.action

import android.content.Context
import android.content.Intent
import app.bridge.events.RequestInstall3rdPartyAppEvent
import app.config.AppConfig
import app.routes.RouteFactory
import bridge.ActionEvent
import bridge.BridgeHandler
import bridge.BridgeMethod
import com.google.gson.Gson
import jsbridge.TaskDispatcher
import kotlin.reflect.full.findAnnotation
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import app.thirdparty.AppType

class MarketDispatcher constructor(context: Context) : BridgeHandler<RequestInstall3rdPartyAppEvent> {
    /**
     * findAnnotation yields null when the event class lacks an ActionEvent annotation, leaving the
     * event name and method null.
     */
    private val delegate: BridgeHandler<RequestInstall3rdPartyAppEvent> =
        MarketOpenAction(RequestInstall3rdPartyAppEvent::class.findAnnotation(), context)

    override fun getEventName() = delegate.getEventName()

    override fun getMethod() = delegate.getMethod()

    override fun parse(json: String): RequestInstall3rdPartyAppEvent? {
        return delegate.parse(json)
    }

    @Throws(TPDEasyWalletException::class)
    override fun trigger(key: String?, value: String?): String? {
        // MarketOpenAction has no trigger override, so BridgeHandler's default implementation
        // runs.
        return delegate.trigger(key, value)
    }

    override fun attach(taskDispatcher: TaskDispatcher) {
        return delegate.attach(taskDispatcher)
    }

    @Throws(TPDEasyWalletException::class)
    override fun handle(t: RequestInstall3rdPartyAppEvent?, callbackId: String?): String? {
        return delegate.handle(t, callbackId)
    }

    private class MarketOpenAction(
        actionEvent: ActionEvent?,
        private val context: Context
    ) : BridgeHandler<RequestInstall3rdPartyAppEvent> {
        private val eventName: String? = actionEvent?.eventName
        override fun getEventName() = eventName
        private val method: BridgeMethod? = actionEvent?.method
        override fun getMethod() = method

        // Opening the market page needs no executor.
        override fun attach(taskDispatcher: TaskDispatcher) {
        }

        override fun parse(json: String): RequestInstall3rdPartyAppEvent {
            return Gson().fromJson(json, RequestInstall3rdPartyAppEvent::class.java)
        }

        override fun handle(t: RequestInstall3rdPartyAppEvent?, callbackId: String?): String? {
            val appTypeJson = t?.appName

            var appType: AppType? = null
            // The lookup compares exact, case-sensitive enum names. A missing event or an unknown
            // name returns null before any route is built.
            for (type in AppType.values()) {
                if (type.name == appTypeJson) {
                    appType = type
                    break
                }
            }
            if (appType == null) return null

            val appConfig = AppConfig.findByEnum(appType) ?: return null

            RouteFactory
                .createExternalRoute(
                    "market://details?id=${appConfig.packageName}",
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                    action = Intent.ACTION_VIEW
                )
                .open(context, null)
            return null
        }

    }
}
