/*
 * Prepares a RouteInfo by first adding a ModuleRequestCodeLambda setter carrying code, then
 * attaching a new Bundle that holds only the declaration string.
 */
package app.navigation.routes

import android.os.Bundle
import com.torlanix.nineyirouter.RouteInfo
import app.startup.BundleWriter
import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs

class PayLaterDeclarationBundleLambda(val args: PayLaterDeclarationFragmentArgs, val code: Int) :
    (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.addSetter(ModuleRequestCodeLambda(code))
        val bundle = Bundle()
        // Stored under "declaration" with String as the declared type, so readers must use this
        // key.
        BundleWriter.put(String::class.java, bundle, args.declaration, "declaration")
        info.setArguments(bundle)
    }
}
