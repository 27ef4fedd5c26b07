/*
 * Runs handleResult, reached inside a bare WalletViewModel4, on two hand-made results and records
 * the callback order. A success publishes its message to messageLiveData before the success block,
 * then runs onFinal. A shared token failure publishes its status to grantLiveData before
 * onSharedFail, skips the success block, then runs onFinal.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantResponse
import com.garravio.sdk.wallet.TokenStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A wallet view model routes each API outcome to its handler and publishes what the screens observe. */
@RunWith(RobolectricTestRunner::class)
class WalletResultHandlingTest {
    /**
     * An empty anonymous subclass, enough to reach the handlers without a repo or session.
     */
    private val viewModel = object : WalletViewModel4() {}

    @Test
    fun successPublishesTheServerMessageThenHandsOnTheData() {
        val response = GrantResponse().apply { message = "granted" }
        val result: WalletResult2<GrantResponse> = WalletResult2.Success(response)
        val calls = mutableListOf<String>()
        with(viewModel) {
            result.handleResult(onFinal = { calls += "final" }) { calls += "success:${messageLiveData.value}" }
        }
        assertEquals(listOf("success:granted", "final"), calls)
    }

    @Test
    fun tokenFailurePublishesTheTokenStatusBeforeItsHandler() {
        val result: WalletResult2<GrantResponse> = WalletResult2.SharedFail(TokenStatus.TokenAbandoned)
        val calls = mutableListOf<String>()
        with(viewModel) {
            result.handleResult(
                onSharedFail = { calls += "shared:${grantLiveData.value}" },
                onFinal = { calls += "final" },
            ) { calls += "success" }
        }
        assertEquals(listOf("shared:TokenAbandoned", "final"), calls)
    }
}
