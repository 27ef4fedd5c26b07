/*
 * Registers ForgetMemberCardVerifyCodeFragmentRoute under VerifyCodeFragment's fully qualified
 * Java class name, taken from the class reference.
 */
package app.navigation.routes

import routebuilder.RouteBuilder
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

object VerifyCodeFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        val key = VerifyCodeFragment::class.java.name
        builder.register(key, ForgetMemberCardVerifyCodeFragmentRoute)
    }
}
