package app.startup

import com.torlanix.data.model.apiresponse.ReturnCode
import io.reactivex.functions.Function

/** Reads a coupon collecting answer: its message when it went through (API0001); any other code fails with the message. */
class CardNumberFormatter : Function<ReturnCode, String?> {
    override fun apply(result: ReturnCode): String? {
        if (result.ReturnCode != "API0001") throw IllegalStateException(result.Message ?: result.ReturnCode)
        return result.Message
    }

    companion object {
        @JvmField
        val instance = CardNumberFormatter()
    }
}
