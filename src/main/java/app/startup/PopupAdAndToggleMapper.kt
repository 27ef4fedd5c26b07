/*
 * Maps three startup responses by mode. The CMS header becomes a PopupAdWrapper, and the refund
 * toggle response becomes its enabled flag. The sidebar referee toggle becomes a Boolean, falling
 * back to AppConfig's Referee feature when the remote value is missing. One companion instance
 * exists per mode, and inputs are cast without checks.
 */
package app.startup

import app.api.ApiReturnCode
import app.gson.GsonRawValue
import com.torlanix.data.model.newo2o.RefundECouponExPointToggleResponse
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.graphql.api.sidebar.Android_remoteConfig_getSidebarRefereeToggleQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import com.torlanix.popupad.PopupAdWrapper
import app.config.AppConfig
import app.config.MemberFeature
import header.CmsHeaderAttributes
import io.reactivex.functions.Function

/**
 * Maps the CMS header to a popup ad, the refund toggle response and the sidebar referee toggle, selected by [mode].
 *
 */
class PopupAdAndToggleMapper(val mode: Int) : Function<Any, Any?> {
    @Throws(ApiErrorException::class)
    override fun apply(input: Any): Any? = when (mode) {
        0 -> (input as GetCmsHeaderQuery.Data).run d@ {
            // Prefixed to imagePath below, so a route of "img/" and a path of "a.png" give
            // "img/a.png". With no theme, the path stays unprefixed.
            val imageRoutePath = cmsTheme?.imageRoutePath ?: ""
            // Uses only the first header entry and its first module. The raw attributes go through
            // Gson to JSON and back to parse them as CmsHeaderAttributes. Any null step yields an
            // empty PopupAdWrapper().
            cmsTheme?.header?.data?.firstOrNull()?.attributes?.let { attributes ->
                GsonRawValue.gson.fromJson(GsonRawValue.gson.toJson(attributes.raw), CmsHeaderAttributes::class.java)
            }?.data?.modules?.firstOrNull()?.let { modules ->
                PopupAdWrapper(
                    modules.title ?: "",
                    modules.subtitle ?: "",
                    modules.imagePath?.let { "$imageRoutePath$it" } ?: "",
                    modules.linkUrl ?: "",
                    modules.linkType ?: "",
                    modules.type ?: 0,
                    modules.size?.width ?: 0,
                    modules.size?.height ?: 0,
                    modules.buttonText ?: "",
                    modules.displayCount ?: 1
                )
            } ?: PopupAdWrapper()
        }
        // Destructures the response. A non-API0001 code throws ApiErrorException, which @Throws
        // declares for Java callers.
        1 -> (input as RefundECouponExPointToggleResponse).let { (returnCode, message, enabled) ->
            if (ApiReturnCode.API0001.toString() != returnCode) {
                throw ApiErrorException(message)
            } else {
                enabled
            }
        }
        else -> (input as Android_remoteConfig_getSidebarRefereeToggleQuery.Data)
            .remoteConfig?.asAndroidRemoteConfig
            ?.isSidebarRefereeEnabled
            ?: AppConfig.isFeatureEnabled(MemberFeature.Referee)
    }

    companion object {

        val CMS_HEADER = PopupAdAndToggleMapper(0)

        val REFUND_TOGGLE = PopupAdAndToggleMapper(1)

        val REFEREE_TOGGLE = PopupAdAndToggleMapper(2)
    }
}
