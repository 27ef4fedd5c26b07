/*
 * Answers a bridge request asking whether a third-party app is installed, and returns a
 * ThirdPartyAppStatus as JSON. The request's appTypeName is matched to an AppType entry.
 * AppConfig.findByEnum maps that entry to a package name and URL scheme, which go to
 * AppInstallChecker together with the Context. The event name and method come from
 * AppCheckRequest's ActionEvent annotation at construction.
 */
package app.payment2

import android.content.Context
import json.JsonHelper
import app.config.AppConfig
import apputil.AppInstallChecker
import bridge.ActionEvent
import bridge.BridgeHandler
import com.google.gson.Gson
import jsbridge.TaskDispatcher
import bridge.BridgeMethod
import request.AppCheckRequest
import app.thirdparty.AppType

class InstalledAppCheck(private val context: Context) : BridgeHandler<AppCheckRequest> {

    private val eventName: String?
    private val method: BridgeMethod?
    override fun getEventName() = eventName
    override fun getMethod() = method

    init {
        // Event name and method are declared on the request type's annotation
        val event = AppCheckRequest::class.annotations.firstOrNull { it is ActionEvent } as? ActionEvent
        eventName = event?.eventName
        method = event?.method
    }

    override fun handle(json: AppCheckRequest?, param: String?): String {
        // Names are compared exactly and case-sensitively against the enum entry names. A null
        // request, an unmatched name or a null result from findByEnum each yield false.
        val isInstalled = AppType.entries.firstOrNull { it.name == json?.appTypeName }?.
            let { AppConfig.findByEnum(it) } ?.let { appInfo ->
                AppInstallChecker.isInstalled(context, appInfo.packageName, appInfo.urlScheme)
            }
            ?: false

        val responseData = ThirdPartyAppStatus(isInstalled = isInstalled)
        return JsonHelper.toJson(responseData)
    }

    override fun parse(json: String): AppCheckRequest? {
        return Gson().fromJson(json, AppCheckRequest::class.java)
    }

    override fun attach(executor: TaskDispatcher) {

    }
}
