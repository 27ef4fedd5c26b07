package app.debugmenu

import android.content.Context
import android.content.DialogInterface
import app.dialog.tag.TagWrapperManager
import app.items.AppItemHolder

/**
 * A tap on an entry of the debug menu's option dialog: a group opens its own options, an action
 * runs, a toggle asks open or close and an input asks for its text.
 */
class OptionClickListener(private val owner: TagWrapperManager) : DialogInterface.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(di: DialogInterface?, i: Int) {
        val context = owner.secondaryWrappers as Context
        when (val entry = (owner.primaryWrappers as List<DebugMenuEntry>)[i]) {
            is GroupItem -> TagWrapperManager(entry.title, entry.options, context).showOptionDialog()
            is ActionItem -> entry.execute()
            is ToggleItem -> AppItemHolder(entry, context).showDialog()
            is InputItem -> AppItemHolder(entry, context).showDialog()
        }
    }
}
