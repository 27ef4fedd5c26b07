/*
 * Wraps InstalledAppCheck so that each BridgeHandler call overridden here, including the event
 * name and method lookup, is forwarded to one delegate built from the given Context.
 */
package app.payment2

import android.content.Context
import bridge.BridgeHandler
import jsbridge.TaskDispatcher
import bridge.BridgeMethod
import request.AppCheckRequest
import tech.cherri.tpdirect.exception.TPDEasyWalletException

class InstalledAppCheckProxy(context: Context) : BridgeHandler<AppCheckRequest> {
    /**
     * The Context is not stored by the proxy itself, only by this delegate, which uses it in
     * handle for the install lookup.
     */
    val delegate: BridgeHandler<AppCheckRequest> = InstalledAppCheck(context)

    @Throws(TPDEasyWalletException::class)
    override fun handle(value: AppCheckRequest?, param: String?): String? {
        return  delegate.handle(value,param)
    }

    override fun parse(json: String): AppCheckRequest? {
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
