/*
 * Collects the password for a phone registration and shows the server's answer. The submit click
 * goes to ClickDispatcher. LoginRegisterPresenter.register runs the request in the fragment's
 * lifecycle scope, copies the phone and password into registerInfo on success, and posts a
 * LoginReturnCode to result. The fragment observes result: a success code sets the login type and
 * hands the phone to LoginSuccessTracker; anything else shows the message on the form.
 */
package com.torlanix.module.login.fragments

import app.brivanor.ui.ClickDispatcher
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.config.LoginType
import app.login2.LoginMainDataSource
import app.login2.LoginSuccessTracker
import app.observers.ChangeDispatcher
import com.torlanix.R
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.module.login.LoginCredentials
import com.torlanix.module.login.LoginForm
import com.torlanix.module.login.LoginStepFragment
import kotlinx.coroutines.launch
import logging.CrashLogger
import model.LoginParams

/**
 * The phone register step of the login flow: the member's details from the earlier steps come in
 * the arguments ([loginInfo], [registerType]); the password typed here completes them, and
 * [registerInfo] holds the new account once it is registered.
 */
class LoginRegisterFragment : LoginStepFragment() {
    val registerInfo = LoginCredentials()
    /**
     * Built anew from the arguments on every read. A fragment without arguments gets an empty
     * Bundle, and any missing key reads as an empty string.
     */
    val loginInfo: RegisterInfo get() = RegisterInfo(arguments ?: Bundle())
    val registerType: String get() = arguments?.getString(ARG_REGISTER_TYPE).orEmpty()
    val presenter by lazy { LoginRegisterPresenter(this) }

    lateinit var passwordInput: EditText
        private set

    fun requireHostActivity(): FragmentActivity = requireActivity()

    /** Its click is ClickDispatcher's (case 14). */
    lateinit var submitButton: Button
        private set

    private lateinit var form: LoginForm

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        form = LoginForm(requireContext(), R.string.login_register_title)
        passwordInput = form.field(R.string.login_register_password_hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        submitButton = form.button(R.string.login_register)
        submitButton.setOnClickListener(ClickDispatcher(this))
        return form.end()
    }

    /** A registered member is logged in at once; a refused registration shows the server's message. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A login announced on loginSucceeded goes to ChangeDispatcher, tied to the view's
        // lifecycle.
        loginSucceeded.observe(viewLifecycleOwner, ChangeDispatcher(this))
        presenter.result.observe(viewLifecycleOwner) { answer ->
            if (answer.ReturnCode == "API0001") {
                mainViewModel.loginType = LoginType.Torlanix
                // The country code is fixed at "+886" here, whatever country the phone was entered
                // under.
                LoginSuccessTracker(requireContext()).onLoginSuccess(LoginType.Torlanix, LoginParams("+886", loginInfo.phone), source)
            } else {
                form.showError(answer.Message)
            }
        }
    }

    /** The member's details as the earlier register steps gave them. */
    class RegisterInfo(args: Bundle) {
        val nickName: String = args.getString("nickName").orEmpty()
        val password: String = args.getString("password").orEmpty()
        val email: String = args.getString("email").orEmpty()
        val phone: String = args.getString("phone").orEmpty()
        val birthday: String = args.getString("birthday").orEmpty()
    }

    companion object {
        const val ID = "com.torlanix.module.login.fragments.LoginRegisterFragment"
        const val ARG_REGISTER_TYPE = "registerType"

        /**
         * Only phone, register type and source are stored. For a fragment built this way,
         * RegisterInfo's nickName, password, email and birthday read as empty strings.
         */
        fun newInstance(phone: String, registerType: String, source: String?) = LoginRegisterFragment().apply {
            arguments = Bundle().apply {
                putString("phone", phone)
                putString(ARG_REGISTER_TYPE, registerType)
                putString("source", source)
            }
        }
    }
}

/** Registers the member by phone; the server's answer goes to [result]. */
class LoginRegisterPresenter(private val fragment: LoginRegisterFragment) {
    val result = MutableLiveData<LoginReturnCode>()

    /**
     * The server is given the typed password. The phone and password are kept in registerInfo only
     * after the answer code API0001.
     */
    fun register(nickName: String, storedPassword: String, email: String, password: CharSequence, phone: String, registerType: String, birthday: String) {
        fragment.lifecycleScope.launch {
            try {
                val answer = LoginMainDataSource().register(nickName, email, password.toString(), phone, registerType, birthday)
                if (answer.ReturnCode == "API0001") {
                    fragment.registerInfo.loginId = phone
                    fragment.registerInfo.password = password.toString()
                }
                // Every answer, success or refusal, is posted on result, and the observer in
                // onViewCreated decides what follows.
                result.value = LoginReturnCode(answer.ReturnCode, answer.Message)
            } catch (e: Exception) {
                CrashLogger.log(e)
                // A thrown request becomes an answer with an empty code. The observer therefore
                // takes the refusal branch and shows the exception's localized message.
                result.value = LoginReturnCode("", e.localizedMessage.orEmpty())
            }
        }
    }
}
