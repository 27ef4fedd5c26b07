/*
 * Shows the member's change-password page, on JsonHelper's host, in the shared web-view fragment.
 */
package com.torlanix.brivanor

import android.os.Bundle
import com.torlanix.web.WebViewWithControlsFragment
import urls.JsonHelper
import urls.UrlFormatter

/** The member's change-password page (會員專區-修改密碼). */
class MemberzonChangePasswordFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the base class already sees it.
        url = UrlFormatter.buildUrl(JsonHelper.hostProvider, StringBuilder("https://"), "/V2/MyAccount/ChangePassword")
        super.onCreate(savedInstanceState)
    }
}
