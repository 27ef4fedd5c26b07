package locale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseDrawerActivity

/**
 * A switch page: one radio button a choice of [options] (key to label), the [selected] one
 * checked. Checking another one stores its key through [choose]. In a drawer page the toolbar's back
 * arrow runs [backListener].
 */
abstract class OptionListFragment(
    private val options: Map<String, String>,
    private val selected: (InstanceConfig) -> String,
    private val choose: (InstanceConfig, String) -> Unit,
) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val config = InstanceConfig(requireContext())
        return RadioGroup(requireContext()).apply {
            options.entries.forEachIndexed { index, (key, label) ->
                addView(RadioButton(context).apply {
                    id = index + 1
                    text = label
                    tag = key
                    isChecked = key == selected(config)
                })
            }
            setOnCheckedChangeListener { group, checkedId -> choose(config, group.findViewById<View>(checkedId).tag as String) }
        }
    }

    abstract fun backListener(): View.OnClickListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? NyBaseDrawerActivity)?.setBackNavigationListener(backListener())
    }
}
