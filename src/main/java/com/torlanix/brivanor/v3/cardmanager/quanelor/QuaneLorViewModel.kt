/*
 * Holds the forgotten-card flow's state as LiveData that its pages observe. sendVerifyCode does
 * the one network call in this class: it sends the SMS code in viewModelScope and posts the
 * outcome. Every post goes through postValue, which works from any thread and delivers on the main
 * thread.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.membercard.ui.MemberCardManagerRepo
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import kotlinx.coroutines.launch
import logging.CrashLogger
import quanelor.CouponRepository
import quanelor.EmptyStateMarker
import quanelor.ForgottenMemberCardsResult
import quanelor.IsMemberCardForgottenEnable
import quanelor.ShowErrorMessage
import quanelor.ShowProgressbar
import quanelor.VerifyCodeByVoiceResult

/**
 * The forgotten-member-card flow (also called ForgetMemberCardViewModel by its helpers): the
 * verify code by SMS or voice, the member's forgotten cards, and their binding.
 */
class QuaneLorViewModel(val repo: MemberCardManagerRepo) : ViewModel() {

    /**
     * Internal fields are observed by the flow's pages; here only showProgressbar, verifyCodeSent,
     * enableResult and showErrorMessage are written.
     */
    internal val showProgressbar = MutableLiveData<ShowProgressbar>()
    internal val showErrorMessage = MutableLiveData<ShowErrorMessage>()
    internal val forgottenMemberCardsResult = MutableLiveData<ForgottenMemberCardsResult>()
    internal val bindResult = MutableLiveData<CouponRepository>()
    internal val enableResult = MutableLiveData<IsMemberCardForgottenEnable>()
    internal val voiceVerifyResult = MutableLiveData<VerifyCodeByVoiceResult>()
    internal val verifyCodeSent = MutableLiveData<EmptyStateMarker>()
    val finishEvent = MutableLiveData<Unit>()
    val bindState = MutableLiveData<quanelor.ForgottenCardBindState>()

    /** Submits the forgotten-card form: the verify code goes out by SMS. */
    fun submit() = sendVerifyCode()

    /** A limit reached shows as the OverVerifyCodeLimit enable result, as the lookup's own check does. */
    fun sendVerifyCode() {
        // Launched in viewModelScope, so the job ends when the view model is cleared.
        viewModelScope.launch {
            try {
                showProgressbar.postValue(ShowProgressbar(true))
                // Success posts a fresh marker, which opens the verify-code page; a reached limit
                // goes to enableResult instead.
                when (repo.sendSmsVerifyCode()) {
                    SendForgottenMembershipCardSMSData.ReturnCode.Success -> verifyCodeSent.postValue(EmptyStateMarker())
                    SendForgottenMembershipCardSMSData.ReturnCode.OverVerifyCodeLimit ->
                        enableResult.postValue(IsMemberCardForgottenEnable(ForgottenEnableType.OverVerifyCodeLimit))
                }
            } catch (error: Throwable) {
                // Any throwable is logged and turned into the generic error that
                // ForgetMemberCardFragment shows as a toast.
                CrashLogger.log(error)
                showErrorMessage.postValue(ShowErrorMessage())
            } finally {
                // The finally block hides the progress bar after success, the limit case and
                // failure alike.
                showProgressbar.postValue(ShowProgressbar(false))
            }
        }
    }

    enum class ForgottenCardsResultType { Success, VerifyCodeInvalid, VerifyCodeExpired }

    /**
     * Of these kinds, only OverVerifyCodeLimit is set in this class.
     */
    enum class ForgottenEnableType { Enable, ApiError, OnlyOnlineCard, NoUnBindCard, OverVerifyCodeLimit }

    enum class VoiceVerifyResultType { Success, OverVerifyCodeLimit }
}
