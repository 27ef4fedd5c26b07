/*
 * Loads the promotion detail for the presenter's promotion id and builds the promotion page from
 * it. The steps are return-code handling, start and end date checks, theme and member-tier flags,
 * gift rules, group tabs and finally the first sale page load. It writes shared presenter state
 * (groups, tagId, pageType, promotion fields and LiveData values) that the load jobs read later.
 * That is why loadSalePages comes last, after the groups and tagId are set. On every path,
 * including early returns and caught errors, the finally block marks the presenter loaded and
 * resets the view.
 */
package sydaza

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.ApiReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.promotion.ui.v2.PromotionPageType
import com.torlanix.module.promotion.ui.v3.SydaZaFragment
import common.R.string as CommonStrings
import logging.CrashLogger
import app.datetime.DateTimeUtils
import app.dialog.DialogUtils
import app.display.DisplayUtil
import security.LoginChecker
import promotionres.R.string as PromotionStrings
import theme.PromotionTheme

internal class InitializeJob @JvmOverloads constructor(
    private val reportErrors: Boolean,
    private val presenter: SydaZaPresenter,
) {
    suspend fun run() {
        val view: SydaZaFragment = presenter.view

        try {
            val promotionEngineDetail: PromotionEngineDetail =
                presenter.repo.fetchPromotionEngineDetail(promotionId = presenter.promotionId)

            when (ApiReturnCode.from(promotionEngineDetail.getReturnCode())) {
                // API0004 shows the server message in a single-choice dialog whose OK button is
                // handled by ClickListener; none of the page setup below runs.
                ApiReturnCode.API0004 -> {
                    DialogUtils.showSingleChoiceDialog(
                        view.requireActivity(),
                        promotionEngineDetail.getMessage(),
                        false,
                        view.requireActivity().getString(CommonStrings.ok),
                        ClickListener(view, 1),
                    )
                }

                ApiReturnCode.API0001 -> {
                    val current = DateTimeUtils.now()

                    // A missing start time defaults to 0 and passes this check, but a missing end
                    // time also defaults to 0 and fails the next one. For example, with start 0,
                    // end 0 and now 1000, the page shows the promotion-ended message.
                    val startDateTime =
                        promotionEngineDetail.getData()?.getStartDateTime()?.timeLong ?: 0L
                    if (startDateTime > current) {
                        view.showMessage(view.getString(PromotionStrings.promotion_has_not_yet_begun))
                        // Returning here still runs the finally block, so loaded is set and the
                        // view is reset.
                        return
                    }

                    val endDateTime =
                        promotionEngineDetail.getData()?.getEndDateTime()?.timeLong ?: 0L
                    if (endDateTime < current) {
                        view.showMessage(view.getString(PromotionStrings.strings_promotion_discount_is_end))
                        return
                    }

                    presenter.setPromotion(
                        promotionEngineDetail.getData()?.getPromotionId() ?: 0,
                        promotionEngineDetail.getData()?.getPrompts() ?: emptyList(),
                    )

                    // Adapter items and groups are cleared before being rebuilt, so a repeated
                    // initialize does not keep groups from an earlier load.
                    presenter.adapter.clearAll()
                    presenter.groups.clear()

                    presenter.pageType = PromotionPageType.PromotionSalePage

                    view.setPromotionType(
                        PromotionEngineTypeEnum.from(
                            promotionEngineDetail.getData()?.getPromotionEngineType(),
                        ),
                    )
                    val memberTierList =
                        promotionEngineDetail.getData()?.getPromotionEngineMemberTierList()
                    // Posts true only when the promotion has member tiers and the user is not
                    // logged in; postValue hands the value to the main thread, so observers
                    // receive it later.
                    presenter.hasMemberTierLive.postValue(
                        !memberTierList.isNullOrEmpty() && !LoginChecker.isLoggedIn(),
                    )
                    val promotionTheme =
                        PromotionTheme.from(promotionEngineDetail.getData()?.getPromotionEngineType())
                    // The theme is posted only when PromotionTheme.from returns a value; otherwise
                    // the previously posted theme stays.
                    promotionTheme?.let { presenter.themeLive.postValue(it) }

                    val type =
                        PromotionEngineTypeEnum.from(promotionEngineDetail.getData()?.getPromotionEngineType())
                    // Gift rule items are built only for free-gift types; other types pass an
                    // empty list to showGiftRules.
                    val giftRuleItemList = if (PromotionEngineTypeEnum.isPromotionEnginFreeGift(type)) {
                        presenter.repo.buildGiftRuleItems(
                            promotionEngineDetail.getData()?.getGiftRules(),
                            type,
                        )
                    } else {
                        emptyList()
                    }

                    promotionEngineDetail.getData()?.let { view.showGiftRules(it, giftRuleItemList) }

                    // Real group tabs are used only for DiscountReachGroupsPiece with more than
                    // one group. Two groups of another type, or one group of this type, take the
                    // single default group branch.
                    if ((promotionEngineDetail.getData()?.getGroupList()?.size ?: 0) > 1 &&
                        PromotionEngineTypeEnum.DiscountReachGroupsPiece == type
                    ) {
                        promotionEngineDetail.getData()?.getGroupList()?.let {
                            presenter.groups.addAll(
                                it,
                            )
                        }
                        // The first group's tagId becomes the active tag that the load jobs page
                        // by; if there is no group it is set to an empty string.
                        presenter.tagId = presenter.groups.firstOrNull()?.tagId ?: ""

                        presenter.adapter.setGroups(presenter.groups)

                        // the tab hint is shown until it has been marked as seen
                        if (presenter.repo.sharedPreferences?.getBoolean(
                                "com.torlanix.promotion.tabhint.haveshown",
                                false,
                            ) == true
                        ) {
                            view.showTabs()
                        } else {
                            view.showTabHint()
                        }

                        view.setGroups(presenter.groups)
                        view.refreshTabs()
                    } else {
                        // With a single local default group, the header layout is hidden and its
                        // bottom margin is set to 0 dp; bindDetail runs only in this branch.
                        presenter.groups.add(PromotionEngineGroup("", "defaultGroup", ""))
                        presenter.tagId = presenter.groups[0].tagId
                        presenter.adapter.setGroups(presenter.groups)
                        view.showTabs()
                        view.setGroups(presenter.groups)
                        (view.getHeaderView().layoutParams as ConstraintLayout.LayoutParams).setMargins(
                            0,
                            0,
                            0,
                            DisplayUtil.dpToPx(0f, view.resources.displayMetrics),
                        )
                        (view.getHeaderLayout() as ConstraintLayout).visibility = View.GONE
                        presenter.bindDetail(promotionEngineDetail)
                    }
                    // Both branches apply the detail data before loadSalePages, so the first page
                    // load sees the groups and tagId chosen above.
                    presenter.applyDetailData(promotionEngineDetail.getData())
                    presenter.loadSalePages()
                }

                else -> {
                    view.showMessage(promotionEngineDetail.getMessage())
                }
            }
        } catch (e: Throwable) {
            // Any caught throwable is logged only when reportErrors is set; no message is shown to
            // the user here.
            if (reportErrors) {
                CrashLogger.logError(e)
            }
        } finally {
            presenter.loaded = true
            view.resetState()
        }
    }
}
