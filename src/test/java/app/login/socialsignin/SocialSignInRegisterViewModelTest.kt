/*
 * Feeds login return codes directly into the social sign-in register view model and checks which
 * LiveData each one reaches. Two codes each set one RegisterState flag, while the format-error
 * code only raises phoneFormatError.
 */
package app.login.socialsignin

import app.login.VerifyType
import com.torlanix.data.model.login.LoginReturnCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocialSignInRegisterViewModelTest {
    private val viewModel = SocialSignInRegisterViewModel(SocialSignInRegisterRepository("token", 1, VerifyType.Facebook))

    @Test
    fun registerCodesReachTheirOwnLiveData() {
        viewModel.handleRegisterCode(LoginReturnCode("API3114", null))
        assertEquals(RegisterState(phoneBound = true), viewModel.registerState.value)

        viewModel.handleRegisterCode(LoginReturnCode("API3001", null))
        assertEquals(RegisterState(memberExists = true), viewModel.registerState.value)

        viewModel.handleRegisterCode(LoginReturnCode("API3113", "bad phone"))
        assertTrue(viewModel.phoneFormatError.value == true)
        // The server's message for that code is not passed on as a general error.
        assertNull(viewModel.errorMessage.value)
    }
}
