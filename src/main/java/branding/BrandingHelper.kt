package branding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/** Builds a page's own action bar from a layout whose [actionBarIcon] (its toggle button) can be hidden. */
class BrandingHelper {
    lateinit var actionBarIcon: View
        private set

    fun createActionBarView(context: Context, @LayoutRes layout: Int, @IdRes iconId: Int): View {
        val view = LayoutInflater.from(context).inflate(layout, null)
        actionBarIcon = view.findViewById(iconId)
        return view
    }

    fun setIconVisibility(visibility: Int) {
        actionBarIcon.visibility = visibility
    }

    /** 0: the page's back is the host's, so the bar's own toggle hides; any other type shows it. */
    fun setBackKeyType(type: Int) = setIconVisibility(if (type == 0) View.GONE else View.VISIBLE)
}
