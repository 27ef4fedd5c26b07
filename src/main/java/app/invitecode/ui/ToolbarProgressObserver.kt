package app.invitecode.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.view.SimpleToolBar

/**
 * Themes the stored-value screen's toolbar and spinner with the wallet's primary colour; a null
 * theme leaves them as they were.
 */
class ToolbarProgressObserver(
    @Suppress("unused") private val fragment: Fragment,
    private val toolbar: SimpleToolBar,
    private val progressBar: ProgressBar
) : Observer<ThemeData?> {
    override fun onChanged(value: ThemeData?) {
        val themeData = value ?: return
        val primaryColor = Color.parseColor(themeData.color.primaryColor)
        toolbar.setBackgroundColor(primaryColor)
        progressBar.indeterminateTintList = ColorStateList.valueOf(primaryColor)
    }
}
