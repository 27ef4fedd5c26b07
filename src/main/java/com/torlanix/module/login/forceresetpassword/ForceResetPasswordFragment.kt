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

/**
 * Asks the member whose account must change its password for a new one. The account comes in the
 * arguments under [ARG_ACCOUNT].
 */
class ForceResetPasswordFragment : Fragment() {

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
        loginButton = Button(context)
        loginButton.setOnClickListener(ClickDispatcher(this))
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(passwordInputBox)
            addView(errorText)
            addView(loginButton)
        }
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
