package com.torlanix.settings.referee

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment

/**
 * The stores a member can name as referee, found near the member. Its locate click
 * (referee.ClickDispatcher) asks for the location service when it is off, and goes ahead here
 * when it is on.
 */
class LocationRefereeListFragment : Fragment() {

    fun isLocationServiceEnabled(): Boolean {
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    /** With the service on, asks for the location permissions the nearby list needs. */
    fun onLocationServiceEnabled() {
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            REQUEST_LOCATION,
        )
    }

    companion object {
        const val REQUEST_LOCATION = 2
    }
}
