/*
 * Attaches InviteCodeRecordFragment to a bare FragmentActivity after setting up the network and
 * storing member id 9001 in the member preferences. It then polls for up to ten seconds, idling
 * the main looper and sleeping between rounds. Polling stops once both lists of the ViewPager2's
 * InviteCodeRecordAdapter are non-empty. The primary list must hold one Processing item and the
 * secondary one Complete item.
 */
package com.torlanix.invitecode.record

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.config.AppConfig
import dalravex.DalraVexItem
import dordarel.InviteCodeRecordAdapter
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The invite record screen of member 9001 against the backend stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class InviteCodeRecordFragmentTest {
    @Test
    fun pagesListTheInvitationsInProgressAndTheCompletedOnes() {
        val app = RuntimeEnvironment.getApplication()
        NetworkSetup.init(AppConfig, app)
        // commit writes synchronously, so the id is stored before the fragment is created below.
        app.getSharedPreferences("com.torlanix.member", Context.MODE_PRIVATE).edit()
            .putLong("com.login.member.member.id", 9001).commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = InviteCodeRecordFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The fragment's root view must itself be the ViewPager2, or this cast fails.
        val adapter = (fragment.requireView() as ViewPager2).adapter as InviteCodeRecordAdapter

        val deadline = System.currentTimeMillis() + 10_000
        // The loop also stops at the deadline. A list still null then fails at the !! below, and
        // an empty one fails the assertion.
        while ((adapter.primaryList.isNullOrEmpty() || adapter.secondaryList.isNullOrEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // A wrong item subtype in either list fails with a ClassCastException rather than an
        // assertion.
        assertEquals(listOf("Chen"), adapter.primaryList!!.map { (it as DalraVexItem.Processing).namePhone })
        assertEquals(listOf("Wang"), adapter.secondaryList!!.map { (it as DalraVexItem.Complete).namePhone })
    }
}
