package app.login2

import app.config.AppConfig
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginMainPresenterTest {
    private val shown = mutableListOf<String>()
    private val view = object : LoginMainPresenter.View {
        override fun setFacebookLoginEnabled(enabled: Boolean) { shown += "facebook=$enabled" }
        override fun setLineChannelId(channelId: String) { shown += "line=$channelId" }
        override fun setDividerVisible(visible: Boolean) { shown += "divider=$visible" }
        override fun showLayoutTemplate(template: com.torlanix.data.model.layout.LayoutTemplateData) { shown += "template" }
    }

    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
    }

    @Test
    fun shopWithLineChannelShowsLineLoginWithItsChannel() {
        runBlocking { LoginMainPresenter(view, LoginMainDataSource(), this).loadLoginButtons() }
        assertEquals(setOf("facebook=false", "divider=true", "line=1657000002"), shown.toSet())
    }

    @Test
    fun failedSettingsCallHidesBothButtons() {
        runBlocking { LoginMainPresenter(view, LoginMainDataSource(shopId = 999), this).loadLoginButtons() }
        assertEquals(listOf("facebook=false", "line=", "divider=true"), shown)
    }
}
