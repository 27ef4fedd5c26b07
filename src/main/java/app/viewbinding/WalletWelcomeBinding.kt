package app.viewbinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import toolbar.ToolbarBinding

/**
 * The wallet welcome page (activity_wallet_welcome): [titleTextView] is the next-step button,
 * [contentTextView] the welcome title.
 */
class WalletWelcomeBinding(
    private val rootView: ConstraintLayout,
    val titleTextView: TextView,
    val descTextView: TextView,
    val contentTextView: TextView,
    val imageView: ImageView,
    val toolbar: ToolbarBinding,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
