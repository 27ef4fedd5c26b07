/*
 * Search bar section that inflates its layout into itself once at construction, so everything it
 * shows comes from that layout. setup matches CustomUISearchBarData but applies no data from it,
 * and other wrapper types fall through the when with no effect.
 */
package app.customui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.startup.R
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import customui.SectionView

class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, null), SectionView {
    init {
        LayoutInflater.from(context).inflate(R.layout.custom_ui_search_bar_view, this, true)
    }

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        when (sectionWrapper) {
            is CustomUISearchBarData -> {}
        }
    }
}
