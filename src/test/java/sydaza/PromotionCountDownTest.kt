/*
 * Drives PromotionDetailInfoView.showCountdown three times on one view, each time with a promotion
 * built from JSON whose end lies a set span from now. After each call it checks the count-down
 * root's visibility and the hour, minute and second texts. It also counts how often the end
 * callback runs.
 */
package sydaza

import android.view.View
import android.widget.TextView
import app.startup.R
import com.google.gson.Gson
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailInfoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The promotion detail's count-down shows only within the last 24 hours, and reports the end once. */
@RunWith(RobolectricTestRunner::class)
class PromotionCountDownTest {

    /**
     * The start is fixed at the epoch and the end is now plus millis, so the calls differ only in
     * time left. A negative millis gives an end that has already passed.
     */
    private fun endingIn(millis: Long) = Gson().fromJson(
        """{"StartDateTime":{"timeStamp":"0"},"EndDateTime":{"timeStamp":"${System.currentTimeMillis() + millis}"}}""",
        PromotionEngineDetailData::class.java,
    )

    @Test
    fun theCountDownShowsOnlyInTheLastDayAndEndsTheOffer() {
        val view = PromotionDetailInfoView(RuntimeEnvironment.getApplication(), null)
        val root = view.findViewById<View>(R.id.promote_count_down_root)
        var ended = 0

        // 3_723_500 ms is 1 h 2 min 3.5 s, inside a day, so the fields read 01, 02 and 03. The
        // extra half second keeps the seconds from truncating to 02 as the clock moves.
        view.showCountdown(endingIn(3_723_500)) { ended++ }
        assertEquals(View.VISIBLE, root.visibility)
        assertEquals(listOf("01", "02", "03"), listOf(R.id.promote_count_down_hour_value, R.id.promote_count_down_min_value, R.id.promote_count_down_sec_value)
            .map { view.findViewById<TextView>(it).text.toString() })

        // 90_061_000 ms is 1 day 1 h 1 min 1 s, past the 24-hour window, so the root hides and the
        // end is not reported.
        view.showCountdown(endingIn(90_061_000)) { ended++ }
        assertEquals(View.GONE, root.visibility)
        assertEquals(0, ended)

        // An end one second ago hides the root, runs the callback once, and shows the time range
        // text containing "~".
        view.showCountdown(endingIn(-1_000)) { ended++ }
        assertEquals(View.GONE, root.visibility)
        assertEquals(1, ended)
        assertTrue(view.findViewById<TextView>(R.id.promote_time_between).text.contains("~"))
    }
}
