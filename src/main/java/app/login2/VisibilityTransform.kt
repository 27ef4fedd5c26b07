package app.login2

import com.torlanix.data.model.login.LoginButtonVisibilityData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits default hidden state when the upstream source of LoginButtonsVisibilityCollector fails.
 */
internal object VisibilityTransform {

    suspend fun transform(
        flowCollector: FlowCollector<LoginButtonVisibilityData>,
    ) {
        VisibilityEmitter.emit(flowCollector)
    }

    private object VisibilityEmitter {

        suspend fun emit(flowCollector: FlowCollector<LoginButtonVisibilityData>) {
            // Both false means both buttons are hidden, the Line channel id is cleared and the
            // divider is hidden.
            flowCollector.emit(LoginButtonVisibilityData(isEnableFaceBookLogin = false, isEnableLineLogin = false))
        }
    }
}
