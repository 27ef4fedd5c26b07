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
import app.webapi.LoginApiProvider
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.module.login.LoginCredentials
import com.torlanix.module.login.LoginStepFragment
import kotlinx.coroutines.launch
import logging.CrashLogger

/**
 * The phone register step of the login flow: the member's details from the earlier steps come in
 * the arguments ([loginInfo], [registerType]); the password typed here completes them, and
 * [registerInfo] holds the new account once it is registered.
 */
class LoginRegisterFragment : LoginStepFragment() {
    val registerInfo = LoginCredentials()
    val loginInfo: RegisterInfo get() = RegisterInfo(arguments ?: Bundle())
    val registerType: String get() = arguments?.getString(ARG_REGISTER_TYPE).orEmpty()
    val presenter by lazy { LoginRegisterPresenter(this) }

    lateinit var passwordInput: EditText
        private set

    fun requireHostActivity(): FragmentActivity = requireActivity()

    /** Its click is ClickDispatcher's (case 14). */
    lateinit var submitButton: Button
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        submitButton = Button(context)
        submitButton.setOnClickListener(ClickDispatcher(this))
        passwordInput = EditText(context).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(passwordInput)
            addView(submitButton)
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
    }
}

/** Registers the member by phone; the server's answer goes to [result]. */
class LoginRegisterPresenter(private val fragment: LoginRegisterFragment) {
    val result = MutableLiveData<LoginReturnCode>()

    fun register(nickName: String, storedPassword: String, email: String, password: CharSequence, phone: String, registerType: String, birthday: String) {
        fragment.lifecycleScope.launch {
            try {
                val answer = LoginApiProvider.loginApiService
                    .createPhoneMemberRegisterRequest(nickName, email, password.toString(), phone, registerType, birthday).body()
                if (answer?.ReturnCode == "API0001") {
                    fragment.registerInfo.loginId = phone
                    fragment.registerInfo.password = password.toString()
                }
                result.value = answer ?: LoginReturnCode()
            } catch (e: Exception) {
                CrashLogger.log(e)
            }
        }
    }
}
