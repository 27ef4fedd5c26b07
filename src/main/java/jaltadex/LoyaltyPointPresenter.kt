package jaltadex

import app.config.AppConfig
import app.startup.R
import app.webapi.WebApiClient
import com.torlanix.brivanor.v2.loyaltypoint.OccurType
import com.torlanix.data.model.brivanor.LoyaltyPointSummaryData
import com.torlanix.data.model.brivanor.LoyaltyPointTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.CrashLogger

/**
 * Loads the loyalty-point screen of the chosen card (none chosen: the member's default card): the
 * balance and the points that expire first, the cards to switch between, the swap and coupon
 * buttons the shop turns on, the movements a page at a time and the valid points by expiry date.
 */
class LoyaltyPointPresenter(private val view: LoyaltyPointViewContract, private val scope: CoroutineScope) {
    private var cardNo: String? = null
    private var pagerShown = false
    private var loadedCount = 0
    private var totalCount = 0

    fun switchCard(card: MemberCard) {
        cardNo = card.number
    }

    /** [refresh]: a pull to refresh, which shows its own spinner instead of the progress bar. */
    fun load(refresh: Boolean) {
        if (!refresh) view.showProgress()
        scope.launch {
            try {
                val shopId = AppConfig.getShopId()
                val summary = WebApiClient.webApiService.getLoyaltyPointSummary(shopId, cardNo).body()?.data
                val page = WebApiClient.webApiService.getLoyaltyPointTransactions(shopId, cardNo, 0, PAGE_SIZE).body()?.data
                if (summary == null || page == null) {
                    view.showErrorDialog(R.string.member_loyalty_point_load_error)
                } else {
                    show(summary, page.list, page.totalCount)
                }
            } catch (e: Exception) {
                CrashLogger.log(e)
                view.showErrorDialog(R.string.member_loyalty_point_load_error)
            } finally {
                view.hideProgress()
                view.stopRefreshing()
            }
        }
    }

    /** The next page of movements, while some are still to come; [ScrollListener] asks again once it is in. */
    fun loadMore() {
        if (loadedCount >= totalCount) return
        scope.launch {
            try {
                val page = WebApiClient.webApiService.getLoyaltyPointTransactions(AppConfig.getShopId(), cardNo, loadedCount, PAGE_SIZE).body()?.data
                if (page != null) {
                    loadedCount += page.list.size
                    view.appendTransactions(page.list.map(::wrap), totalCount)
                }
            } catch (e: Exception) {
                CrashLogger.log(e)
            } finally {
                (view as? LoyaltyPointView)?.onScrollListener?.onDataLoaded()
            }
        }
    }

    private fun show(summary: LoyaltyPointSummaryData, transactions: List<LoyaltyPointTransaction>, count: Int) {
        val cards = summary.cards.map { MemberCard(it.name, it.number, it.imageUrl) }
        val card = cards.firstOrNull { it.number == cardNo } ?: cards.firstOrNull()
        if (card == null) {
            view.hideMemberCard()
        } else {
            // a card to switch to: the card shows its arrow and opens the switch sheet
            view.showMemberCard(card, cards.size > 1)
            if (cards.size > 1) view.showSwitchCardSheet(cards)
        }
        view.showTotalPoint(summary.totalPoint)
        view.showEarliestExpirationPoint(summary.earliestExpirationPoint)
        view.showEarliestExpireDate(summary.earliestExpireDate)
        if (summary.isPointSwapEnabled) view.showSwapButton() else view.hideSwapGroup()
        if (summary.isPointExchangeEnabled) view.showCouponButton() else view.hideCouponButton()
        totalCount = count
        loadedCount = transactions.size
        if (count == 0 && summary.validPoints.isEmpty()) {
            view.showEmptyState(true)
            return
        }
        view.hideEmptyState()
        if (!pagerShown) {
            view.setupViewPager()
            pagerShown = true
        }
        view.showTransactions(transactions.map(::wrap), count)
        view.showValidPoints(summary.validPoints)
    }

    private fun wrap(t: LoyaltyPointTransaction) = TransactionInfoWrapper(
        t.code, t.date, t.point, OccurType.from(t.occurType), t.displayForOccurType, t.orderId, t.description, t.occurInfo
    )

    companion object {
        const val PAGE_SIZE = 20
    }
}
