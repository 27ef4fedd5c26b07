package com.torlanix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * The README's start command (./start.sh): runs the program as Android would, NyApp from the
 * manifest, then the launcher activity and each activity it starts, until the main looper is
 * idle; saves a PNG of the last screen under target/ and prints the texts shown. The property
 * torlanix.start holds the optional deep link / URL handed to the launcher. Skipped in plain
 * test runs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHarness {
    @Test
    fun start() {
        val arg = System.getProperty("torlanix.start")
        assumeTrue(arg != null)
        var intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.torlanix", "com.torlanix.WelcomePageActivity")
        if (!arg.isNullOrBlank()) intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(arg)
        var activity: Activity = Robolectric.buildActivity(WelcomePageActivity::class.java, intent).setup().get()
        while (true) {
            settle(activity)
            val next = shadowOf(activity).nextStartedActivity ?: break
            println("started: ${next.component?.className} ${next.dataString ?: ""}")
            val cls = try {
                Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("(${next.component?.className} is not in the build yet)")
                break
            }
            intent = next
            activity = Robolectric.buildActivity(cls, intent).setup().get()
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        texts(root).forEach { println("  text: $it") }
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let {
            println("dialog: ${shadowOf(it).title ?: ""} ${shadowOf(it).message ?: ""}")
        }
        println("saved: ${png.absolutePath}")
    }

    /** Idles the main looper until the activity finishes, starts another, or 15 s pass quietly. */
    private fun settle(activity: Activity) {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline && !activity.isFinishing) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
