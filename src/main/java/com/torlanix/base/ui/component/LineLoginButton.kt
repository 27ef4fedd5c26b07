package com.torlanix.base.ui.component

import android.content.Context
import com.linecorp.linesdk.widget.LoginButton

/** The app's LINE login button: the LINE SDK's button, made in code where a login starts. */
class LineLoginButton(context: Context) : LoginButton(context)
