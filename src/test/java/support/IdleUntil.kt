package support

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until [done] holds, for at most 10 s (answers from the stand-in arrive on other threads). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
