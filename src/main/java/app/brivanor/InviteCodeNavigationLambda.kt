/*
 * Function of Context that navigates to the invite-code route using the helper's context, ignoring
 * the context argument.
 */
package app.brivanor

import android.content.Context
import app.router.AppRouter
import app.routes.RouteFactory

private class InviteCodeNavigationLambda(
    private val helper: BrivaNorHelper,
) : Function1<Context, Unit> {
    override fun invoke(context: Context) {
        RouteFactory.build(AppRouter, "com.torlanix.base.router.args.InviteCodeFragment").navigate(helper.context, null)
    }
}
