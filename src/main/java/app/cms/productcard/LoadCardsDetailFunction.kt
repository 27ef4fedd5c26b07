package app.cms.productcard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.startup.R.string as StringRes2
import androidx.fragment.app.Fragment
import sidebar.SideBarAdapter

/**
 * Click listener; [kind] selects the job. Kind 0 copies the invite code and confirms with a toast.
 * Kind 1, a click on a side-bar row: the row's page opens (by the item's navigate name, with the
 * row's position) and the click is tracked under the side-bar menu label with the row's title.
 */
class LoadCardsDetailFunction private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : View.OnClickListener {

    constructor(view: View, code: String?, fragment: Fragment) : this(0, view, code, fragment)

    constructor(holder: SideBarAdapter.BaseItemViewHolder, navigation: SideBarAdapter.NavigationListener?, view: View) :
        this(1, holder, navigation, view)

    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val holder = first as SideBarAdapter.BaseItemViewHolder
                val navigation = second as SideBarAdapter.NavigationListener?
                val position = holder.layoutPosition
                if (position !in holder.items.indices) return
                val item = holder.items[position]
                navigation?.navigate(item.navigateName, null, position)
                navigation?.trackClick((third as View).context.getString(StringRes2.fa_side_bar_nav_menu), null, item.sideBarTitle, null)
            }
            else -> {
                val context = (first as View).context
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("invite code", second as String?))
                Toast.makeText(context, context.getString(StringRes2.toast_copy_success), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
