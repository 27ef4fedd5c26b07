/*
 * Runs the login main presenter against the real data source and a recording View. Every View call
 * appends a short tag to shown, so each test compares the tag sequence. NetworkSetup is
 * initialised before each test. Each presenter gets runBlocking's scope as its coroutine scope,
 * and phone steps also wait through idleUntil until the hideLoading tag has been recorded.
 */
package app.login2

import app.config.AppConfig
import com.torlanix.data.model.login.CountryProfile
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.idleUntil

@RunWith(RobolectricTestRunner::class)
class LoginMainPresenterTest {
    /**
     * Shared by every View callback and read by the assertions; phoneStep returns this same list,
     * so it keeps growing until cleared.
     */
    private val shown = mutableListOf<String>()
    private val view = object : LoginMainPresenter.View {
        override fun setFacebookLoginEnabled(enabled: Boolean) { shown += "facebook=$enabled" }
        override fun setLineChannelId(channelId: String) { shown += "line=$channelId" }
        override fun setDividerVisible(visible: Boolean) { shown += "divider=$visible" }
        override fun showLayoutTemplate(template: com.torlanix.data.model.layout.LayoutTemplateData) { shown += "template" }
        override fun showError(message: String?) { shown += "error=$message" }
        override fun showLoading() { shown += "loading" }
        override fun hideLoading() { shown += "loaded" }
        override fun goToSmsVerification(countryCode: String?, countryProfileId: Int, phone: String) { shown += "sms=$countryCode/$countryProfileId/$phone" }
        override fun goToPassword(countryCode: String?, countryProfileId: Int, phone: String) { shown += "password=$countryCode/$countryProfileId/$phone" }
        override fun showThirdPartyAuth(rootData: com.torlanix.data.model.login.ThirdPartyAuthInfoRoot) { shown += "auth=" + rootData.data?.thirdPartyAuthUrl }
    }

    /**
     * Returns the live list rather than a copy, so a caller running a second step must clear it
     * first.
     */
    private fun phoneStep(phone: String): List<String> {
        runBlocking { LoginMainPresenter(view, LoginMainDataSource(), this).loginWithPhone(CountryProfile(886, "+886", "TW"), phone) }
        // A phone step counts as finished only once hideLoading has been recorded.
        idleUntil { "loaded" in shown }
        return shown
    }

    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
    }

    @Test
    fun shopWithLineChannelShowsLineLoginWithItsChannel() {
        runBlocking { LoginMainPresenter(view, LoginMainDataSource(), this).loadLoginButtons() }
        // Compared as a set, so the order of these four calls is not checked, only that each
        // arrived.
        assertEquals(setOf("facebook=true", "divider=true", "line=1657000002", "auth=https://members.demo-shop.test/authorize"), shown.toSet())
    }

    @Test
    fun failedSettingsCallHidesBothButtons() {
        runBlocking { LoginMainPresenter(view, LoginMainDataSource(shopId = 999), this).loadLoginButtons() }
        // When the settings call fails, both buttons are hidden and LINE is given an empty channel
        // id. Here the order of the three calls is checked.
        assertEquals(listOf("facebook=false", "line=", "divider=false"), shown)
    }

    @Test
    fun phoneStepSendsAMembersNumberToThePasswordAndANewOneToTheSmsVerification() {
        // Country profile 886 and code +886 pass through unchanged. Whether the password page or
        // SMS verification opens depends on the number the backend is given.
        assertEquals(listOf("loading", "password=+886/886/912345678", "loaded"), phoneStep("912345678"))
        shown.clear()
        assertEquals(listOf("loading", "sms=+886/886/0911222333", "loaded"), phoneStep("0911222333"))
    }

    @Test
    fun phoneStepShowsTheServersErrorForABadNumber() {
        // The error text comes from the server's answer for a malformed number, and loading is
        // still hidden afterwards.
        assertEquals(listOf("loading", "error=The phone number format is wrong", "loaded"), phoneStep("12-34"))
    }
}
