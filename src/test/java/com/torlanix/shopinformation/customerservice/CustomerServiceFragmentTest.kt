/*
 * Hosts CustomerServiceFragment in a bare FragmentActivity and passes the contacts and a
 * ShopFunction through its arguments bundle. The test then lays out the RecyclerView by hand,
 * reads the bound rows, and taps two of them. With two contacts and ShopFunction(true), the
 * adapter holds three items. Toasts and started activities are read from Robolectric's shadows, so
 * the test needs no dialer or mail app.
 */
package com.torlanix.shopinformation.customerservice

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.data.model.shopintroduction.CustomerService
import com.torlanix.data.model.shopintroduction.ShopFunction
import customservice.CustomServiceViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The shop's customer-service contacts: one row each, the question form last; a row's tap opens its app. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceFragmentTest {
    @Test
    fun contactsListWithTheQuestionFormAndOpenTheirApps() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CustomerServiceFragment().apply {
            arguments = Bundle().apply {
                // These string keys must be the ones the fragment reads. Under any other key the
                // contact list would not reach the fragment.
                putParcelableArrayList("com.torlanix.shopintroduction.customer", arrayListOf(
                    CustomerService(CustomServiceType.PHONE, "02-2345-6789", "12", "Mon-Fri 9:00-18:00"),
                    CustomerService(CustomServiceType.OTHER, "Mail us", "service@shop.example.test"),
                ))
                // ShopFunction(true) goes with the expected item count of 3 below: two contacts
                // plus one more row.
                putParcelable("com.torlanix.shopintroduction.shopfunction", ShopFunction(true))
            }
        }
        // commitNow attaches the fragment synchronously, so requireView works on the next lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.requireView().findViewById<RecyclerView>(app.startup.R.id.customer_info_recyclerview)
        // Robolectric does not lay views out by itself. Without this measure and layout,
        // findViewHolderForAdapterPosition would return null for every position.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.adapter!!.itemCount)
        val phone = list.findViewHolderForAdapterPosition(0) as CustomServiceViewHolder
        // The phone row's message view shows the fourth constructor argument, the opening-hours
        // text.
        assertEquals("Mon-Fri 9:00-18:00", phone.itemMessageContentView.text.toString())

        // No dialer on this device: a toast says so.
        phone.itemTitleContentView.performClick()
        // The test device has no dialer, so a tap on the phone row shows this string resource as a
        // toast.
        assertEquals(activity.getString(common.R.string.no_dialing_function_message), ShadowToast.getTextOfLatestToast())
        // A mail address opens the mail app on it.
        (list.findViewHolderForAdapterPosition(1) as CustomServiceViewHolder).itemTitleContentView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        // schemeSpecificPart is the data URI without its scheme, so the assertion checks the bare
        // address as well as the SENDTO action.
        assertEquals(Pair(android.content.Intent.ACTION_SENDTO, "service@shop.example.test"), Pair(started.action, started.data!!.schemeSpecificPart))
    }
}
