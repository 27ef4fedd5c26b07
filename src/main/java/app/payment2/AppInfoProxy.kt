/*
 * Wraps AppInfoProvider so that each BridgeHandler call overridden here, including the event name
 * and method lookup, is forwarded to one provider built from the same user agent.
 */
package app.payment2

import bridge.BridgeHandler
import jsbridge.TaskDispatcher
import bridge.BridgeMethod
import request.AppInfoRequest
import tech.cherri.tpdirect.exception.TPDEasyWalletException

class AppInfoProxy(userAgent:String?): BridgeHandler<AppInfoRequest> {
    /**
     * Built once per proxy. The provider reads the ActionEvent annotation in its own init, so the
     * proxy reports whatever the provider reports.
     */
    val delegate: BridgeHandler<AppInfoRequest> = AppInfoProvider(userAgent)

    @Throws(TPDEasyWalletException::class)
    override fun handle(value: AppInfoRequest?, param: String?): String? {
        return  delegate.handle(value,param)
    }

    override fun parse(json: String): AppInfoRequest? {
        return delegate.parse(json)
    }

    @Throws(TPDEasyWalletException::class)
    override fun trigger(param: String?, data: String?): String? {
        return  delegate.trigger(param,data)
    }

    override fun attach(executor: TaskDispatcher) {
        return  delegate.attach(executor)
    }

    override fun getEventName() = delegate.getEventName()
    override fun getMethod() = delegate.getMethod()

}
