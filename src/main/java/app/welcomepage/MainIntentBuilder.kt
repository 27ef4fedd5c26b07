/*
 * Builds a new-task Intent for MainActivity from a weakly held activity, with chained calls adding
 * extras and data.
 */
package app.welcomepage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torlanix.MainActivity
import java.lang.ref.WeakReference

internal class MainIntentBuilder(weakReference: WeakReference<FragmentActivity>) {

    /**
     * Read once at construction; if the activity was already collected, intent stays null and
     * every builder call does nothing.
     */
    private val activity = weakReference.get()

    val intent by lazy {
        activity?.let {
            Intent(it, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    fun withExtras(bundle: Bundle?): MainIntentBuilder {
        if (bundle != null) {
            intent?.putExtras(bundle)
        }

        return this
    }

    fun withData(uri: Uri?): MainIntentBuilder {
        intent?.setData(uri)

        return this
    }
}
