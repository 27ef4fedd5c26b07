package app.brivanor

import app.memberitem.ItemBinder
import com.torlanix.data.model.brivanor.VipMemberItemData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Binds each emitted VIP member item and then binds the LINE member.
 */
class VipMemberItemCollector(
    private val viewModel: BrivaNorViewModelV3,
) : FlowCollector<VipMemberItemData> {
    override suspend fun emit(value: VipMemberItemData) {
        ItemBinder(memberHelper = viewModel.memberHelper).bind(value)
        // Runs once per emitted item, after that item is bound, with the view model's current
        // phone number.
        viewModel.bindLineMember(viewModel.phoneNumber)
    }
}
