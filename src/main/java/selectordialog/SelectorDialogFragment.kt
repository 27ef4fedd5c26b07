/*
 * Builds the choice dialog in code, without a layout: a vertical column inside a ScrollView holds
 * the title, one tappable row for each string in the arguments, and a cancel button. Create it
 * through newInstance, because onCreateView reads the title and the choices with requireArguments.
 * A tapped row posts its index under REQUEST_KEY before dismissing the dialog, so the opener must
 * listen on the fragment manager that shows the dialog.
 */
package selectordialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ralrenia.ClickActionListener

/**
 * A dialog offering choices: its title and one row a choice; a tap hands the choice's index to the
 * opener (fragment result [REQUEST_KEY], [RESULT_INDEX]) and closes it. Its close button dismisses it
 * (ClickActionListener kind 1).
 */
class SelectorDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp converted to pixels; at density 2.625, for example, 16 × 2.625 gives 42.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        rows.addView(TextView(context).apply {
            text = requireArguments().getString(ARG_TITLE)
            setPadding(padding, padding, padding, padding)
        })
        // With no choices, orEmpty leaves a dialog that shows only the title and the cancel
        // button.
        requireArguments().getStringArrayList(ARG_ITEMS).orEmpty().forEachIndexed { index, item ->
            rows.addView(TextView(context).apply {
                text = item
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    // The index is the row's position in the items list, 0 for the first choice.
                    setFragmentResult(REQUEST_KEY, bundleOf(RESULT_INDEX to index))
                    dismiss()
                }
            })
        }
        rows.addView(Button(context).apply {
            setText(app.startup.R.string.cancel)
            setOnClickListener(ClickActionListener(this@SelectorDialogFragment))
        })
        return ScrollView(context).apply { addView(rows) }
    }

    companion object {
        const val REQUEST_KEY = "selectordialog.SelectorDialogFragment"
        const val RESULT_INDEX = "index"
        private const val ARG_TITLE = "title"
        private const val ARG_ITEMS = "items"

        fun newInstance(title: String, items: List<String>) = SelectorDialogFragment().apply {
            // The choices are copied into an ArrayList so that getStringArrayList in onCreateView
            // can read them back.
            arguments = bundleOf(ARG_TITLE to title, ARG_ITEMS to ArrayList(items))
        }
    }
}
