package com.torlanix.module.login.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import analytics.LoginTimer
import com.torlanix.module.login.LoginStepFragment
import loginmain.LoginMainViewModel

/** The login flow's first page, shown through [loginMainView]. */
class LoginMainFragment : LoginStepFragment() {
    lateinit var loginMainView: LoginMainView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loginMainView = LoginMainView(inflater.context, mainViewModel)
        return loginMainView
    }
}

/** The login main page's view, reporting with the shared login state. */
class LoginMainView(context: Context, val mainViewModel: LoginMainViewModel) : FrameLayout(context) {
    val loginTimer = LoginTimer
}
