/*
 * Handles the login SDK's callbacks for the fragment's view model. On success it takes the access
 * token string, stores it in the view model's phone number field, and then either binds with that
 * token or launches a member item fetch in the view model's coroutine scope. The fetch receives
 * true, the selected card id and the app version name. A missing credential, token or token string
 * returns early and changes nothing.
 */
package app.brivanor

import androidx.lifecycle.viewModelScope
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch
import config.NyConfigV2

class LineLoginListener(private val fragment: BrivaNorFragmentV3) : LoginListener {

    override fun onLoginSuccess(result: LineLoginResult) {
        val accessToken = result.lineCredential
            ?.accessToken
            ?.tokenString ?: return

        fragment.viewModel.apply {
            phoneNumber = accessToken
            // Bind directly when the member's phone profile is complete
            val bound = memberHelper.memberCountryProfileId.isNotEmpty() &&
                memberHelper.memberPhoneNumber.isNotEmpty() &&
                memberHelper.memberCountryCode.isNotEmpty()
            if (bound) {
                bindLineMember(accessToken)
            } else {
                // Uses 0L when no VIP member card id is stored.
                val selectId = repo.memberInfoStore.vipMember.datum?.vipShopMemberCard?.id ?: 0L
                val appVersionName = NyConfigV2.getAppVersionName()
                viewModelScope.launch {
                    fetchMemberItemContinuationNew(true, selectId, appVersionName)
                }
            }
        }
    }

    override fun onLoginFailure(result: LineLoginResult?) {
    }
}
