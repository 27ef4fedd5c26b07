package app.invitecode.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.wallet.ui.WalletThemeColor

/**
 * Observer whose kind selects how an emitted value drives the progress bar: most kinds map a
 * Boolean to VISIBLE or GONE, while kind 3 tints the indeterminate drawable instead.
 */
class ProgressVisibilityObserver(
    private val progressBar: ProgressBar,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            // Kinds 0 and 1 cast to a non-null Boolean, so a null or non-Boolean value throws.
            0 -> progressBar.visibility = if (it as Boolean) View.VISIBLE else View.GONE
            1 -> progressBar.visibility = if (it as Boolean) View.VISIBLE else View.GONE
            // Kinds 2 and 6 compare with true, so null or any other value hides the bar.
            2 -> progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
            3 -> {
                // A null color returns before any tint is set.
                val themeColor = it as WalletThemeColor? ?: return
                val colorStateList = ColorStateList.valueOf(themeColor.primary)
                progressBar.indeterminateTintList = colorStateList
            }
            // Kinds 4, 5, 7, 8 and any other value ignore null and leave the visibility as it was.
            4 -> (it as Boolean?)?.let { visible -> progressBar.visibility = if (visible) View.VISIBLE else View.GONE }
            5 -> (it as Boolean?)?.let { visible -> progressBar.visibility = if (visible) View.VISIBLE else View.GONE }
            6 -> progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
            7 -> (it as Boolean?)?.let { visible -> progressBar.visibility = if (visible) View.VISIBLE else View.GONE }
            8 -> (it as Boolean?)?.let { visible -> progressBar.visibility = if (visible) View.VISIBLE else View.GONE }
            else -> (it as Boolean?)?.let { visible -> progressBar.visibility = if (visible) View.VISIBLE else View.GONE }
        }
    }
}
