/*
 * Reacts to the verify-code screen's view-model events and updates that fragment. It shows error
 * popups, handles sent codes and voice results by restarting the countdown, disables buttons when
 * a limit is reached, and handles the outcome of the forgotten-cards request. One class serves
 * several live data streams. Its integer kind ties each instance to one payload type, so an
 * instance must observe only the stream whose values match that kind. A successful cards request
 * navigates through the router to the bind screen. An invalid code shows a warning that the text
 * watcher later clears.
 */
package quanelor

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.dialog.SnackbarUtils
import app.navigation.routes.ModuleInfoWithIntLambda
import app.observers.EventUtils
import app.startup.R.id as IdRes2
import app.startup.R.drawable as ResDrawable
import app.startup.R.string as StringRes2
import com.torlanix.brivanor.v3.cardmanager.quanelor.QuaneLorViewModel as ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeExpiredPopup
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.nineyirouter.NyRouter

// The kind selects which view-model event this observer handles.
internal class VerifyCodeObserver(
    private val verifyCodeFragment: VerifyCodeFragment,
    private val kind: Int,
) : Observer<Any> {
    /**
     * Each branch casts the payload without a check, so a kind paired with the wrong stream throws
     * ClassCastException.
     */
    override fun onChanged(case: Any) {
        when (kind) {
            0 -> {
                val state = case as ShowErrorMessage
                val message = state.message ?: verifyCodeFragment.requireContext().getString(StringRes2.alert_system_busy)
                NormalCustomPopup().apply {
                    arguments = Bundle().apply {
                        putString("arg_title", "")
                        putString("arg_message", message)
                        putString("negative_btn_text", "")
                        putString("positive_btn_text", "")
                    }
                    onNegativeClick = null
                    // Both paths dismiss the popup, and with shouldGoBack set it also posts the
                    // view model's finish event.
                    onPositiveClick = {
                        if (state.shouldGoBack) {
                            dismiss()
                            EventUtils.postEvent(verifyCodeFragment.verifyCodeViewModel.finishEvent)
                        } else {
                            dismiss()
                        }
                    }
                }.show(verifyCodeFragment.parentFragmentManager, "NormalCustomDialog")
            }
            // For a code sent by SMS, this records SMS as the current type, then shows a toast and
            // restarts the countdown. The expired-code popup later uses that type to choose how to
            // resend.
            1 -> {
                case as EmptyStateMarker
                verifyCodeFragment.verifyCodeType = VerifyCodeFragment.VerifyCodeType.SMS
                Toast.makeText(
                    verifyCodeFragment.requireContext(),
                    verifyCodeFragment.requireContext().getString(StringRes2.forget_member_card_verify_code_sent),
                    Toast.LENGTH_SHORT,
                ).show()
                verifyCodeFragment.startCountDown()
            }
            // Only OverVerifyCodeLimit is handled, and every other enable type leaves the screen
            // unchanged.
            2 -> {
                case as IsMemberCardForgottenEnable
                if (case.type == ForgetMemberCardViewModel.ForgottenEnableType.OverVerifyCodeLimit) {
                    // Blocks further SMS resends through both the flag and the button, then
                    // switches to the verify layout.
                    verifyCodeFragment.apply {
                        canResend = false
                        binding.resendVerifyCodeBtn.disableButton()
                        showVerifyLayout()
                    }

                    SnackbarUtils.showDialog(
                        verifyCodeFragment.requireContext(),
                        verifyCodeFragment.requireContext()
                            .getString(StringRes2.forget_member_card_verify_code_limit_popup_title),
                        verifyCodeFragment.requireContext()
                            .getString(StringRes2.forget_member_card_verify_code_limit_popup_message),
                        VerifyCodeFragment.VoiceVerifyCodeListener(),
                    )
                }
            }
            // For voice results, Success records Voice as the current type and restarts the
            // countdown. The limit case works like the SMS one but blocks the voice button, and
            // other results are ignored.
            3 -> {
                case as VerifyCodeByVoiceResult
                when (case.result) {
                    ForgetMemberCardViewModel.VoiceVerifyResultType.Success -> {
                        verifyCodeFragment.verifyCodeType = VerifyCodeFragment.VerifyCodeType.Voice
                        verifyCodeFragment.startCountDown()
                    }
                    ForgetMemberCardViewModel.VoiceVerifyResultType.OverVerifyCodeLimit -> {
                        verifyCodeFragment.apply {
                            canVoice = false
                            binding.verifyCodeByVoiceBtn.disableButton()
                            showVerifyLayout()
                        }
                        SnackbarUtils.showDialog(
                            verifyCodeFragment.requireContext(),
                            verifyCodeFragment.requireContext()
                                .getString(StringRes2.forget_member_card_verify_code_by_voice_limit_popup_title),
                            verifyCodeFragment.requireContext()
                                .getString(StringRes2.forget_member_card_verify_code_by_voice_limit_popup_message),
                            VerifyCodeFragment.VoiceVerifyCodeListener(),
                        )
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // Any kind other than 0 to 3 lands here, so this branch expects a
                // ForgottenMemberCardsResult.
                case as ForgottenMemberCardsResult
                when (case.resultType) {
                    ForgetMemberCardViewModel.ForgottenCardsResultType.Success -> {
                        // The bind screen is placed into the content_frame container and
                        // configured by RouteInfoConfig.
                        val moduleInfo = ModuleInfoWithIntLambda(IdRes2.content_frame)
                        // Navigation needs the router to be initialized with a context first, or
                        // this throws InitException.
                        if (!NyRouter.isInitialized) {
                            throw InitException("NyRouter::Init::Invoke init(context) first!")
                        }
                        // Creates the router singleton lazily, locking on its class so that
                        // concurrent callers get one instance.
                        val router = synchronized(NyRouter::class.java) {
                            if (NyRouter.instance == null) {
                                NyRouter.instance = NyRouter()
                            }
                            NyRouter.instance as NyRouter
                        }
                        val routeMeta = NyRouter.build(router, "com.torlanix.base.router.args.ForgottenMemberCardBindFragment")
                        routeMeta.withInfo(moduleInfo)
                        routeMeta.withInfo(RouteInfoConfig)
                        routeMeta.navigate(verifyCodeFragment.context, null)
                    }
                    // Gives the code field the warning background and shows the invalid-code text.
                    // VerifyCodeTextWatcher undoes both once a four-character code is entered.
                    ForgetMemberCardViewModel.ForgottenCardsResultType.VerifyCodeInvalid -> {
                        verifyCodeFragment.binding.verifyCodeField.background =
                            ContextCompat.getDrawable(
                                verifyCodeFragment.requireContext(),
                                ResDrawable.bg_verify_code_field_warning,
                            )
                        verifyCodeFragment.binding.verifyCodeInvalidText.visibility = View.VISIBLE
                    }
                    // For an expired code, the popup's listener requests a new code by the last
                    // channel used: SMS goes through the view model and voice through the
                    // fragment. Any other type does nothing.
                    ForgetMemberCardViewModel.ForgottenCardsResultType.VerifyCodeExpired -> {
                        VerifyCodeExpiredPopup().also {
                            it.listener = {
                                when (verifyCodeFragment.verifyCodeType) {
                                    VerifyCodeFragment.VerifyCodeType.SMS -> {
                                        verifyCodeFragment.verifyCodeViewModel.sendVerifyCode()
                                    }
                                    VerifyCodeFragment.VerifyCodeType.Voice -> {
                                        verifyCodeFragment.requestVoiceVerifyCode()
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }.show(
                            verifyCodeFragment.parentFragmentManager,
                            "VerifyCodeExpiredPopup",
                        )
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
