/*
 * Builds the first login page and wires each sign-in control to LoginMainPresenter, which reports
 * back through the View methods implemented here. Each click first records the chosen LoginType on
 * the shared view model, then starts the matching presenter login. The presenter toggles the
 * Facebook, LINE, divider and third-party controls, shows errors and loading, and picks the next
 * step: the password step or the SMS verification route. The presenter is built lazily with the
 * lifecycle scope and disposed when the view is destroyed.
 */
package com.torlanix.module.login.main

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import analytics.LoginTimer
import app.config.AppConfig
import com.facebook.FacebookSdk
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineLoginResult
import facebook.FacebookComponent
import signin.SignInStandIns
import app.config.LoginType
import app.login2.LoginMainDataSource
import app.login2.LoginMainPresenter
import app.login2.LoginSuccessTracker
import app.observers.ChangeDispatcher
import app.routes.RouteFactory
import com.torlanix.R
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.module.login.LoginForm
import com.torlanix.module.login.LoginStepFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import loginmain.LoginMainViewModel
import registration.RegisterMode

/**
 * The login flow's first page, shown through [loginMainView]: the member's phone number, then the
 * password (a member's number) or the SMS verification of a new number; or a Facebook, LINE or
 * third-party login.
 */
class LoginMainFragment : LoginStepFragment(), LoginMainPresenter.View {
    lateinit var loginMainView: LoginMainView
    /**
     * Lazy because requireContext only works once the fragment is attached. Its first use is in
     * onViewCreated or a click.
     */
    val presenter by lazy { LoginMainPresenter(this, LoginMainDataSource(), lifecycleScope, LoginSuccessTracker(requireContext()), source) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loginMainView = LoginMainView(inflater.context, mainViewModel)
        loginMainView.facebookButton.setOnClickListener {
            FacebookComponent(requireContext())
            mainViewModel.loginType = LoginType.Facebook
            presenter.loginWithFacebook(SignInStandIns.facebookAccessToken(FacebookSdk.getApplicationId()))
        }
        loginMainView.lineButton.addLoginListener(object : LoginListener {
            override fun onLoginSuccess(result: LineLoginResult) {
                // A LINE result without an access token returns early, leaving the login type and
                // presenter untouched.
                val token = result.lineCredential?.accessToken?.tokenString ?: return
                mainViewModel.loginType = LoginType.Line
                presenter.loginWithLine(token)
            }

            // A failed LINE login is ignored and shows no error.
            override fun onLoginFailure(result: LineLoginResult) = Unit
        })
        loginMainView.thirdPartyButton.setOnClickListener {
            mainViewModel.loginType = LoginType.ThirdParty
            presenter.loginWithThirdParty(SignInStandIns.memberSystemToken(AppConfig.shopId))
        }
        loginMainView.nextButton.setOnClickListener {
            // The previous error is cleared before each attempt. The phone is trimmed, so "  912
            // " is sent as "912".
            loginMainView.form.showError(null)
            mainViewModel.loginType = LoginType.Torlanix
            presenter.loginWithPhone(loginMainView.countryProfile, loginMainView.phoneInput.text.toString().trim())
        }
        return loginMainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginSucceeded.observe(viewLifecycleOwner, ChangeDispatcher(this))
        // The login options are requested each time a view is created. Until the presenter
        // answers, the Facebook, LINE, divider and third-party controls stay hidden as
        // LoginMainView builds them.
        presenter.loadLoginButtons()
    }

    override fun onDestroyView() {
        // The presenter is disposed with the view, but the lazy instance stays on the fragment and
        // is reused for a later view.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun setFacebookLoginEnabled(enabled: Boolean) {
        loginMainView.facebookButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun setLineChannelId(channelId: String) {
        loginMainView.lineChannelId = channelId
        loginMainView.lineButton.setChannelId(channelId)
        // An empty channel id hides the LINE button. The id is stored on the view as well as set
        // on the button.
        loginMainView.lineButton.visibility = if (channelId.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun setDividerVisible(visible: Boolean) {
        loginMainView.divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showLayoutTemplate(template: LayoutTemplateData) = Unit

    override fun showError(message: String?) = loginMainView.form.showError(message)

    override fun showLoading() = loginMainView.form.showLoading(true)

    override fun hideLoading() = loginMainView.form.showLoading(false)

    override fun goToSmsVerification(countryCode: String?, countryProfileId: Int, phone: String) {
        // The new number goes to the verification route in register mode. prepareRoute makes that
        // step replace the content frame and stack over this one.
        val route = RouteFactory.createPhoneVerifyRoute(countryCode, countryProfileId, phone, RegisterMode.Register.value, false, false, null)
        prepareRoute(route)
        route.navigate(requireActivity(), null)
    }

    override fun goToPassword(countryCode: String?, countryProfileId: Int, phone: String) {
        // A null country code becomes an empty string in the password step's arguments.
        showStep(LoginPasswordFragment.newInstance(countryCode.orEmpty(), phone, source))
    }

    override fun showThirdPartyAuth(rootData: ThirdPartyAuthInfoRoot) {
        // The auth data itself is not read; it only reveals the third-party button.
        loginMainView.thirdPartyButton.visibility = View.VISIBLE
    }
}

/** The login main page's view, reporting with the shared login state. */
class LoginMainView(context: Context, val mainViewModel: LoginMainViewModel) : FrameLayout(context) {
    val loginTimer = LoginTimer
    /** Phone numbers are Taiwan's (+886) unless another country is chosen. */
    var countryProfile = CountryProfile(886, "+886", "TW")
    var lineChannelId = ""
    val form = LoginForm(context, R.string.login_title)
    /**
     * The text is set once at construction, so a later change to countryProfile does not update
     * it.
     */
    val countryText = TextView(context).apply { text = countryProfile.countryCode }.also { form.addView(it) }
    val phoneInput = form.field(R.string.login_phone_hint, InputType.TYPE_CLASS_PHONE)
    val nextButton: Button = form.button(R.string.login_next)
    val divider = View(context).apply { setBackgroundColor(0xFF9E9E9E.toInt()); minimumHeight = 2; visibility = View.GONE }.also { form.addView(it) }
    val facebookButton: Button = form.button(R.string.login_with_facebook).apply { visibility = View.GONE }
    val lineButton = LineLoginButton(context).apply { setText(R.string.login_with_line); visibility = View.GONE }.also { form.addView(it) }
    val thirdPartyButton: Button = form.button(R.string.login_with_third_party).apply { visibility = View.GONE }

    init {
        // end() runs after every field and button, so the error and loading views sit under the
        // sign-in buttons.
        form.end()
        addView(form)
    }
}
