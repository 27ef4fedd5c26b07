package pxroute

import app.startup.AppContextHolder
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.px.selectstore.SelectRetailStoreFragment

/** The retail store picker's route in [mode], told where it was opened from ([source], a RetailStoreSelection.SelectStoreSource value). */
fun createSelectRetailStoreRoute(mode: SelectRetailStoreFragment.Mode, requestCode: Int, source: Int): RouteMeta =
    AppContextHolder.start(SelectRetailStoreFragment.Destination.create(), mode == SelectRetailStoreFragment.Mode.RetailStorePickup, source)
        .also { if (requestCode != 0) it.withInfo { activity { setRequestCode(requestCode) } } }
