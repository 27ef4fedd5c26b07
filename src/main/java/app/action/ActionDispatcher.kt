/*
 * Handles a bridge event that asks to open another installed app. The outer class passes every
 * BridgeHandler call to a private AppLaunchAction, which takes its event name and method from the
 * ActionEvent annotation on Launch3rdPartyAppEvent. parse builds the event from JSON with Gson.
 * handle then maps appName to an AppType, looks up the package in AppConfig, asks PackageManager
 * for a launch intent and starts it. Each step that fails ends the call quietly with null.
 */
package app.action

import android.content.Context
import android.content.Intent
import app.bridge.events.Launch3rdPartyAppEvent
import app.config.AppConfig
import bridge.ActionEvent
import bridge.BridgeHandler
import bridge.BridgeMethod
import com.google.gson.Gson
import jsbridge.TaskDispatcher
import kotlin.reflect.full.findAnnotation
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import app.thirdparty.AppType

class ActionDispatcher constructor(context: Context) : BridgeHandler<Launch3rdPartyAppEvent> {
    /**
     * findAnnotation returns null when Launch3rdPartyAppEvent has no ActionEvent annotation, so
     * the event name and method can be null.
     */
    private val delegate: BridgeHandler<Launch3rdPartyAppEvent> =
        AppLaunchAction(Launch3rdPartyAppEvent::class.findAnnotation(), context)

    override fun getEventName() = delegate.getEventName()

    override fun getMethod() = delegate.getMethod()

    override fun parse(json: String): Launch3rdPartyAppEvent? {
        return delegate.parse(json)
    }

    @Throws(TPDEasyWalletException::class)
    override fun trigger(key: String?, value: String?): String? {
        // AppLaunchAction does not override trigger, so this call reaches the default that
        // BridgeHandler itself provides.
        return delegate.trigger(key, value)
    }

    override fun attach(taskDispatcher: TaskDispatcher) {
        return delegate.attach(taskDispatcher)
    }

    @Throws(TPDEasyWalletException::class)
    override fun handle(t: Launch3rdPartyAppEvent?, callbackId: String?): String? {
        return delegate.handle(t, callbackId)
    }

    private class AppLaunchAction(
        actionEvent: ActionEvent?,
        private val context: Context
    ) : BridgeHandler<Launch3rdPartyAppEvent> {
        private val eventName: String? = actionEvent?.eventName
        override fun getEventName() = eventName
        private val method: BridgeMethod? = actionEvent?.method
        override fun getMethod() = method

        // Launching an app needs no executor.
        override fun attach(taskDispatcher: TaskDispatcher) {
        }

        override fun handle(t: Launch3rdPartyAppEvent?, callbackId: String?): String? {
            val appTypeJson = t?.appName

            var appType: AppType? = null
            // The match against the enum constant names is exact and case-sensitive. A null event,
            // or an appName that matches no constant, leaves appType null.
            for (type in AppType.values()) {
                if (type.name == appTypeJson) {
                    appType = type
                    break
                }
            }
            if (appType == null) return null

            val packageName = AppConfig.findByEnum(appType)?.packageName ?: return null

            val intent: Intent? = try {
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher entry. Any exception thrown here is also turned into null.
                context.packageManager?.getLaunchIntentForPackage(packageName)
            } catch (e: Exception) {
                null
            }

            val launchIntent = intent ?: return null

            context.startActivity(launchIntent)
            // The result is null whether or not an app was started.
            return null
        }

        override fun parse(json: String): Launch3rdPartyAppEvent {
            return Gson().fromJson(json, Launch3rdPartyAppEvent::class.java)
        }

    }
}
