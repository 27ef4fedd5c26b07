/*
 * Callback that ignores the operation setting it receives and asks the fragment's view model to
 * unbind the card it was created with.
 */
package app.membercard.ui

import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class OperationSettingCallback(
    private val fragment: MemberCardManagerFragment,
    private val memberCard: MemberCardItem,
) : (MembershipCardOperationSettings.OperationSetting) -> Unit {
    override fun invoke(setting: MembershipCardOperationSettings.OperationSetting) {
        fragment.viewModel.unbindMemberCard(memberCard)
    }
}
