/*
 * Returns the shop's custom link settings or a single empty display link, and posts a toast for
 * one return code.
 */
package app.brivanor

import app.api.ApiReturnCode
import app.config.AppConfig
import app.error.ErrorHolder
import app.memberdata.CardInfoItem
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Picks the display link flow for the loaded member data by its return code.
 */
class PromotionDisplayLinkFlow2(
    private val input: CardInfoItem,
    private val viewModel: BrivaNorViewModelV3,
) {

    suspend fun open(): Flow<Any?> {
        // Missing member data falls back to a default root, which is then routed by its own return
        // code.
        val vipMemberDataRoot = input.vipMemberDataRoot ?: VipMemberDataRoot()
        val repo = viewModel.memberInfoStore
        val shopId = AppConfig.getShopId()
        val customLinkSettings: Flow<Any?> = repo.getCustomLinkSettings(shopId)
            .catch {
                // Any upstream failure is replaced by a display code exception tagged with the CDN
                // error source.
                throw viewModel.createDisplayCodeException(ErrorHolder.ErrorSource.CDN, "003")
            }
        // API0001 and API0003 both return the custom link settings; any other code yields one
        // empty VipMemberDisplayLink.
        return when (vipMemberDataRoot.returnCode) {
            ApiReturnCode.API0001.toString() -> customLinkSettings
            ApiReturnCode.API0003.toString() -> {
                // A null message skips the toast but still returns the settings.
                vipMemberDataRoot.message?.let { message ->
                    viewModel.primaryData.postValue(ShowToast(message))
                }
                customLinkSettings
            }
            else -> flow { emit(VipMemberDisplayLink()) }
        }
    }

}
