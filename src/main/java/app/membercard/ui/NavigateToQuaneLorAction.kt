/*
 * Navigates from the bind-card screen to the route registered as ForgetMemberCardFragment through
 * NyRouter; the operation setting argument is not read. After checking initialization, it obtains
 * the single router instance inside a lock on the NyRouter class, builds the route, and attaches a
 * container-id configurer for the content frame plus the bind-card fragment configurer before
 * navigating.
 */
package app.membercard.ui

import app.navigation.routes.ContainerIdRouteConfigurer
import app.startup.R.id as IdRes
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.exception.InitException

class NavigateToQuaneLorAction(private val fragment: MemberBindCardFragment) :
    Function1<MembershipCardOperationSettings.OperationSetting, Unit> {
    override fun invoke(settings: MembershipCardOperationSettings.OperationSetting) {
        val contentFrameId = IdRes.content_frame
        // Throws InitException when init(context) has not been called.
        if (!NyRouter.isInitialized) {
            throw InitException("NyRouter::Init::Invoke init(context) first!")
        }
        // Creates the shared router instance on first use
        val router = synchronized(NyRouter::class.java) {
            if (NyRouter.instance == null) {
                NyRouter.instance = NyRouter()
            }
            NyRouter.instance as NyRouter
        }
        val meta: RouteMeta = NyRouter.build(router, "com.torlanix.base.router.args.ForgetMemberCardFragment")
        meta.withInfo(ContainerIdRouteConfigurer(contentFrameId))
        meta.withInfo(BindCardInfoConfigurer)
        meta.navigate(fragment.context, null)
    }
}
