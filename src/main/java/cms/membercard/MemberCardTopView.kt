package cms.membercard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import app.startup.R.string as StringRes2
import app.ui.observer.HolderLiveData
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * The upper part of the CMS member card: the member's name and tier, what the member spent today
 * and what a renewal or the next level takes. The photo and card picture are not drawn.
 */
@Composable
fun MemberCardTopView(
    modifier: Modifier = Modifier,
    avatarUrl: String?,
    memberName: String,
    tierName: String,
    isShowMemberPhoto: Boolean,
    dailySummaryTradeSum: BigDecimal?,
    renewalOrUpgradePrice: BigDecimal?,
    cardImageUrl: String,
) {
    Column(modifier = modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
        Text(text = memberName, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        if (tierName.isNotEmpty()) Text(text = tierName, color = Color.White, fontSize = 14.sp)
        dailySummaryTradeSum?.let {
            Text(stringResource(StringRes2.cms_member_card_trades_sum, DecimalFormat("#,###").format(it)), color = Color.White, fontSize = 12.sp)
        }
        renewalOrUpgradePrice?.let {
            Text(stringResource(StringRes2.cms_member_card_next_level, DecimalFormat("#,###").format(it)), color = Color.White, fontSize = 12.sp)
        }
    }
}

/** The activity's hold of the member's default card code, set when the stored-value band is tapped. */
class InterceptorRegistry : ViewModel() {
    val cardCodeHolder = lazy { HolderLiveData<String>() }
}
