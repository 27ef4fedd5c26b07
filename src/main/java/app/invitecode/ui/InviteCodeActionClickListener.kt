package app.invitecode.ui

import android.view.View
import app.contextaction.NavigatorImpl
import app.navigation.ProductBrandNavigator
import share.ShareInfo

/**
 * Click handler whose kind picks the action: 0 opens a share sheet with the item's title and
 * message, and any other value starts the brand navigator for the item's kind, using the view's
 * context.
 */
class InviteCodeActionClickListener(
    private val item: ErrorMessage,
    private val view: View,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val builder = ShareInfo.Builder()
                builder.title = item.title
                builder.message = item.message
                builder.build().show(view.context)
            }

            else -> (ProductBrandNavigator.brandAction(item.kind) as NavigatorImpl)
                .start(view.context)
        }
    }
}
