/*
 * Queries the CMS header for shop 2 through the CDN GraphQL client and maps the response with
 * CmsHeaderMapper. The resulting PopupAdWrapper is compared by equality as a whole, so every one
 * of its ten constructor values must match.
 */
package mainpage

import app.config.AppConfig
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.popupad.PopupAdWrapper
import com.torlanix.retrofit.TorlaNixApiClient
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start-up popup ad as MainActivity asks for it: the CMS header from the stand-in, mapped by PopupAdAndToggleMapper.CMS_HEADER. */
@RunWith(RobolectricTestRunner::class)
class CmsHeaderMapperTest {
    @Test
    fun theShopsHeaderGivesItsFirstModuleAsThePopupAd() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        // blockingFirst waits for the first item of the mapped stream. A failed query or mapping
        // throws here instead.
        val ad = TorlaNixApiClient.queryCdn(GetCmsHeaderQuery(2)).map(CmsHeaderMapper).blockingFirst()
        assertEquals(
            PopupAdWrapper("Winter sale", "Up to 30% off", "https://img.torlanix.test/2/popup/winter.png", "/v2/official/SalePageCategory/12",
                "Category", 1, 600, 800, "Shop now", 2),
            ad,
        )
    }
}
