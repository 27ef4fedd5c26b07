/*
 * Moves a card's points onto the default card and then unbinds the source card, reporting each
 * outcome through the view model's events. A progress event is posted true first and false in the
 * finally block, so the spinner is cleared after success, a failure code or an exception. Any
 * Throwable is caught, logged only when isActive is true, and reported as a generic BindCardResult
 * error.
 */
package app.membercard.ui

import logging.CrashLogger

import events.post
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.TransferPointData

internal suspend fun unbindAndTransferPointCoroutine(
    isActive: Boolean,
    vm: MemberCardManagerViewModel,
    card: MemberCardItem,
) {
    try {
        vm.loadingEvent.postValue(ShowProgressbarEvent(true))

        // 取得 card 內的點數
        val transferPoint = card.points
        // The points are read from the card before the transfer call, so the success popup shows
        // the amount that was moved. Without a default card the target code falls back to an empty
        // string.
        val defaultCard = vm.getDefaultCard()
        val defaultMemberCardCode = defaultCard?.membershipCardCode ?: ""

        // 轉移點數
        val result = vm.repository.transferPoint(card.membershipCardCode, defaultMemberCardCode)
        // Only API0001 moves on to unbinding. Any other transfer code posts the generic error and
        // leaves the card bound.
        when (result.returnCode) {
            TransferPointData.ReturnCode.API0001 -> {
                // 點數轉移成功後解除綁定
                val resultUnbind = vm.repository.unbindMemberCard(card.membershipCardCode)
                when (resultUnbind.returnCode) {
                    MemberCardUnbindData.ReturnCode.API0001 -> {
                        // The popup needs both the point amount and the default card. If either is
                        // missing, a plain success event is posted and the card list is reloaded
                        // instead.
                        if (transferPoint != null && defaultCard != null) {
                            vm.cardRefreshEvent.postValue(
                                ShowTransferPointSuccessPopupEvent(
                                    transferPoint,
                                    defaultCard
                                )
                            )
                        } else {
                            vm.transferSuccessEvent.post()
                            vm.refreshCardList()
                        }
                    }

                    // API0002 gets its own unbind error event, kept apart from the generic error
                    // that every other unbind code receives.
                    MemberCardUnbindData.ReturnCode.API0002 -> {
                        vm.unbindErrorEvent.post()
                    }

                    else -> {
                        vm.errorEvent.postValue(
                            BindCardResult()
                        )
                    }
                }
            }

            else -> {
                vm.errorEvent.postValue(BindCardResult())
            }
        }
    } catch (e: Throwable) {
        if (isActive) {
            CrashLogger.log(e)
        }

        vm.errorEvent.postValue(BindCardResult())
    } finally {
        vm.loadingEvent.postValue(ShowProgressbarEvent(false))
    }
}
