/*
 * Navigates from the card manager screen to the bind-card fragment through NyRouter; the operation
 * setting it receives is not read. It requires the router to be initialized, obtains the single
 * router instance inside a lock on the NyRouter class so concurrent callers share one object, then
 * builds the route and attaches the content-frame request code and bind-card fragment configurers
 * before navigating.
 */
package app.membercard.ui

import app.navigation.routes.NestedRequestCodeLambda
import app.startup.R.id as IdRes
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.exception.InitException

class NavigateToBindCardAction(private val fragment: MemberCardManagerFragment) :
    Function1<MembershipCardOperationSettings.OperationSetting, Unit> {
    override fun invoke(settings: MembershipCardOperationSettings.OperationSetting) {
        val contentFrameId = IdRes.content_frame
        // Fails fast with InitException when init(context) has not run.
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
        val meta: RouteMeta = NyRouter.build(router, "com.torlanix.base.router.args.MemberBindCardFragment")
        meta.withInfo(NestedRequestCodeLambda(contentFrameId))
        meta.withInfo(BindCardInfoConfigurer)
        meta.navigate(fragment.context, null)
    }
}
