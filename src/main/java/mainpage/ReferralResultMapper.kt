package mainpage

import app.api.ApiReturnCode
import com.torlanix.data.model.referee.RefereeInsertResponse
import io.reactivex.functions.Function

/** The referral code's binding: the referee's name when it was bound, the server's message otherwise. */
object ReferralResultMapper : Function<RefereeInsertResponse, Pair<Boolean, String>> {
    override fun apply(response: RefereeInsertResponse): Pair<Boolean, String> =
        if (response.returnCode == ApiReturnCode.API0001.toString()) Pair(true, response.refereeName ?: "")
        else Pair(false, response.message ?: "")
}
