package callbacks

import android.content.Intent
import androidx.fragment.app.Fragment
import com.torlanix.base.helper.ActivityHelper

/** Starts the activities an action opens from [fragment]'s page. */
class FragmentCallback(private val fragment: Fragment) : ActivityHelper {
    override fun startActivity(intent: Intent) {
        fragment.startActivity(intent)
    }
}
