package app.appbar

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import toolbar.ErrorMessage

/** What a page changes in its host's action bar: its title, or a custom face in its place. */
object ActionBarHelper {

    fun updateTitle(title: String, activity: AppCompatActivity) {
        val actionBar = activity.supportActionBar
        if (actionBar != null) actionBar.title = title else activity.title = title
    }

    /** Shows [toolbar] across the action bar instead of its title, in the toolbar's colour. */
    fun applyCustomToolbar(toolbar: ErrorMessage, activity: AppCompatActivity) {
        val actionBar = activity.supportActionBar ?: return
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setCustomView(
            toolbar,
            ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        toolbar.customBackgroundColor?.let { actionBar.setBackgroundDrawable(ColorDrawable(it)) }
    }
}
