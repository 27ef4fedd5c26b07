/*
 * Holds the custom page's views as named fields, each passed in once at construction and never
 * reassigned, so callers reach them without repeated lookups. getRoot satisfies ViewBinding by
 * handing back the top-level ConstraintLayout given to the constructor.
 */
package app.viewbinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.px.storestatussection.RetailStoreStatusSection

/** The custom page's views (invisible_sale_page), bound by hand in CustomPageFragment.onCreateView. */
class CustomPageBinding(
    private val rootView: ConstraintLayout,
    val container: LinearLayout,
    val floatingToolbox: FloatingToolbox,
    val invisibleSalePageFixedSideBtnLayout: RelativeLayout,
    val invisibleSalePageTopBtn: ImageView,
    val progressbar: ProgressBar,
    val retailStoreStatusSection: RetailStoreStatusSection,
    val retailStoreStatusSectionGuideLine: LinearLayout,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
     * without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
