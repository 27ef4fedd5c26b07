package urlhandler

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner

/** The activity that a wallet launcher is attached to, as its lifecycle owner. */
class LauncherActivityHost(activity: ComponentActivity) : LifecycleOwner by activity
