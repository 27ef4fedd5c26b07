/*
 * Wraps a DiffUtil result as a callable that pushes its change notifications to the adapter.
 */
package app.product.filter

import androidx.recyclerview.widget.DiffUtil

class DiffUpdateDispatcher(
    private val diffResult: DiffUtil.DiffResult,
    private val adapter: ProductFilterAdapter
) : () -> Unit {
    override fun invoke() {
        diffResult.dispatchUpdatesTo(adapter)
    }
}
