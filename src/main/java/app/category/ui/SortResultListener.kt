package app.category.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import fragment.listener.SortModeListener
import sort.SortMode

/**
 * Funnels two kinds of result into one untyped callback.
 */
@Suppress("KotlinFunctionalExpressionAsField")
class SortResultListener(private val callback: (Any?) -> Unit) : SortModeListener, FragmentResultListener {
    override fun onSortModeClick(sortMode: SortMode) {
        // The sort sheet path delivers a SortMode.
        callback(sortMode)
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // The fragment result path delivers a Boolean, which is false when the bundle lacks the
        // key.
        callback(bundle.getBoolean("stored.value.is.success", false))
    }
}
