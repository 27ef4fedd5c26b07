package support

import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.ContinuationInterceptor

/** Idles the main looper until [done] holds, for at most 10 s (answers from the stand-in arrive on other threads). */
fun idleUntil(done: () -> Boolean) {
    wakeCompose()
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        // Compose hears of state written off its frames only when the snapshot's changes are sent
        // (its sender is started once per process, on the first test's looper)
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Robolectric drops the main looper's messages after each test: a Compose dispatch still pending then leaves
 * the process-wide AndroidUiDispatcher.Main waiting for it for good (its "scheduled" flags stay set), and no
 * later test's composition or effect runs. A frame delivered by hand runs what it holds and clears the flags.
 */
fun wakeCompose() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
        .get(dispatcher) as Choreographer.FrameCallback
    callback.doFrame(SystemClock.uptimeNanos())
}
