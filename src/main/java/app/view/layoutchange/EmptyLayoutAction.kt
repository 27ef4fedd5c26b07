/*
 * A shared no-op action, used as notifyLayoutChange's default layout change.
 */
package app.view.layoutchange

object EmptyLayoutAction : () -> Unit {
    override fun invoke() {
    }
}
