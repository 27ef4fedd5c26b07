package com.torlanix.module.login.forceresetpassword

import app.brivanor.ui.ClickDispatcher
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
import androidx.fragment.app.activityViewModels
import app.ui.observer.ChangeObserver
import com.torlanix.R
import loginmain.LoginMainViewModel

/**
 * Asks the member whose account must change its password for a new one. The account comes in the
 * arguments under [ARG_ACCOUNT]. Once the new password is set, the login screen signs in with it
 * (ChangeObserver) and this step closes.
 */
class ForceResetPasswordFragment : Fragment() {
    private val mainViewModel: LoginMainViewModel by activityViewModels()

    val presenter: ForceResetPasswordPresenter by lazy {
        ForceResetPasswordPresenter(this, arguments?.getString(ARG_ACCOUNT).orEmpty())
    }

    lateinit var passwordInputBox: PasswordInputBox
        private set

    lateinit var loginButton: Button
        private set

    private lateinit var errorText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        passwordInputBox = PasswordInputBox(context)
        errorText = TextView(context).apply { visibility = View.GONE }
        loginButton = Button(context).apply { setText(R.string.login_reset_password) }
        loginButton.setOnClickListener(ClickDispatcher(this))
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(passwordInputBox)
            addView(errorText)
            addView(loginButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.isSendSuccessful.observe(viewLifecycleOwner, ChangeObserver(this, mainViewModel))
        presenter.isSendSuccessful.observe(viewLifecycleOwner) { if (it == true) parentFragmentManager.popBackStack() }
    }

    fun showError(message: String) {
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }

    /** The password field; [text] is what the member typed. */
    class PasswordInputBox(context: android.content.Context) : LinearLayout(context) {
        private val editText = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        init {
            addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

        val text: String
            get() = editText.text.toString()
    }

    companion object {
        const val ID = "com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment"
        const val ARG_ACCOUNT = "account"
    }
}
