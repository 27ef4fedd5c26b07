package fragmentutil

import androidx.fragment.app.Fragment

/** Rebuilds [fragment]'s view by detaching and attaching it again; does nothing once it has left its host. */
class FragmentRefresher(private val fragment: Fragment) : Runnable {
    override fun run() {
        if (!fragment.isAdded || fragment.isStateSaved) return
        val manager = fragment.parentFragmentManager
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()
    }
}
