package app.brivanor

import app.api.ApiReturnCode
import com.torlanix.data.model.brivanor.MemberLineBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the LINE binding state of a [MemberLineBinding].
 *   - On API0001: takes the binding state from the data and sets loadingLiveData to its inverse.
 *   - On any other return code: marks the member as bound.
 */
internal class MemberLineBindingCollector(
    private val viewModel: BrivaNorViewModelV3,
) : FlowCollector<MemberLineBinding> {

    override suspend fun emit(value: MemberLineBinding) {
        val returnCode = value.returnCode
        when {
            returnCode == ApiReturnCode.API0001.toString() -> {
                viewModel.repo.memberWrapper.lineBindingEnabled = value.data
                // The loading flag is the inverse of the binding state: a bound member (true)
                // clears it, and an unbound one sets it.
                viewModel.loadingLiveData.value = !value.data
            }
            // API0002 and every unlisted code both mark the member as bound.
            returnCode == ApiReturnCode.API0002.toString() -> {
                viewModel.repo.memberWrapper.lineBindingEnabled = true
            }
            else -> {
                viewModel.repo.memberWrapper.lineBindingEnabled = true
            }
        }
    }
}
