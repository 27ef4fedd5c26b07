/*
 * Turns member-zone API responses into display items and answers small checks about tier data,
 * present status and URLs. loadDisplayItems keeps only enabled links whose position toggles
 * include "MemberPersonalSection", wrapping each one in a BrivaNorItemData of the given item type.
 */
package app.brivanor

import android.content.Context
import app.api.ApiReturnCode
import app.feature.ConfigSwitch
import session.LoginSession
import app.memberdata.CardInfoItem as BrivaNorFragmentWrapper
import app.memberzoneitem.BrivaNorItemData
import app.memberzoneitem.BrivaNorItemData.ItemType
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDisplayLink

class BrivaNorHelper(
    private val wrapper: BrivaNorFragmentWrapper,
    val context: Context,
) {
    private val helper = LoginSession(context)

    fun loadDisplayItems(vipMemberDisplayLink: VipMemberDisplayLink, itemType: ItemType): List<BrivaNorData>? {
        // Returns null when the return code is not API0001 or data is null or empty. Otherwise it
        // returns a list, which is empty if no link passes the filter.
        return if (ApiReturnCode.API0001.name == vipMemberDisplayLink.returnCode && !vipMemberDisplayLink.data.isNullOrEmpty()) {
            vipMemberDisplayLink.data?.map { linkData ->
                when {
                    linkData.isEnable && linkData.positionToggles?.contains("MemberPersonalSection") == true -> BrivaNorItemData(itemType).apply {
                        this.linkData = linkData
                    }

                    else -> null
                }
            }?.filterNotNull()
        } else null
    }

    fun hasTierDataError(): Boolean {
        return ConfigSwitch.isEnabled() && wrapper.memberTierData?.Data != null && ApiReturnCode.API0003.toString() != wrapper.memberTierData?.ReturnCode
    }

    fun isPresentEnabled(presentStatus: PresentStatus?): Boolean {
        // Both a "Success" message and an EnablePresentBtn of true are required; a null status or
        // null Data gives false.
        return (presentStatus?.Message == "Success" && presentStatus.Data?.EnablePresentBtn == true)
    }

    fun String?.toHttpsUrl(): String {
        val url = this ?: ""
        return when {
            url.startsWith("https:") -> url
            url.isEmpty() -> ""
            url.startsWith("http://") -> url.replace("http://", "https://")
            else -> "https:$url"
        }
    }
}
