/*
 * Builds the register screen in code: onCreateView makes the phone field and the submit button,
 * and ties the view model's LiveData to the field's error line. PhoneNumberPresenter reads the
 * field and starts the phone check in the fragment's lifecycle scope. The view model is made from
 * the fragment's arguments on first use. The presenter must not be touched before onCreateView has
 * set phoneNumberView.
 */
package com.torlanix.module.login.socialsignin

import app.brivanor.ui.ClickDispatcher
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.login.VerifyType
import app.login.socialsignin.CheckPhoneNumberFormatCoroutine
import app.login.socialsignin.SocialSignInRegisterRepository
import app.login.socialsignin.SocialSignInRegisterViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.torlanix.data.model.login.CountryProfile
import kotlinx.coroutines.launch

/**
 * The social sign-in register screen: the member signed in with Facebook or LINE ([ARG_VERIFY_TYPE],
 * token [ARG_ACCESS_TOKEN]) gives a phone number, which the server checks before registering.
 */
open class SocialSignInRegisterFragment : Fragment() {
    /**
     * The factory runs once, on the first read of viewModel. With no arguments an empty Bundle
     * gives the defaults: an unknown or missing verify type falls back to Facebook, a missing
     * token becomes an empty string, and a missing ARG_FUNC becomes 0.
     */
    val viewModel: SocialSignInRegisterViewModel by viewModels {
        val args = arguments ?: Bundle()
        val verifyType = VerifyType.values().firstOrNull { it.name == args.getString(ARG_VERIFY_TYPE) } ?: VerifyType.Facebook
        val repository = SocialSignInRegisterRepository(args.getString(ARG_ACCESS_TOKEN).orEmpty(), args.getInt(ARG_FUNC), verifyType)
        viewModelFactory { initializer { SocialSignInRegisterViewModel(repository) } }
    }

    lateinit var phoneNumberView: PhoneNumberView
        private set
    /**
     * Lazy, so it is built on first use; reading it before onCreateView fails, because
     * phoneNumberView is still unset then.
     */
    val phoneNumberPresenter by lazy { PhoneNumberPresenter(viewModel, phoneNumberView, this) }

    /** Its click is ClickDispatcher's (case 16). */
    lateinit var submitButton: Button
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        submitButton = Button(context)
        submitButton.setOnClickListener(ClickDispatcher(this))
        phoneNumberView = PhoneNumberView(context)
        // These observers use the view's lifecycle, so they go when the view is destroyed; only a
        // Fail state writes to the error line, and other states leave it as it is.
        viewModel.phoneCheckState.observe(viewLifecycleOwner) {
            if (it is SocialSignInRegisterViewModel.UiState.Fail) phoneNumberView.showError(it.message)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { phoneNumberView.showError(it) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(phoneNumberView)
            addView(submitButton)
        }
    }

    companion object {
        const val ID = "com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment"
        const val ARG_ACCESS_TOKEN = "accessToken"
        const val ARG_FUNC = "func"
        const val ARG_VERIFY_TYPE = "verifyType"
    }
}

/** A phone number field with its country code (TW unless changed) and the error shown under it. */
class PhoneNumberView(context: Context) : LinearLayout(context) {
    val countryInput = EditText(context).apply { setText("TW") }
    val numberInput = EditText(context).apply { inputType = InputType.TYPE_CLASS_PHONE }
    val errorText = TextView(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        addView(countryInput)
        addView(numberInput)
        addView(errorText)
    }

    /**
     * Both read the current text on each access, trimmed.
     */
    val phoneNumber: String get() = numberInput.text.toString().trim()
    val country: String get() = countryInput.text.toString().trim()

    /** Hides the last error. */
    fun clear() {
        errorText.text = ""
        errorText.visibility = View.GONE
    }

    fun showError(message: String) {
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }

    /**
     * A null message still shows the error line, with empty text.
     */
    fun showErrorMessage(message: String?) = showError(message.orEmpty())
}

/** Sends the number typed in [view] to the server's phone check, which answers on [viewModel]. */
class PhoneNumberPresenter(
    private val viewModel: SocialSignInRegisterViewModel,
    private val view: PhoneNumberView,
    private val owner: LifecycleOwner
) {
    /**
     * Marks loading before the check starts. The country field's text (TW by default) becomes the
     * profile's alias code, and the check runs in the owner's lifecycle scope, so it is cancelled
     * when the owner is destroyed.
     */
    fun submit() {
        viewModel.isLoading.value = true
        val check = CheckPhoneNumberFormatCoroutine(true, viewModel, CountryProfile(aliasCode = view.country), view.phoneNumber)
        owner.lifecycleScope.launch { check() }
    }

    fun start() = submit()
}
