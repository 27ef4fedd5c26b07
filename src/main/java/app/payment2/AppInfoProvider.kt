/*
 * Answers a bridge request for app information. It builds an AppVersionInfo from the configured
 * app version, the device SDK level and the user agent given at construction, then returns it as
 * JSON. The event name and method are read once from AppInfoRequest's ActionEvent annotation, and
 * are null if that annotation is absent.
 */
package app.payment2

import android.os.Build
import json.JsonHelper
import app.config.AppConfig
import bridge.ActionEvent
import bridge.BridgeHandler
import com.google.gson.Gson
import jsbridge.TaskDispatcher
import bridge.BridgeMethod
import request.AppInfoRequest

class AppInfoProvider(private val userAgent:String?): BridgeHandler<AppInfoRequest> {

    private val eventName: String?
    private val method: BridgeMethod?
    override fun getEventName() = eventName
    override fun getMethod() = method

    init {
        // Event name and method are declared on the request type's annotation
        val event = AppInfoRequest::class.annotations.firstOrNull { it is ActionEvent } as? ActionEvent
        eventName = event?.eventName
        method = event?.method
    }

    override fun handle(json: AppInfoRequest?, param: String?): String {
        // Neither argument is read. A null userAgent becomes an empty string, and the SDK level is
        // sent as its decimal text.
        val appInfoRequest =AppVersionInfo(AppConfig.getAppVersion(), osVer = Build.VERSION.SDK_INT.toString(), browserUserAgent = userAgent?:"")
        return JsonHelper.toJson(appInfoRequest)
    }

    override fun parse(json: String): AppInfoRequest? {
        return Gson().fromJson(json, AppInfoRequest::class.java)
    }

    override fun attach(executor: TaskDispatcher) {

    }
}
