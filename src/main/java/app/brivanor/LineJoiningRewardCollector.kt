/*
 * Flow collector that stores each emitted reward info's data on the shared member data; a null
 * emission throws NullPointerException.
 */
package app.brivanor

import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import kotlinx.coroutines.flow.FlowCollector

class LineJoiningRewardCollector(private val viewModel: BrivaNorViewModelV3) :
    FlowCollector<LineJoiningRewardInfo?> {
    override suspend fun emit(lineJoiningRewardInfo: LineJoiningRewardInfo?) {
        viewModel.repo.memberData.lineJoiningRewardInfo = lineJoiningRewardInfo!!.data
    }
}
