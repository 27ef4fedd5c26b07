package app.wallet.ui

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.BaseWalletFragment
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.view.SimpleToolBar

/**
 * Themes the activation-success page: the wallet's name in the toolbar and the texts, its primary
 * colour on the page and the check icon. A null theme changes nothing.
 */
class ActivateSuccessObserver(
    private val fragment: BaseWalletFragment,
    private val page: View,
    private val toolbar: SimpleToolBar,
    private val checkIcon: ImageView,
    private val header: TextView,
    private val description: TextView,
) : Observer<ThemeData?> {
    override fun onChanged(value: ThemeData?) {
        val theme = value ?: return
        val primaryColor = Color.parseColor(theme.color.primaryColor)
        toolbar.setTitle(fragment.getString(StringIds.activate_wallet).format(theme.walletName))
        page.setBackgroundColor(primaryColor)
        DrawableCompat.setTint(checkIcon.drawable.mutate(), primaryColor)
        header.text = fragment.getString(StringIds.activate_success_title).format(theme.walletName)
        description.text = fragment.getString(StringIds.activate_success_description).format(theme.walletName)
    }
}
