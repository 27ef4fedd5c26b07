/*
 * Hosts RetailStoreAddressSelectFragment on a plain activity and checks two of its paths. A
 * removal made by a visitor shows the server's refusal as a toast. A location-permission callback
 * makes the address field editable after a refusal, and after a permanent refusal shows one
 * settings snackbar whose action opens the app's details settings.
 */
package com.torlanix.px.selectstore.delivery

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.config.AppConfig
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retail.delivery.AddressSelectPermissionCallback
import retail.delivery.RemoveAddressBookCoroutine
import android.Manifest
import android.provider.Settings
import android.view.View
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import permission.ErrorCallback

/** A refused address-book removal shows the stand-in's (stubs/server) message on the address page. */
@RunWith(RobolectricTestRunner::class)
class RetailStoreAddressSelectFragmentTest {

    @Test
    fun removalRefusedForAVisitorShowsTheServerMessage() {
        // Network setup must run before the removal request.
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        // a visitor: no member cookie left by another test (the interceptor and the cookie store keep them for the process)
        support.logOut()
        // Clearing the singleton makes the next use start from a fresh cookie store.
        storage.CookieStorage.instance = null
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RetailStoreAddressSelectFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Runs the removal coroutine directly against the fragment's view model. Idling the main
        // looper afterwards lets the result reach the screen as a toast.
        runBlocking { RemoveAddressBookCoroutine(fragment.viewModel, true, 1)() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRefusedLocationLetsTheAddressBeTypedAndAPermanentRefusalShowsTheSettingsSnackbarOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RetailStoreAddressSelectFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val callback = AddressSelectPermissionCallback(fragment)

        // Disabled first, so the check below proves that onDenied enabled the field.
        fragment.addressEditText.isEnabled = false
        callback.onDenied(ErrorCallback(listOf(Manifest.permission.ACCESS_FINE_LOCATION)))
        assertTrue(fragment.addressEditText.isEnabled)

        callback.onPermanentlyDenied()
        val snackbar = fragment.permissionSnackbar!!
        // A second permanent refusal must keep the snackbar it already made, not create another.
        callback.onPermanentlyDenied()
        assertSame(snackbar, fragment.permissionSnackbar)
        snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        // The snackbar's action opens the app's details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
