/*
 * Checks that starting a CountDownHelper again replaces its running countdown instead of adding a
 * second one. After the restart, the first listener pair gets no more ticks and never finishes.
 * The second pair sees a full countdown from "30" and exactly one finish. Robolectric's paused
 * main looper drives the timer, so idleFor moves virtual time forward.
 */
package quanelor

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CountDownHelperTest {

    @Test
    fun restartingKeepsOneTimerThatCountsDownThirtySeconds() {
        val helper = CountDownHelper()
        val firstTicks = mutableListOf<String>()
        var firstFinished = 0
        helper.start({ firstTicks += it }, { firstFinished++ })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        val ticks = mutableListOf<String>()
        var finished = 0
        helper.start({ ticks += it }, { finished++ })
        // This snapshot is taken right after the restart; if the first timer kept running, its
        // list would grow past this size during the 31 s idle.
        val firstTicksBeforeRestart = firstTicks.size
        // 31 s covers the 30 s countdown plus its finish callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))

        assertEquals(firstTicksBeforeRestart, firstTicks.size)
        assertEquals(0, firstFinished)
        assertEquals("30", ticks.first())
        // the last tick comes a second or less before the end (less when the looper ran it late)
        assertTrue(ticks.last().toInt() <= 1)
        assertEquals(1, finished)
    }
}
