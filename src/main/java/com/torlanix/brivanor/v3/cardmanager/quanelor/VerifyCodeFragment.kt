/*
 * Runs the verification-code step of recovering a forgotten member card: it shows the destination
 * from the card operation state, starts a countdown, and routes button clicks, text input and
 * view-model results to indexed helper objects that call back into this fragment. Both view models
 * are scoped to the activity, so results outlive this fragment. The canResend and canVoice flags,
 * the countdown and the enableButton/disableButton pair together decide which retry buttons are
 * usable. The binding must exist before any of these run.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import app.config.AppConfig
import app.config.RegionCode
import databinding.FragmentForgetMemberCardVerifyCodeBinding
import app.dialog.SnackbarUtils
import app.membercard.ui.MemberCardCallback
import app.membercard.ui.MemberCardManagerRepo
import app.membercard.ui.MemberCardManagerViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import quanelor.QuaneLorViewModelFactory
import quanelor.sendVoiceVerifyCode
import session.LoginSession
import com.torlanix.brivanor.v3.cardmanager.quanelor.QuaneLorViewModel as VerifyCodeViewModel
import res.R
import theme.CartManager
import app.display.DisplayUtil
import quanelor.CountDownHelper
import quanelor.CountDownTextUpdater
import quanelor.ShowVerifyCodeLambda
import verifycode.VerifyCodeClickListener
import quanelor.VerifyCodeObserver
import quanelor.VerifyCodeTextWatcher

class VerifyCodeFragment : ActionBarFragment() {

    /**
     * Gates re-enabling the resend button when a countdown finishes; together with canVoice it
     * decides whether showVerifyLayout shows the all-disabled layout.
     */
    var canResend = true

    /**
     * Set to false up front in the My region, so a finished countdown never re-enables the hidden
     * voice button.
     */
    var canVoice = true

    /**
     * Shared with the host activity, as is verifyCodeViewModel, so the bind step sees the cards found here.
     */
    val memberCardViewModel by activityViewModels<MemberCardManagerViewModel>()

    /**
     * The factory runs only when the activity has no instance yet; later fragments in the same
     * activity reuse that instance and its repository.
     */
    val verifyCodeViewModel by activityViewModels<VerifyCodeViewModel> {
        QuaneLorViewModelFactory(MemberCardManagerRepo(LoginSession(requireContext())))
    }

    /**
     * A single helper is used for both the first countdown in onViewCreated and each later
     * startCountDown.
     */
    val countDownHolder by lazy {
        CountDownHelper()
    }

    /**
     * Starts as SMS; nothing in this class changes it.
     */
    var verifyCodeType: VerifyCodeType = VerifyCodeType.SMS

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentForgetMemberCardVerifyCodeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentForgetMemberCardVerifyCodeBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onStop() {
        // Null-safe, so stopping before any timer exists does nothing; this keeps tick callbacks
        // from touching views and requireContext while the fragment is stopped.
        countDownHolder.countDownTimer?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // Title and onClose are applied only when the host implements MemberCardCallback; other
        // hosts keep their own action bar.
        if (activity is MemberCardCallback) {
            setActionBarTitle(requireContext().getString(R.string.forget_member_card_title))
            activity.onClose()
        }

        val operationState =
            memberCardViewModel.buildOperationState(MembershipCardOperationType.QuaneLorCode)

        // When no state is built, the cellphone field keeps its layout text, which the voice popup
        // title then uses.
        if (operationState != null) {
            binding.cellphone.text = operationState.cardCode
        }

        // Verification by voice call is not offered in the My region
        val regionCode =
            RegionCode.findByType(AppConfig.instance.getRegion())
        if (regionCode == RegionCode.My) {
            binding.verifyCodeByVoiceBtn.visibility = View.GONE
            canVoice = false
        } else {
            binding.verifyCodeByVoiceBtn.enableButton()
        }
        binding.nextStepBtn.apply {
            isEnabled = true
            CartManager.getInstance().setPrimaryStyle(this)
        }
        binding.resendVerifyCodeBtn.enableButton()

        // Starts the first countdown straight away, with a separate text target from the one
        // startCountDown uses.
        binding.smsCountdownTimer.visibility = View.VISIBLE
        countDownHolder.start(CountDownTextUpdater(this), ShowVerifyCodeLambda(this))

        // Each listener or observer gets this fragment plus an index, so the index alone picks
        // which action runs; reordering the numbers changes behaviour.
        binding.nextStepBtn.setOnClickListener(VerifyCodeClickListener(this, 0))
        binding.smsNotReceiveBtn.setOnClickListener(VerifyCodeClickListener(this, 1))
        binding.resendVerifyCodeBtn.setOnClickListener(VerifyCodeClickListener(this, 2))
        binding.verifyCodeByVoiceBtn.setOnClickListener(VerifyCodeClickListener(this, 3))
        binding.verifyCodeField.addTextChangedListener(VerifyCodeTextWatcher(this))

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, even though
        // the view model lives on.
        verifyCodeViewModel.showErrorMessage.observe(
            viewLifecycleOwner,
            VerifyCodeObserver(this, 0),
        )
        verifyCodeViewModel.verifyCodeSent.observe(
            viewLifecycleOwner,
            VerifyCodeObserver(this, 1),
        )
        verifyCodeViewModel.enableResult.observe(
            viewLifecycleOwner,
            VerifyCodeObserver(this, 2),
        )
        verifyCodeViewModel.voiceVerifyResult.observe(
            viewLifecycleOwner,
            VerifyCodeObserver(this, 3)
        )
        verifyCodeViewModel.forgottenMemberCardsResult.observe(
            viewLifecycleOwner,
            VerifyCodeObserver(this, 4),
        )

    }

    /**
     * The fallback layout appears only when neither retry path is left; it is never hidden again
     * here.
     */
    fun showVerifyLayout() {
        if (!canResend && !canVoice) {
            binding.allVerifyDisable.visibility = View.VISIBLE
        }
    }

    /** Asks for the code by voice call, telling the member the call is coming. */
    fun requestVoiceVerifyCode() {
        showVoicePopup()
        // Launched in the activity-scoped view model's scope, so the request is not cancelled when
        // this fragment's view goes away.
        verifyCodeViewModel.viewModelScope.launch { sendVoiceVerifyCode(verifyCodeViewModel, true) }
    }

    fun showVoicePopup() {
        SnackbarUtils.showDialog(
            requireContext(),
            requireContext().getString(
                R.string.forget_member_card_verify_code_by_voice_popup_title,
                binding.cellphone.text
            ),
            requireContext().getString(
                R.string.forget_member_card_verify_code_by_voice_popup_message
            ),
            VoiceVerifyCodeListener()
        )
    }

    /**
     * Its only job is to dismiss the dialog; the voice request does not depend on which button is
     * pressed.
     */
    internal class VoiceVerifyCodeListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * Both retry buttons are disabled for the whole countdown. Each tick writes the remaining
     * value into the text.
     */
    fun startCountDown() {
        binding.verifyCodeCountdownTimer.visibility = View.VISIBLE
        binding.resendVerifyCodeBtn.disableButton()
        binding.verifyCodeByVoiceBtn.disableButton()
        countDownHolder.start(
            {
                binding.verifyCodeCountdownTimer.text =
                    requireContext().getString(
                        R.string.forget_member_card_verify_code_still_not_receive_count_down,
                        it
                    )
            },
            {

                binding.verifyCodeCountdownTimer.visibility = View.GONE
                // When the countdown ends, each button comes back only if its flag is still true,
                // so a path turned off meanwhile stays disabled.
                if (canResend) {
                    binding.resendVerifyCodeBtn.enableButton()
                }
                if (canVoice) {
                    binding.verifyCodeByVoiceBtn.enableButton()
                }
            }
        )
    }

    /**
     * Replaces the background with a grey rounded rectangle whose 5dp radius is converted to
     * pixels for this view's display metrics.
     */
    fun TextView.disableButton() {
        this.isEnabled = false
        this.setTextColor(Color.WHITE)
        this.background =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.parseColor("#DDDDDD"))
                this.cornerRadius =
                    DisplayUtil.dpToPx(
                        5.0f, this@disableButton.resources.displayMetrics
                    ).toFloat()
            }
    }

    /**
     * Undoes disableButton by applying the primary style again.
     */
    fun TextView.enableButton() {
        this.isEnabled = true
        CartManager.getInstance().setPrimaryStyle(this)
    }

    enum class VerifyCodeType {
        SMS,
        Voice
    }
}
