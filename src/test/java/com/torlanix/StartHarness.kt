package com.torlanix

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.ComponentName
import android.content.ContentUris
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The README's start command (./start.sh): runs the program as Android would, NyApp from the
 * manifest, then the launcher activity, and walks it as a user would. The property torlanix.start
 * holds the optional deep link / URL handed to the launcher ("-" for none); the file named by
 * torlanix.steps holds the steps, one a line: `tap:TEXT`, `press:TEXT` (a long press), `pull:TEXT` (a drag down), `type:HINT=TEXT`, `back`,
 * `till:AMOUNT` (a store's till charges the pay code shown). After the start
 * and after each step the main looper is idled, each activity started is followed (a result goes
 * back to its opener; a permission it asks for is allowed) and the screen is printed: the activity, its fragments, the texts of its
 * Views and Compose nodes, the dialogs, popups and toasts that show. Saves a PNG of the top window
 * at the end under target/ and writes what it printed to target/start-output.txt. Skipped in plain
 * test runs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHarness {
    /** One thing shown: a View or a Compose node, with what it reads. */
    private class Shown(val kind: String, val text: String, val view: View? = null, val node: SemanticsNode? = null)

    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val requestCodes = mutableMapOf<ActivityController<*>, Int>()
    private val output = StringBuilder()
    private var toasts = 0
    private var emarsysSeen = 0
    private val top: Activity get() = stack.last().get()

    @Test
    fun start() {
        val arg = System.getProperty("torlanix.start")
        assumeTrue(arg != null)
        val steps = System.getProperty("torlanix.steps")?.let { File(it) }?.takeIf { it.exists() }
            ?.readLines()?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        // The device's Downloads (this host has no MediaStore): what the app saves there lands in target/downloads/ID
        for (id in 1L..9L) shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStreamSupplier(
            ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id)) { File("target/downloads").apply { mkdirs() }.resolve("$id").outputStream() }
        // The device's notifications are on unless torlanix.notifications is "off" (./start.sh: TORLANIX_NOTIFICATIONS=off)
        if (System.getProperty("torlanix.notifications") == "off") shadowOf(RuntimeEnvironment.getApplication()
            .getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        // A frame runs when the clock reaches it, as on a device, not at once: an endless animation (a blinking
        // cursor) or a view asking for frame after frame would otherwise keep idle() running for good
        ShadowChoreographer.setPaused(true)
        try {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.torlanix", "com.torlanix.WelcomePageActivity")
            if (!arg.isNullOrBlank() && arg != "-") intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(arg)
            stack += Robolectric.buildActivity(WelcomePageActivity::class.java, intent).setup()
            follow()
            printScreen()
            for (step in steps) {
                if (stack.isEmpty()) break
                say("step: $step")
                when {
                    step == "back" -> back()
                    step.startsWith("tap:") -> tap(step.removePrefix("tap:"))
                    step.startsWith("press:") -> press(step.removePrefix("press:"))
                    step.startsWith("pull:") -> pull(step.removePrefix("pull:"))
                    step.startsWith("till:") -> till(step.removePrefix("till:"))
                    step.startsWith("type:") && "=" in step ->
                        step.removePrefix("type:").split("=", limit = 2).let { type(it[0], it[1]) }
                    else -> fail("unknown step '$step' (steps: tap:TEXT, press:TEXT, pull:TEXT, type:HINT=TEXT, till:AMOUNT, back)")
                }
                follow()
                printScreen()
            }
            if (stack.isNotEmpty()) savePng()
        } finally {
            if (!File("target/start-output.txt").exists()) File("target/start-output.txt").writeText(output.toString())
        }
    }

    private fun say(line: String) {
        println(line)
        output.append(line).append('\n')
        File("target/start-output.txt").appendText(line + "\n")
    }

    private fun fail(why: String): Nothing {
        say("failed: $why")
        say("shown:")
        shownNow().forEach { say("  ${it.kind}: ${it.text}") }
        throw AssertionError(why)
    }

    // --- activities -------------------------------------------------------------------------

    /** Idles, then opens each activity started and closes each that finished, until none is. */
    private fun follow() {
        repeat(30) {
            settle()
            if (stack.isEmpty()) return
            val asked = shadowOf(top).lastRequestedPermission
            // Robolectric hands the newest first: those started at once open in the order they were started
            val next = if (asked != null && asked !== answered) emptyList() else generateSequence { shadowOf(top).nextStartedActivityForResult }.toList().asReversed()
            if (asked != null && asked !== answered) {
                allow(asked)
            } else if (next.isNotEmpty()) {
                next.forEach { open(it.intent, it.requestCode) }
            } else {
                val finished = stack.filter { it.get().isFinishing || it.get().isDestroyed }
                if (finished.isEmpty()) return
                finished.forEach { close(it) }
                if (stack.isEmpty()) say("(the app closed)")
            }
        }
    }

    private var answered: ShadowActivity.PermissionsRequest? = null

    /** A permission the top activity asks for is allowed, as a user taps "Allow", and the answer handed back. */
    private fun allow(request: ShadowActivity.PermissionsRequest) {
        answered = request
        val permissions = request.requestedPermissions
        say("permission: ${permissions.joinToString()} (allowed)")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        top.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    private fun open(intent: Intent, requestCode: Int) {
        val app = RuntimeEnvironment.getApplication()
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName }?.name
        if (name == null) {
            say("started outside the app: ${intent.action ?: ""} ${intent.dataString ?: ""}".trimEnd())
            return
        }
        say("started: $name ${intent.dataString ?: ""}".trimEnd())
        val cls = try {
            Class.forName(name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            say("($name is not in the build yet)")
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.toList().forEach { close(it, deliver = false) }
        } else if (intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            val at = stack.indexOfLast { it.get().javaClass == cls }
            val clearTop = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0
            // A standard activity cleared to without SINGLE_TOP is finished and made anew, as Android does.
            val standard = intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP == 0 && RuntimeEnvironment.getApplication().packageManager
                .getActivityInfo(ComponentName(RuntimeEnvironment.getApplication(), cls), 0).launchMode == ActivityInfo.LAUNCH_MULTIPLE
            if (at >= 0 && clearTop && standard) {
                stack.drop(at).reversed().forEach { close(it, deliver = false) }
            } else if (at >= 0 && (clearTop || at == stack.lastIndex)) {
                stack.drop(at + 1).reversed().forEach { close(it, deliver = false) }
                stack[at].newIntent(intent)
                return
            }
        }
        stack.lastOrNull()?.takeIf { !it.get().isFinishing }?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        requestCodes[controller] = requestCode
        stack += controller
    }

    /** Closes a finished activity; the one below it, now on top, gets its result and resumes. */
    private fun close(controller: ActivityController<out Activity>, deliver: Boolean = true) {
        val wasTop = stack.lastOrNull() === controller
        stack.remove(controller)
        val finished = controller.get()
        runCatching { controller.pause().stop().destroy() }
        if (!wasTop || stack.isEmpty()) return
        val requestCode = requestCodes.remove(controller) ?: -1
        if (deliver && requestCode >= 0) {
            shadowOf(top).callOnActivityResult(requestCode, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        }
        runCatching { stack.last().resume() }
    }

    /**
     * Idles the main looper (its clock running with the wall clock) until an activity starts or
     * finishes, or what is shown has not changed for 2.5 s; 20 s at the most.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        val begin = System.currentTimeMillis()
        var last = ""
        var changed = begin
        while (stack.isNotEmpty() && System.currentTimeMillis() - begin < 20_000) {
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            if (stack.isEmpty()) break
            // Compose lays out what it recomposed on the next drawing pass, which the host never makes:
            // lay each Compose view out now, so that the new rows are in its semantics
            (dialogWindows() + top.window.decorView).flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }
            if (stack.isEmpty() || shadowOf(top).peekNextStartedActivityForResult() != null ||
                stack.any { it.get().isFinishing }) break
            val now = shownNow().joinToString("\n") { it.kind + it.text } + ShadowToast.shownToastCount()
            if (now != last) {
                last = now
                changed = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - changed > 2_500) break
        }
        looper.idle()
    }

    // --- what is shown ---------------------------------------------------------------------

    /** The windows above the top activity's own: its dialogs, bottom sheets and popups, lowest first. */
    private fun dialogWindows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        val decor = top.window.decorView
        return views.filterIsInstance<View>().filter {
            it !== decor && it.isAttachedToWindow && it.visibility == View.VISIBLE && activityOf(it.context) === top
        }
    }

    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    /** What the top window shows first (a dialog over the activity), then the windows below it. */
    private fun shownNow(): List<Shown> =
        if (stack.isEmpty()) emptyList() else (dialogWindows().reversed() + top.window.decorView).flatMap { shown(it) }

    private fun shown(view: View): List<Shown> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is WebView -> shownPage(view)
        view is ViewRootForTest -> shown(view.semanticsOwner.rootSemanticsNode) + webViewsIn(view as View).flatMap { shownPage(it) }
        view is EditText -> listOf(Shown("field", "${fieldName(view)}=${view.text}", view))
        view is TextView && !view.text.isNullOrBlank() -> listOf(Shown("text", view.text.toString().trim(), view))
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
            .let { inside -> listOfNotNull(description(view)?.takeIf { d -> inside.none { it.text == d.text } }) + inside }
        else -> listOfNotNull(description(view))
    }

    private fun webViewsIn(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViewsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A page as the harness shows it: its texts, its buttons' onclick scripts, and the scope its own script ran in. */
    private class Page(val texts: List<String>, val clicks: Map<String, String>, val links: Map<String, String>, val scope: Scriptable?)

    private val pages = mutableMapOf<Pair<WebView, String>, Page>()

    /**
     * A web page shows what its server answered: its address, then the texts of the page as the
     * WebView's cookies fetch it. Robolectric's WebView runs no script, so the page's own script runs
     * here (Rhino), with the app's JavaScript interfaces as `window.NAME`; a tapped button runs its
     * onclick, and what the app evaluates in the page is printed as `js:`.
     */
    private fun shownPage(view: WebView): List<Shown> {
        val url = shadowOf(view).lastLoadedUrl ?: return emptyList()
        val page = pages.getOrPut(view to url) {
            runCatching {
                val connection = java.net.URL(url.replaceFirst("https://", "http://")).openConnection()
                CookieManager.getInstance().getCookie(url)?.let { connection.setRequestProperty("Cookie", it) }
                val html = connection.getInputStream().reader().readText()
                val texts = html.replace(Regex("(?is)<(script|style)[^>]*>.*?</\\1>"), "").split(Regex("<[^>]*>"))
                    .map { android.text.Html.fromHtml(it, 0).toString().trim() }.filter { it.isNotBlank() }
                val clicks = Regex("(?is)<button[^>]*onclick=\"([^\"]*)\"[^>]*>(.*?)</button>").findAll(html)
                    .associate { android.text.Html.fromHtml(it.groupValues[2], 0).toString().trim() to android.text.Html.fromHtml(it.groupValues[1], 0).toString() }
                // a link goes where it points, as a WebView asks its client first
                val links = Regex("(?is)<a[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>").findAll(html)
                    .associate { android.text.Html.fromHtml(it.groupValues[2], 0).toString().trim() to android.text.Html.fromHtml(it.groupValues[1], 0).toString() }
                val script = Regex("(?is)<script[^>]*>(.*?)</script>").findAll(html).joinToString("\n") { it.groupValues[1] }
                val scope = runCatching { runScript(null, view, script) }.onFailure { say("  script error: ${it.message}") }.getOrNull()
                Page(texts, clicks, links, scope)
            }.getOrElse { Page(listOf("(not loaded: ${it.message})"), emptyMap(), emptyMap(), null) }
        }
        return listOf(Shown("web", url, view)) + page.texts.map { Shown("text", it, view) }
    }

    /** Runs [script] in the page's [scope] (a new one, with the WebView's interfaces, when null); the scope it ran in. */
    private fun runScript(scope: Scriptable?, view: WebView, script: String): Scriptable {
        val context = org.mozilla.javascript.Context.enter()
        try {
            context.optimizationLevel = -1
            val global = scope ?: context.initStandardObjects().also { global ->
                ScriptableObject.putProperty(global, "window", global)
                Regex("window\\.(\\w+)").findAll(script).map { it.groupValues[1] }.toSet().forEach { name ->
                    shadowOf(view).getJavascriptInterface(name)?.let { ScriptableObject.putProperty(global, name, org.mozilla.javascript.Context.javaToJS(it, global)) }
                }
            }
            context.evaluateString(global, script, "page", 1, null)
            return global
        } finally {
            org.mozilla.javascript.Context.exit()
        }
    }

    /** A tap on a web page's button runs its onclick in the page, and one on a link follows it, as the WebView would. */
    private fun tapPage(view: WebView, text: String): Boolean {
        val page = pages[view to shadowOf(view).lastLoadedUrl] ?: return false
        page.links[text]?.let { href ->
            if (shadowOf(view).webViewClient?.shouldOverrideUrlLoading(view, support.linkRequest(href)) != true) view.loadUrl(href)
            return true
        }
        val click = page.clicks[text] ?: return false
        runScript(page.scope, view, click)
        return true
    }

    private var evaluated: String? = null

    /** What the app last evaluated in a shown page (its answers to the page's bridge calls), decoded. */
    private fun printEvaluated() {
        val script = webViewsIn(top.window.decorView).firstNotNullOfOrNull { shadowOf(it).lastEvaluatedJavascript }
        if (script != null && script != evaluated) {
            evaluated = script
            say("  js: ${runCatching { java.net.URLDecoder.decode(script, "UTF-8") }.getOrDefault(script)}")
        }
    }

    private fun description(view: View) = view.contentDescription?.toString()?.takeIf { it.isNotBlank() }?.let { Shown("desc", it.trim(), view) }

    private fun fieldName(view: EditText): String {
        val layout = generateSequence(view.parent) { it.parent }.filterIsInstance<TextInputLayout>().firstOrNull()
        return (layout?.hint ?: view.hint)?.toString()
            ?: if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
    }

    private fun shown(node: SemanticsNode): List<Shown> {
        val config = node.config
        val texts = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }.filter { it.isNotBlank() }
        val editable = config.getOrNull(SemanticsProperties.EditableText)
        val own = when {
            editable != null -> listOf(Shown("field", "${texts.joinToString(" ")}=$editable", node = node))
            else -> texts.map { Shown("text", it.trim(), node = node) }
        } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { Shown("desc", it, node = node) }
        return own + node.children.flatMap { shown(it) }
    }

    private fun printScreen() {
        if (stack.isEmpty()) return
        val activity = top
        say("screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        (activity as? FragmentActivity)?.let { fragments(it.supportFragmentManager, "  ") }
        shown(activity.window.decorView).forEach { say("  ${it.kind}: ${it.text}") }
        printEvaluated()
        for (window in dialogWindows()) {
            say(if (window.javaClass.simpleName == "DecorView") "dialog:" else "popup:")
            shown(window).forEach { say("    ${it.kind}: ${it.text}") }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            say("toast: ${ShadowToast.getTextOfLatestToast() ?: ""}")
        }
        // what the app's analytics handed the Emarsys stand-in since the last screen
        val tracked = com.emarsys.Emarsys.getPredict().tracked
        while (tracked.size > emarsysSeen) say("emarsys: ${tracked[emarsysSeen++]}")
    }

    private fun fragments(manager: FragmentManager, indent: String) {
        for (fragment in manager.fragments.filter { it.isAdded && !it.isHidden }) {
            val where = when {
                fragment.id == 0 || fragment.id == View.NO_ID -> if (fragment is androidx.fragment.app.DialogFragment) " (dialog)" else ""
                else -> " in " + runCatching { fragment.resources.getResourceEntryName(fragment.id) }.getOrDefault(fragment.id.toString())
            }
            say("${indent}fragment: ${fragment.javaClass.name}$where")
            fragments(fragment.childFragmentManager, "$indent  ")
        }
    }

    // --- steps -----------------------------------------------------------------------------

    /** What reads [text], scrolling the page down (or waiting, where it can't scroll) as a user would while it isn't shown yet. */
    private fun find(text: String): Shown? {
        repeat(8) {
            val hit = shownNow().firstOrNull { it.kind != "field" && it.text == text }
                ?: shownNow().firstOrNull { it.kind != "field" && it.text.split(" ", "\n").contains(text) }
            if (hit != null) return hit
            scrollDown()
            settle()
        }
        return null
    }

    /** Scrolls the first list of the screen that can go further down by most of its height. */
    private fun scrollDown(): Boolean {
        fun lists(node: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.ScrollBy) != null }) + node.children.flatMap { lists(it) }
        // a view that isn't shown (a gone text of no height "can scroll") is no list to scroll
        fun views(view: View): List<View> = listOfNotNull(view.takeIf { it.isShown && it.canScrollVertically(1) }) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val roots = dialogWindows().reversed() + top.window.decorView
        for (root in roots) {
            for (compose in composeRoots(root)) for (list in lists(compose.semanticsOwner.rootSemanticsNode)) {
                val range = list.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) ?: continue
                if (range.value() >= range.maxValue()) continue
                list.config[SemanticsActions.ScrollBy].action?.invoke(0f, list.size.height * 0.8f)
                return true
            }
            views(root).firstOrNull()?.let { it.scrollBy(0, it.height * 4 / 5); return true }
        }
        return false
    }

    private fun composeRoots(root: View): List<ViewRootForTest> =
        generateSequence(listOf(root)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() } }
            .takeWhile { it.isNotEmpty() }.flatten().filterIsInstance<ViewRootForTest>().toList()

    private fun tap(text: String) {
        val hit = find(text) ?: return tapListItem(text)
        if (hit.view is WebView && tapPage(hit.view, text)) return
        hit.view?.let { click(it) } ?: click(hit.node!!)
    }

    /** A list's entry scrolled out of sight (a long dialog list): tapped by its position. */
    private fun tapListItem(text: String) {
        val lists = (dialogWindows().reversed() + top.window.decorView).flatMap { adapterViews(it) }
        for (list in lists) {
            val position = (0 until list.count).firstOrNull { list.getItemAtPosition(it)?.toString() == text } ?: continue
            list.performItemClick(null, position, list.getItemIdAtPosition(position))
            return
        }
        fail("no shown view reads '$text'")
    }

    private fun adapterViews(view: View): List<AdapterView<*>> = when (view) {
        is AdapterView<*> -> if (view.visibility == View.VISIBLE) listOf(view) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { adapterViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A long press on the first shown view whose text or description is TEXT. */
    private fun press(text: String) {
        val hit = shownNow().firstOrNull { it.kind != "field" && it.view != null && it.text == text }
            ?: fail("no shown view reads '$text'")
        generateSequence(hit.view) { it.parent as? View }.firstOrNull { it.isLongClickable }?.performLongClick()
            ?: fail("'$text' is shown but can't be pressed")
    }

    /** A finger's drag down from the first shown view whose text is TEXT (a page pulled to refresh). */
    private fun pull(text: String) {
        val view = shownNow().firstOrNull { it.kind != "field" && it.view != null && it.text == text }?.view
            ?: fail("no shown view reads '$text'")
        val page = generateSequence(view) { it.parent as? View }.filterIsInstance<SwipeRefreshLayout>().firstOrNull()
            ?: fail("'$text' is shown on no page that can be pulled")
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = top.window.decorView
        val time = SystemClock.uptimeMillis()
        for (i in 0..9) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 9) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            MotionEvent.obtain(time, time + i * 20L, action, at[0] + view.width / 2f, at[1] + i * 80f, 0)
                .also { root.dispatchTouchEvent(it) }.recycle()
        }
        if (!page.isRefreshing) fail("'$text' was pulled, but its page did not start refreshing")
        // the spinner's animation ends on the frames a device draws, which this host doesn't: it is ended here, and its end
        // starts the refresh, which the page stops when it has loaded
        val spinner = (0 until page.childCount).map { page.getChildAt(it) }.first { it is ImageView }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        for (i in 0 until 100) {
            if (!page.isRefreshing) return say("refreshed")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        fail("the page pulled from '$text' did not refresh")
    }

    /**
     * A store's till, outside the app: it scans the code the screen shows (ZXing reads the top window, as the till's
     * scanner would) and charges AMOUNT with it on the stand-in (`POST /stub/store/charge`), printing its answer.
     */
    private fun till(amount: String) {
        val root = top.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val pixels = IntArray(screen.width * screen.height).also { screen.getPixels(it, 0, screen.width, 0, 0, screen.width, screen.height) }
        val code = runCatching { com.google.zxing.MultiFormatReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(
            com.google.zxing.RGBLuminanceSource(screen.width, screen.height, pixels)))).text }.getOrElse { fail("the screen shows no code a till can scan") }
        val till = java.net.URL("http://${System.getProperty("torlanix.server")}/stub/store/charge?code=$code&amount=$amount")
            .openConnection() as java.net.HttpURLConnection
        till.requestMethod = "POST"
        say("till: $code ${till.responseCode} ${(if (till.responseCode < 400) till.inputStream else till.errorStream).reader().readText()}")
    }

    private fun click(view: View) {
        // a link in a text (a ClickableSpan, such as a brand tag) takes the tap, as a touch on it would
        ((view as? TextView)?.text as? android.text.Spanned)?.let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java).firstOrNull() }
            ?.let { it.onClick(view); return }
        var at: View = view
        while (true) {
            val parent = at.parent
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(at)
                parent.performItemClick(at, position, parent.getItemIdAtPosition(position))
                return
            }
            if (at.isClickable || parent !is View) break
            at = parent
        }
        (if (at.isClickable) at else view).performClick()
    }

    private fun click(node: SemanticsNode) {
        val target = generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: fail("'${node.config.getOrNull(SemanticsProperties.Text)?.joinToString()}' is shown but can't be tapped")
        target.config[SemanticsActions.OnClick].action?.invoke()
    }

    private fun type(hint: String, text: String) {
        val field = shownNow().firstOrNull { it.kind == "field" && it.text.substringBefore('=') == hint }
            ?: shownNow().firstOrNull { it.kind == "field" && hint in it.text.substringBefore('=').split(" ") }
            ?: fail("no shown field is named '$hint'")
        val view = field.view
        if (view is EditText) {
            view.requestFocus()
            view.setText(text)
        } else {
            field.node!!.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        }
    }

    private fun back() {
        val window = dialogWindows().lastOrNull()
        if (window != null) {
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        } else {
            @Suppress("DEPRECATION")
            top.onBackPressed()
        }
    }

    private fun savePng() {
        val root = dialogWindows().lastOrNull() ?: top.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        say("saved: ${png.absolutePath}")
    }
}
