/*
 * A shared callback that does nothing, the default close handler below.
 */
package app.storestock

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
