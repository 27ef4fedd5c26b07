package app.evlalin

import android.content.Context
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import com.torlanix.data.model.brivanor.LineRewardCoupon

/** The LINE joining coupon the shop gives ([rewardInfo], the first of its rewards), for the entry dialog's title. */
class PriceFormatHelperHolder(val context: Context, info: LineJoiningRewardInfoData?) {
    val rewardInfo: LineRewardCoupon? = info?.lineReward?.joiningRewards?.rewards?.firstOrNull()

    fun hasCoupon(): Boolean = rewardInfo != null

    fun getDiscountType(reward: LineRewardCoupon?): String? = reward?.discountType

    fun getPrice(reward: LineRewardCoupon?) = reward?.price

    fun getPercent(reward: LineRewardCoupon?) = reward?.percent
}
