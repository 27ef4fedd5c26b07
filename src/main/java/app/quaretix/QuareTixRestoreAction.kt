/*
 * When invoked, replaces the controller container's views with its expanded chipView.
 */
package app.quaretix

internal class QuareTixRestoreAction(private val panel: QuareTixController) : () -> Unit {
    override fun invoke() {
        panel.container.removeAllViews()
        panel.container.addView(panel.chipView)
    }
}
