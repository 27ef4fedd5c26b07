/*
 * Runs the welcome page view model's preload and supplementary task lists to completion, then
 * checks what they leave behind. The preload tasks should leave the locale preferences and the
 * app's locale. The supplementary tasks should leave the platform configuration that AppConfig
 * hands out.
 */
package app.welcomepage

import app.config.AppConfig
import app.locale.LocalePreferences
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The welcome page's start-up tasks, as its view model collects them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WelcomePageTasksTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The view model is built through its factory with the Robolectric application, so its tasks
     * write to the same context that LocalePreferences reads back later.
     */
    private val viewModel = WelcomePageViewModelFactory(context).create(WelcomePageViewModel::class.java)

    /**
     * Each awaited value is cast to Result, so a task returning any other type throws
     * ClassCastException instead of failing the assertion.
     */
    private fun assertAllSucceeded(results: List<Any?>) =
        results.forEach { assertTrue("task failed: $it", (it as Result<*>).isSuccess) }

    @Test
    fun preloadTasksKeepTheShopsLanguagesAndCurrency() = runBlocking {
        // The tasks are launched in this runBlocking scope, and awaitAll waits for every one of
        // them before any preference is read.
        assertAllSucceeded(viewModel.createPreloadTasks(this).awaitAll())
        val prefs = LocalePreferences(context)
        assertEquals(setOf("zh-TW", "en-US"), prefs.availableLanguages)
        assertEquals("TW", prefs.salesMarket)
        // no manual switch is stored and the shop detects the language, so the device's (en-US), which the shop offers, stands
        assertEquals("en-US", prefs.currentLanguage)
        assertEquals("TWD", prefs.currentCurrency)
        // Checks the application's own configuration as well, so the chosen language must also
        // have been applied to the resources, not only stored.
        assertEquals("en-US", context.resources.configuration.locales[0].toLanguageTag())
    }

    @Test
    fun supplementaryTasksSyncThePlatformsRemoteConfig() = runBlocking {
        // The supplementary tasks get the same scope, and all of them must finish before the
        // platform config is read.
        assertAllSucceeded(viewModel.createThirdOptionalTasks(this).awaitAll())
        val config = AppConfig.getPlatformConfig()
        assertEquals("Torlanix", config.title)
        assertEquals(mapOf("newHome" to true, "catering" to true), config.switchMap)
        assertEquals("NT$", config.prefix)
    }
}
