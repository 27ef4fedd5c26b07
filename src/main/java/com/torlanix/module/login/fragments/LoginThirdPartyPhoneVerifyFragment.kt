package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.brivanor.ui.ClickDispatcher
import app.webapi.LoginApiProvider
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.module.login.prepareLoginStepRoute
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.nineyirouter.RouteMeta
import deeplink.ReturnCodeHandler
import deeplink.checkPhoneNumberSuspend
import kotlinx.coroutines.launch
import logging.CrashLogger

/**
 * The third-party login's phone verification: the member gives the phone number the account is
 * to be tied to; the server checks it (checkPhoneNumberSuspend), and once the member confirms,
 * registers it for the third-party account ([registerWithPhoneNumber], answered by
 * ReturnCodeHandler: on to the SMS verification, or to the login for a member's number).
 */
class LoginThirdPartyPhoneVerifyFragment : SocialSignInRegisterFragment() {
    val phoneVerifyView get() = phoneNumberView
    val phoneVerifyPresenter by lazy { PhoneVerifyPresenter(this) }
    private lateinit var loadingView: LoadingView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = LoadingView(ProgressBar(requireContext()).apply { visibility = View.GONE }.also { (view as ViewGroup).addView(it) })
        submitButton.setOnClickListener(ClickDispatcher(this))
    }

    fun getLoadingView(): LoadingView = loadingView

    fun getPhoneVerifyHelper() = phoneNumberView

    fun prepareRoute(route: RouteMeta) = prepareLoginStepRoute(route)

    /** Ties the number to the third-party account ([Args.isTwLocalCard] is its token). */
    fun registerWithPhoneNumber(phoneNumber: String) {
        loadingView.show()
        lifecycleScope.launch {
            try {
                val answer = LoginApiProvider.loginApiService.registerThirdPartyPhone(getArgs(this@LoginThirdPartyPhoneVerifyFragment).isTwLocalCard.orEmpty(), phoneNumber).body()
                ReturnCodeHandler(this@LoginThirdPartyPhoneVerifyFragment, phoneNumber).invoke(answer ?: ReturnCode())
            } catch (e: Exception) {
                CrashLogger.log(e)
                loadingView.hide()
            }
        }
    }

    /** Checks the number typed (ClickDispatcher case 15). */
    class PhoneVerifyPresenter(private val fragment: LoginThirdPartyPhoneVerifyFragment) {
        fun start() {
            val view = fragment.phoneVerifyView
            fragment.getLoadingView().show()
            fragment.lifecycleScope.launch { checkPhoneNumberSuspend(true, CountryProfile(aliasCode = view.country), view.phoneNumber, fragment) }
        }
    }

    class LoadingView(private val bar: ProgressBar) {
        fun show() {
            bar.visibility = View.VISIBLE
        }

        fun hide() {
            bar.visibility = View.GONE
        }
    }

    /** The screen's arguments: [isTwLocalCard], as the callers name it, is the third-party login's token (argument "token"). */
    class Args(arguments: Bundle?) {
        val isTwLocalCard: String? = arguments?.getString("token")
    }

    companion object {
        const val ID = "com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment"

        @JvmStatic
        fun getArgs(fragment: Fragment) = Args(fragment.arguments)
    }
}
