package app.payment2

import android.content.Context
import bridge.BridgeHandler
import jsbridge.TaskDispatcher
import bridge.BridgeMethod
import request.AppCheckRequest
import tech.cherri.tpdirect.exception.TPDEasyWalletException

/**
 * Forwards every bridge member to an InstalledAppCheck and adds nothing of its own.
 */
class InstalledAppCheckProxy(context: Context) : BridgeHandler<AppCheckRequest> {
    val delegate: BridgeHandler<AppCheckRequest> = InstalledAppCheck(context)

    @Throws(TPDEasyWalletException::class)
    override fun handle(value: AppCheckRequest?, param: String?): String {
        return  delegate.handle(value,param)
    }

    override fun parse(json: String): AppCheckRequest? {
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
     * Read through on each access, so both values come from the delegate's annotation lookup.
     */
    override val eventName: String?
        get() = delegate.eventName
    override val method: BridgeMethod?
        get() = delegate.method


}
