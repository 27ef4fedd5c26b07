package app.brivanor

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData

/**
 * The member zone's shortcut row: [settings] say which shortcuts the shop shows, [showMemberCards]
 * opens the card manager on its card list, [onWalletManage] opens the member's wallet.
 */
class DashboardData(
    val settings: VIPMemberDisplaySettingsData,
    val showMemberCards: Boolean = false,
    val onWalletManage: () -> Unit = {},
) : BrivaNorData()
