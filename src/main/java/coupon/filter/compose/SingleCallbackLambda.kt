/*
 * Wraps one no-argument callback and runs it when invoked.
 */
package coupon.filter.compose

internal class SingleCallbackLambda(
    private val action: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        action.invoke()
    }
}
