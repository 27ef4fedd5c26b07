package toolbar

import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

/** A toolbar included in a page's layout. */
class ToolbarBinding(private val rootView: Toolbar, val toolbar: Toolbar) : ViewBinding {
    override fun getRoot(): Toolbar = rootView
}
