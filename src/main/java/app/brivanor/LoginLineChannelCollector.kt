/*
 * Writes the received channel id into phoneNumberLiveData, using an empty string when the info,
 * its data or the id is null.
 */
package app.brivanor

import com.torlanix.data.model.login.LoginLineInfo
import kotlinx.coroutines.flow.FlowCollector

class LoginLineChannelCollector(
    private val viewModel: BrivaNorViewModelV3,
) : FlowCollector<LoginLineInfo?> {
    override suspend fun emit(value: LoginLineInfo?) {
        viewModel.phoneNumberLiveData.value = value?.data?.loginChannelId.orEmpty()
    }
}
