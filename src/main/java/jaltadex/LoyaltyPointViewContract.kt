/*
 * Lists the calls a presenter makes to draw the loyalty-point screen: the member card, the coupon
 * and swap buttons, the transaction list page by page, point totals and expiry, progress, errors
 * and the empty state.
 */
package jaltadex

import com.torlanix.data.model.brivanor.LoyaltyPointInfo
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** What the loyalty-point screen shows, as its presenter ([LoyaltyPointPresenter]) tells it. */
interface LoyaltyPointViewContract {
    fun showMemberCard(card: MemberCard, showIcon: Boolean)
    fun hideMemberCard()
    fun setupViewPager()
    fun showCouponButton()
    fun hideCouponButton()
    fun showSwapButton()
    fun hideSwapGroup()
    fun showTransactions(transactions: List<TransactionInfoWrapper>, isFirstPage: Int)
    /**
     * Adds a further page of rows after the ones shown, whereas showTransactions replaces them.
     */
    fun appendTransactions(transactions: List<TransactionInfoWrapper>, isFirstPage: Int)
    fun showValidPoints(validPoints: List<LoyaltyPointInfo>)
    fun stopRefreshing()
    fun showTotalPoint(totalPoint: BigDecimal)
    fun showEarliestExpireDate(date: TorlanixDate?)
    fun showEarliestExpirationPoint(point: BigDecimal?)
    fun showErrorDialog(message: Int)
    fun showProgress()
    fun hideProgress()
    fun showEmptyState(isMemberDisplay: Boolean)
    fun hideEmptyState()
    fun showSwitchCardSheet(memberCards: List<MemberCard>)
}
