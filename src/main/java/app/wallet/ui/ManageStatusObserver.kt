/*
 * Observes the wallet theme and spreads it in two ways: the three parsed colours go to the wallet
 * view model's themeLiveData for other views to follow, while the toolbar title and the progress
 * bar's tint are set here directly.
 */
package app.wallet.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.view.SimpleToolBar

/** Themes the wallet home with the wallet's name and colours; a null theme changes nothing. */
class ManageStatusObserver(
    private val fragment: ManageFragment,
    private val toolBar: SimpleToolBar,
    private val progressBar: ProgressBar,
) : Observer<ThemeData?> {
    override fun onChanged(value: ThemeData?) {
        val theme = value ?: return
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so each of
        // the theme's colours must be a valid colour string.
        val primaryColor = Color.parseColor(theme.color.primaryColor)
        // The colours go in as primary, minor, accent; assigning value needs the main thread,
        // where LiveData delivers onChanged.
        fragment.walletViewModel.themeLiveData.value = WalletThemeColor(
            primaryColor,
            Color.parseColor(theme.color.minorColor),
            Color.parseColor(theme.color.accentColor),
        )
        toolBar.setTitle(theme.walletName)
        // Only the indeterminate animation is tinted, with the primary colour.
        progressBar.indeterminateTintList = ColorStateList.valueOf(primaryColor)
    }
}
