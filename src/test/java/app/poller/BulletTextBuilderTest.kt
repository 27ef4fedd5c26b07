/*
 * Checks how BulletTextBuilder joins rules into one spannable. Non-empty texts are joined by
 * newlines and an empty text adds nothing. A bullet span covers only bulleted rules. Each kept
 * rule gets a colour span, in its own colour or in the default colour passed in.
 */
package app.poller

import android.graphics.Color
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BulletTextBuilderTest {

    @Test
    fun rulesAreJoinedByLineWithBulletsAndColoursAndEmptyRulesSkipped() {
        val metrics = RuntimeEnvironment.getApplication().resources.displayMetrics
        val text = BulletTextBuilder().buildText(
            listOf(
                BulletColorfulText("Invite a friend"),
                BulletColorfulText(""),
                BulletColorfulText("Both get 100 points", Color.RED, isBulleted = false),
            ),
            Color.GRAY,
            metrics,
        )

        assertEquals("Invite a friend\nBoth get 100 points", text.toString())
        val bullets = text.getSpans(0, text.length, BulletSpan::class.java)
        assertEquals(1, bullets.size)
        assertEquals(0, text.getSpanStart(bullets[0]))
        val colours = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
            .sortedBy { text.getSpanStart(it) }
        assertEquals(listOf(Color.GRAY, Color.RED), colours.map { it.foregroundColor })
        // Offset 16 is the 15 characters of "Invite a friend" plus the newline, so the red span
        // starts on the second kept rule and the skipped empty rule added no extra line.
        assertEquals(16, text.getSpanStart(colours[1]))
    }
}
