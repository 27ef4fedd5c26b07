/*
 * Feeds ProgressVisibilityObserver a WalletThemeColor and then null. A theme's first color becomes
 * the ProgressBar's indeterminate tint. On null, the bar's visibility follows the kind number the
 * observer was built with: 4 leaves it visible and 2 sets it GONE.
 */
package app.invitecode.ui

import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import app.wallet.ui.WalletThemeColor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The spinner observer the wallet screens share: theme tint, and show/hide by kind. */
@RunWith(RobolectricTestRunner::class)
class ProgressVisibilityObserverTest {
    @Test
    fun themeTintsTheSpinnerAndNullKeepsOrHidesByKind() {
        val bar = ProgressBar(RuntimeEnvironment.getApplication())
        ProgressVisibilityObserver(bar, 3).onChanged(WalletThemeColor(Color.RED, Color.BLUE, Color.GREEN))
        // Only the first of the three colors is checked against the tint; the other two are not
        // asserted.
        assertEquals(Color.RED, bar.indeterminateTintList!!.defaultColor)

        // All three observers share one bar, and a new ProgressBar starts VISIBLE, so this shows
        // that kind 4 with null does not hide it.
        ProgressVisibilityObserver(bar, 4).onChanged(null)
        assertEquals(View.VISIBLE, bar.visibility)
        ProgressVisibilityObserver(bar, 2).onChanged(null)
        assertEquals(View.GONE, bar.visibility)
    }
}
