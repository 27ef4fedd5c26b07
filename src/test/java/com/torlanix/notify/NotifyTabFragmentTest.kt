/*
 * Opens member 9001's message list from MainActivity and checks its rows, a row with no type, and
 * the badge that marking all read removes. Login is set by writing the member id to
 * MemberPreferences and putting an auth cookie straight into CookieInterceptor's private cookie
 * map, which is reached by reflection. After clears both. Rows come from the RecyclerView that is
 * the second child of NotifyTabFragment's view; clicking its first child asks to mark all messages
 * read.
 */
package com.torlanix.notify

import app.config.AppConfig
import app.navigation.ProductBrandNavigator
import app.notify.NotifyMessageViewHolder
import app.startup.MemberPreferences
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.gson.TorlanixDate
import interceptors.CookieInterceptor
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import support.idleUntil

/**
 * The member zone's Messages opens the member's messages (stand-in: shop.json members' notifyMessages), each row a
 * NotifyMessageViewHolder; an unread one shows the member badge until all are marked read (on a fresh stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class NotifyTabFragmentTest {
    @Suppress("UNCHECKED_CAST")
    private val cookies get() = CookieInterceptor::class.java.getDeclaredField("cookies").apply { isAccessible = true }.get(null) as HashMap<String, MutableMap<String, String>>

    @After
    fun logOut() {
        MemberPreferences().preferences!!.edit().clear().commit()
        cookies.clear()
    }

    @Test
    fun messagesOpenFromTheMemberZoneWithTheirTypesIconTitleContentAndAge() {
        MemberPreferences().preferences!!.edit().putLong("com.login.member.member.id", 9001).commit()
        // substringBefore(':') drops any port, so "host:8080" is keyed as "host"; a name with no
        // colon is kept whole.
        cookies[AppConfig.getApiServerHostName().substringBefore(':')] = mutableMapOf("auth" to "tok-9001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ProductBrandNavigator.notifications(NotifyType.MemberMessage).navigate(main)
        // as? yields null while content_frame holds another fragment, so the wait keeps going.
        idleUntil { (main.supportFragmentManager.findFragmentById(R.id.content_frame) as? NotifyTabFragment)?.adapter?.itemCount == 2 }
        val list = (main.supportFragmentManager.findFragmentById(R.id.content_frame)!!.requireView() as android.view.ViewGroup).getChildAt(1) as androidx.recyclerview.widget.RecyclerView
        // A RecyclerView makes no view holders until it is measured and laid out, so it is sized
        // by hand first.
        list.apply { measure(1080, 2000); layout(0, 0, 1080, 2000) }
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // cast would then fail.
        val shipped = list.findViewHolderForAdapterPosition(0) as NotifyMessageViewHolder
        assertEquals("Your order has shipped", shipped.title.text.toString())
        assertEquals("Order 20261201-01 is on its way.", shipped.content.text.toString())
        // a past date reads as how long ago it was
        assertEquals(android.text.format.DateUtils.getRelativeTimeSpanString(1765500000000, System.currentTimeMillis(), android.text.format.DateUtils.MINUTE_IN_MILLIS).toString(), shipped.time.text.toString())
        // TradesOrderDetail shows the trade icon, ShopAct the news icon
        assertNotNull(shipped.icon.drawable)
        val news = list.findViewHolderForAdapterPosition(1) as NotifyMessageViewHolder
        assertEquals("Member day", news.title.text.toString())
        assertNotNull(news.icon.drawable)
    }

    @Test
    fun aMessageWithoutATypeShowsItsTitleAndNoIcon() {
        // The adapter is used without a fragment or RecyclerView; createViewHolder and
        // bindViewHolder run its create and bind paths directly.
        val adapter = NotifyTabFragment.MessageAdapter()
        adapter.items = listOf(NotifyMessage(Type = null, Title = "Hello", Content = "Hi there", DateTime = TorlanixDate(timeStamp = "1765500000000")))
        val row = adapter.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.bindViewHolder(row, 0)
        assertEquals(android.view.View.VISIBLE, row.title.visibility)
        assertEquals("Hello", row.title.text.toString())
        // A null Type leaves the icon without a drawable while the title still shows.
        assertNull(row.icon.drawable)
    }

    @Test
    fun theMemberBadgeShowsAnUnreadMessageTillAllAreMarkedRead() {
        MemberPreferences().preferences!!.edit().putLong("com.login.member.member.id", 9001).commit()
        cookies[AppConfig.getApiServerHostName().substringBefore(':')] = mutableMapOf("auth" to "tok-9001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the start asks for the member's messages: "Your order has shipped" is not read yet
        idleUntil { main.hamburgerIcon!!.showBadge }
        // The badge must be on before the messages page opens.
        assertTrue(main.hamburgerIcon!!.showBadge)
        ProductBrandNavigator.notifications(NotifyType.MemberMessage).navigate(main)
        idleUntil { (main.supportFragmentManager.findFragmentById(R.id.content_frame) as? NotifyTabFragment)?.adapter?.itemCount == 2 }
        ((main.supportFragmentManager.findFragmentById(R.id.content_frame)!!.requireView() as android.view.ViewGroup).getChildAt(0)).performClick()
        // Marking all read asks first, and the latest dialog is that confirmation.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.notify_check_mark_all_read), (confirm.findViewById<TextView>(android.R.id.message))!!.text.toString())
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button marks every message read, and the wait ends once the side menu no
        // longer wants a badge.
        idleUntil { !main.sideMenuState!!.shouldShowBadge() }
        assertFalse(main.sideMenuState!!.shouldShowBadge())
    }
}
