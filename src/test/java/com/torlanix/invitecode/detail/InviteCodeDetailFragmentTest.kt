package com.torlanix.invitecode.detail

import android.widget.TextView
import app.config.AppConfig
import app.navigation.ProductBrandNavigator
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import support.idleUntil

/** The invite campaign's detail page, as the invite code page's campaign action opens it, shows the shop's campaign. */
@RunWith(RobolectricTestRunner::class)
class InviteCodeDetailFragmentTest {
    @Test
    fun campaignActionOpensTheDetailWithTheShopsCampaign() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        // The page host, opened as a route opens it (here with no page of its own yet).
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), ContentFragmentHolderActivity::class.java)
            .putExtras(com.torlanix.base.router.args.ContentRedirectActivityArgs(android.os.Bundle()).toBundle())
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        ProductBrandNavigator.brandAction(7).navigate(activity)
        ShadowLooper.idleMainLooper()

        val page = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as InviteCodeDetailFragment
        val rules = page.requireView().findViewById<TextView>(R.id.invite_code_detail_rules)
        idleUntil { rules.text.isNotEmpty() }
        assertEquals("Both get a coupon after the first order.", rules.text.toString())
        assertEquals("NT$100 coupon", page.requireView().findViewById<TextView>(R.id.invite_code_detail_inviter_rules).text.toString())
    }
}
