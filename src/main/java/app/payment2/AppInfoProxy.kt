package app.payment2

import bridge.BridgeHandler
import jsbridge.TaskDispatcher
import bridge.BridgeMethod
import request.AppInfoRequest
import tech.cherri.tpdirect.exception.TPDEasyWalletException

/**
 * Forwards every bridge member to an AppInfoProvider built from the given user agent.
 */
class AppInfoProxy(userAgent:String?): BridgeHandler<AppInfoRequest> {
    val delegate: BridgeHandler<AppInfoRequest> = AppInfoProvider(userAgent)

    @Throws(TPDEasyWalletException::class)
    override fun handle(value: AppInfoRequest?, param: String?): String {
        return  delegate.handle(value,param)
    }

    override fun parse(json: String): AppInfoRequest? {
        return delegate.parse(json)
    }

    @Throws(TPDEasyWalletException::class)
    override fun call(param: String?, data: String?): String {
        return  delegate.call(param,data)
    }

    override fun bind(executor: TaskDispatcher) {
        return  delegate.bind(executor)
    }

    /**
     * Getters read the delegate on each access rather than copying values.
     */
    override val eventName: String?
        get() = delegate.eventName
    override val method: BridgeMethod?
        get() = delegate.method

}
