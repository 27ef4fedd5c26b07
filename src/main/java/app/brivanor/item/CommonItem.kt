package app.brivanor.item

import app.brivanor.BrivaNorData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberInfo
import java.math.BigDecimal

/**
 * The member card's rows of loyalty points (with their cash value), stamp points and favourite
 * store; [settings] says which of them the shop shows.
 */
data class CommonItem(
    val settings: VIPMemberDisplaySettingsData,
    val points: BigDecimal? = null,
    val pointsToDollars: BigDecimal? = null,
    val stickerPoint: Int? = null,
    val showStickerPoint: Boolean = false,
    val vipMemberInfo: VipMemberInfo? = null,
) : BrivaNorData()
