package app.invitecode.ui

import android.view.View
import app.contextaction.NavigatorImpl
import app.routes.RouteFactory
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import app.navigation.routes.webViewContentActivity

/**
 * Click handler that opens one of two screens with the view's context: kind 0 starts the invite
 * code record fragment, and any other kind opens a web content activity for the question insert
 * route.
 */
class NavigationClickListener(
    private val view: View,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> NavigatorImpl
                .forClass(InviteCodeRecordFragment::class.java)
                .start(view.context)

            else -> RouteFactory
                .webViewContentActivity(
                    WebActivityArgs(
                        "com.torlanix.base.router.args.QuestionInsert",
                        QuestionInsertFragmentArgs().toBundle()
                    )
                )
                .start(view.context, null)
        }
    }
}
