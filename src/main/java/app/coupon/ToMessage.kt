package app.coupon

import app.startup.CardNumberFormatter
import com.torlanix.data.model.apiresponse.ReturnCode
import io.reactivex.functions.Function

/** Reads the answer of [repo]'s coupon call of [kind] (2: the first-download coupon) as the collecting answers are read. */
class ToMessage(private val repo: CouponMainRepo, private val kind: Int) : Function<ReturnCode, String?> by CardNumberFormatter.instance
