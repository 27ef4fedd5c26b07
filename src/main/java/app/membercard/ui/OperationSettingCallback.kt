package app.membercard.ui

import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import kotlinx.coroutines.launch

class OperationSettingCallback(
    private val fragment: MemberCardManagerFragment,
    private val memberCard: MemberCardItem,
) : (MembershipCardOperationSettings.OperationSetting) -> Unit {
    /**
     * The setting argument is not read: any setting starts an unbind of this card. It runs in
     * viewModelScope, so clearing the view model cancels it.
     */
    override fun invoke(setting: MembershipCardOperationSettings.OperationSetting) {
        val viewModel = fragment.viewModel
        val membershipCardCode = memberCard.membershipCardCode
        viewModel.viewModelScope.launch {
            unbindMemberCardCoroutine(false, viewModel, membershipCardCode)
        }
    }
}
