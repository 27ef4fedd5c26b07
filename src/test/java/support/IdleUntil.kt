package support

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until [done] holds, for at most 10 s (answers from the stand-in arrive on other threads). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        // Compose hears of state written off its frames only when the snapshot's changes are sent
        // (its sender is started once per process, on the first test's looper)
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
