/*
 * Inflates the brand page's layout and wraps its root FrameLayout with the ComposeView found by
 * id, so the activity can set the root as its content and compose its page into the container.
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.startup.R

/** The brand page (brand_category_list_activity): [composeContainer] holds the Compose page. */
class BrandCategoryListActivityBinding(
    private val rootView: FrameLayout,
    val composeContainer: ComposeView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BrandCategoryListActivityBinding {
            // Inflated with no parent and not attached, so the caller attaches the root itself.
            val root = inflater.inflate(R.layout.brand_category_list_activity, null, false) as FrameLayout
            return BrandCategoryListActivityBinding(root, root.findViewById(R.id.compose_container))
        }
    }
}
