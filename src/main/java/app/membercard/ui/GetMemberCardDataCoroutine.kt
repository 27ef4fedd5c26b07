/*
 * Loads the data the card manager screen needs and builds its card list. Five loaders run
 * concurrently as children of the caller's scope. Three of them fill shared Ref holders, and the
 * function reads those holders only after all five jobs have joined. It then saves the operation
 * settings to the repository and maps each membership card to a MemberCardItem, joining metadata
 * by id and detail by code. If any cards result, it appends a footer item, publishes the list and
 * starts binding by code. Loading is shown for the whole run and hidden in finally.
 */
package app.membercard.ui

import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.brivanor.v3.cardmanager.MemberCardCallbacks
import app.config.AppConfig
import app.config.RegionCode
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import logging.CrashLogger

suspend fun CoroutineScope.getMemberCardDataCoroutine(reportError: Boolean, viewModel: MemberCardManagerViewModel) {
    // Stays null unless member info with a card list arrived; the check before the footer step
    // relies on that.
    var cards: MutableList<MemberCardItem>? = null
    try {
        viewModel.loadingEvent.postValue(ShowProgressbarEvent(true))
        // The holders let the launched loaders hand their results back to this function, and any
        // holder still null is treated below as missing data.
        val memberInfoRef = Ref.ObjectRef<MemberInfoData>()
        val cardDetailRef = Ref.ObjectRef<MemberCardsDetailData>()
        val cardDataRef = Ref.ObjectRef<VIPMemberDisplaySettings>()
        val cardOperationSettingsRef = Ref.ObjectRef<MembershipCardOperationSettings>()
        val jobs = listOf(
            this.launch {
                MemberCardsLoadContinuation(false, memberInfoRef, viewModel, cardDetailRef).load()
            },
            this.launch {
                MembershipCardMetaLoader(false, viewModel).load()
            },
            this.launch {
                ExtraInfoLoader(false, cardOperationSettingsRef, viewModel).load()
            },
            this.launch {
                MemberCardDataLoader(false, cardDataRef, viewModel).load()
            },
            this.launch {
                PrivacyPolicyLoader(false, viewModel).load()
            },
        )
        // Suspends until every loader job has completed, so nothing below reads a holder that is
        // still being filled.
        jobs.joinAll()
        val cardOp = cardOperationSettingsRef.element
        // Missing settings do not stop the load: an error result is posted and the card list is
        // still built.
        if (cardOp != null && cardOp.getData() != null) {
            viewModel.repository.cardOperationSettings = cardOperationSettingsRef.element
        } else {
            viewModel.errorEvent.postValue(BindCardResult(null, true, 1))
        }
        val memberInfo = memberInfoRef.element
        if (memberInfo != null) {
            val data = memberInfo.data
            if (data != null) {
                val membershipCards = data.membershipCards
                if (membershipCards != null) {
                    // If no metadata matches, title and image fall back to empty strings. If no
                    // detail matches, the point, points-to-dollars and wallet fields stay null.
                    cards = membershipCards.map { cardInfo ->
                        val metaData = viewModel.repository.membershipCardMeta?.getData()?.find {
                            cardInfo.getCardMetaId() == it.getId()
                        }
                        val detailItem = cardDetailRef.element?.getData()?.find {
                            cardInfo.getMembershipCardCode() == it.getCode()
                        }
                        // Seventh argument: the card code is not blank and cards are enabled in
                        // AppConfig, or the region is Tw and the repository is ready; since &&
                        // binds tighter than ||, the Tw case does not need a code. Twelfth
                        // argument: more than one membership card, points above zero (missing
                        // detail counts as zero), and a metadata list whose size is not exactly
                        // one, which a null list also satisfies. Example: 2 cards, 5 points and 1
                        // metadata entry give false.
                        MemberCardItem(
                            MemberCardCallbacks.CardItemType.Normal,
                            cardInfo.getMembershipCardCode(),
                            metaData?.getTitle() ?: "",
                            metaData?.getImageUrl() ?: "",
                            cardInfo.isDefault(),
                            cardInfo.isOnline(),
                            !cardInfo.getMembershipCardCode().isBlank() && AppConfig.isMembershipCardEnabled() || (RegionCode.findByType(
                                AppConfig.getRegion()
                            ) == RegionCode.Tw && viewModel.repository.isReady),
                            detailItem?.getPoint(),
                            detailItem?.getPointsToDollars(),
                            cardDataRef.element?.data?.IsShowLoyaltyPointInfo ?: false,
                            cardDataRef.element?.data?.isShowPointsToDollars ?: false,
                            (memberInfoRef.element?.data?.membershipCards?.size ?: 0) > 1 && (detailItem?.getPoint()
                                ?: BigDecimal.ZERO) > BigDecimal.ZERO && viewModel.repository.membershipCardMeta?.getData()?.size != 1,
                            detailItem?.getWalletAmount(),
                            cardDataRef.element?.data?.isEnableStoredValue ?: false
                        )
                    }.toMutableList()
                }
            }
        }
        // An empty mapped list counts as no data and falls through to the error post below.
        if (cards !== null && !cards.isEmpty()) {
            val cardList = viewModel.cardList
            // The footer is appended only when real cards exist, so a published list never holds
            // just a footer.
            cards.add(
                MemberCardItem(
                    MemberCardCallbacks.CardItemType.Footer,
                    "",
                    "",
                    "",
                    false,
                    false,
                    false,
                    null,
                    null,
                    false,
                    false,
                    false,
                    null,
                    false,
                )
            )
            cardList.setValue(cards)
            // Binding by code starts only after the list is published, and the return skips the
            // error post, while finally still hides loading.
            viewModel.bindCardByCode()
            return
        }
        // Reached when member info, its data or its card list was null, or the mapped list was
        // empty.
        viewModel.errorEvent.postValue(BindCardResult(null, true, 1))
    } catch (e: Throwable) {
        if (reportError) {
            CrashLogger.log(e)
        }
        viewModel.errorEvent.postValue(BindCardResult(null, true, 1))
    } finally {
        viewModel.loadingEvent.postValue(ShowProgressbarEvent(false))
    }
}
