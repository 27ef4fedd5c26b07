package app.exchange

import com.torlanix.data.model.apiresponse.ReturnCode
import io.reactivex.functions.Function

/** Reads a point-exchange answer: it went through on API0001. */
class ExchangeResultMapper : Function<ReturnCode, ExchangeResult> {
    override fun apply(result: ReturnCode): ExchangeResult = ExchangeResult(result.ReturnCode == "API0001", result.Message)

    companion object {
        @JvmField
        val instance = ExchangeResultMapper()
    }
}
