/*
 * Function object that collapses the given QuareTixController's panel when invoked.
 */
package app.quaretix

internal class QuareTixCollapseAction(private val panel: QuareTixController) : () -> Unit {
    override fun invoke() {
        panel.collapse()
    }
}
