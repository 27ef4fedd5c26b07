package briredex

import androidx.lifecycle.LifecycleOwner

/**
 * What the regular-order (BrireDex) times field binds to: the owner whose lifecycle the binding
 * follows, and the view model that keeps the chosen number of deliveries.
 */
class BrireDexController(val lifecycleOwner: LifecycleOwner, val viewModel: BrireDexViewModel)
