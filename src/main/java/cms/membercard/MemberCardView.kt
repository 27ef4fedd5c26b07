/*
 * Shows a member card: a loading indicator while the data is loading, otherwise a rounded, colored
 * box with a top section (avatar, masked name, tier, trade sum, renewal price, card image) and a
 * bottom section (points, point value, wallet amount). Settings are nullable, so every flag falls
 * back to a default when they are absent. Tapping the stored value writes the default card's code
 * into a holder on an activity-scoped view model, where other observers of that registry can read
 * it.
 */
package cms.membercard

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.compose.ui.ColorProvider
import app.ui.observer.HolderLiveData
import theme.CartManager
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import memberinfo.MemberInfoFormatter as MemberNameMasker
import app.compose.ui.progressBarContent as LoadingIndicator

@Composable
fun MemberCardView(
    data: CmsMemberCard,
) {
    val context = LocalContext.current
    // The cart manager is passed only at runtime; in inspection mode it is null.
    val colorProvider = ColorProvider(
        context = context,
        cartManager = if (!LocalInspectionMode.current) CartManager.Default else null
    )

    // The cast throws unless this composable is hosted in a ComponentActivity; scoping the
    // provider to that activity returns the same registry instance to every composable in it
    // across recompositions.
    val activity = LocalContext.current as ComponentActivity
    val registry: InterceptorRegistry = ViewModelProvider(activity)[InterceptorRegistry::class.java]

    if (data.isLoading) {
        LoadingIndicator()
    } else {
        // Padding comes before the background, so the 16dp by 12dp margin stays outside the
        // colored area.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth()
                .background(
                    color = colorProvider.provideColor(),
                    shape = RoundedCornerShape(12.dp)
                )
                .clip(RoundedCornerShape(12.dp))
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                val avatarUrl = data.avatarUrl
                // An empty name skips the masker, and a null result from it also becomes an empty
                // string; masking stays off when settings are null.
                val memberName = if (data.fullName.isNotEmpty()) {
                    MemberNameMasker.format(
                        data.settings?.IsInfoSecurityEnable ?: false,
                        data.fullName
                    ) ?: ""
                } else {
                    ""
                }
                val tierName = data.crmMemberTier?.MemberCardName ?: ""
                // The photo is hidden only when settings exist and set this flag to false.
                val isShowMemberPhoto = data.settings?.isShowMemberPhoto ?: true
                val dailySummaryTradeSum = data.crmMemberTier?.DailySummary?.TradesSum
                val renewalOrUpgradePrice = data.renewalOrUpgradePrice
                val cardImageUrl = data.memberDefaultCard?.imageUrl ?: ""

                MemberCardTopView(
                    modifier = Modifier.fillMaxWidth(),
                    avatarUrl = avatarUrl,
                    memberName = memberName,
                    tierName = tierName,
                    isShowMemberPhoto = isShowMemberPhoto,
                    dailySummaryTradeSum = dailySummaryTradeSum,
                    renewalOrUpgradePrice = renewalOrUpgradePrice,
                    cardImageUrl = cardImageUrl
                )
                // Points, point value and wallet amount are each shown by default when settings
                // are missing; showPrice reads the same setting that guards the click below.
                MemberCardBottomView(
                    modifier = Modifier.fillMaxWidth(),
                    points = data.point,
                    pointsPrice = data.pointToDollars,
                    price = data.walletAmount,
                    showPointsPrice = data.settings?.isShowPointsToDollars ?: true,
                    showPoints = data.settings?.IsShowLoyaltyPointInfo ?: true,
                    showPrice = data.settings?.isEnableStoredValue ?: true,
                    onStoredValueClick = {
                        // Only skipped when settings exist and stored value is explicitly disabled
                        val isEnableStoredValue = data.settings?.isEnableStoredValue?.not() ?: false
                        if (!isEnableStoredValue) {
                            // The card must have a non-null code to be written. With null settings
                            // the guard above evaluates to false, so the code is still written.
                            if (data.memberDefaultCard?.code != null) {
                                (registry.cardCodeHolder.value as HolderLiveData<String>).value =
                                    data.memberDefaultCard!!.code
                            }
                        }
                    },
                )
            }
        }
    }
}
