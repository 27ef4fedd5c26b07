/*
 * Configures a route's LoginInterceptor info with RouteMetaTransformer as transformer and
 * RouteAndFinishAction, which navigates then finishes the activity.
 */
package app.startup

import com.torlanix.ContentFragmentHolderActivity
import interceptor.InterceptInfoScope

/**
 * Configer for [LoginInterceptor] configuration
 *
 */
class InterceptInfoConfigurer(private val activity: ContentFragmentHolderActivity) : (InterceptInfoScope) -> Unit {
    override fun invoke(info: InterceptInfoScope) {
        info.interceptInfo.transformer = RouteMetaTransformer
        info.interceptInfo.action = RouteAndFinishAction(activity)
    }
}
