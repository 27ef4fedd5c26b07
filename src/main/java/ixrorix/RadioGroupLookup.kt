/*
 * Each call finds radio_group in the layout's content view; the cast throws if that view is absent
 * or is not a RadioGroup.
 */
package ixrorix

import android.view.View
import android.widget.RadioGroup
import com.torlanix.ixrorix.ui.IxroRixFilterLayout
import app.startup.R.id as IdRes2

class RadioGroupLookup(val layout: IxroRixFilterLayout) : () -> RadioGroup {
    override fun invoke(): RadioGroup {
        return layout.contentView.findViewById<View>(IdRes2.radio_group) as RadioGroup
    }
}
