/*
 * Wraps the result type of a voice verification code request.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.QuaneLorViewModel as ForgetMemberCardViewModel

internal data class VerifyCodeByVoiceResult(
    val result: ForgetMemberCardViewModel.VoiceVerifyResultType,
)
