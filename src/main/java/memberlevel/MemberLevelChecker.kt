package memberlevel

import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import java.util.Calendar
import java.util.TimeZone

/** Rules of the shop's member levels. */
object MemberLevelChecker {
    /**
     * A tier never expires when its end date lies in the year 9999 or later, or when the shop's card
     * of the member's level has no renewal conditions to keep it.
     */
    fun isUnlimited(tier: CrmMemberTier?, cardData: CrmShopMemberCardData?): Boolean {
        if (tier == null) return false
        val endYear = Calendar.getInstance(TimeZone.getTimeZone("GMT${tier.EndDateTime.timezone}"))
            .apply { timeInMillis = tier.EndDateTime.timeLong }
            .get(Calendar.YEAR)
        if (endYear >= 9999) return true
        val level = cardData?.MemberCardList?.firstOrNull { it.Level == tier.MemberCardLevel } ?: return false
        return level.RenewConditionList.isNullOrEmpty()
    }
}
