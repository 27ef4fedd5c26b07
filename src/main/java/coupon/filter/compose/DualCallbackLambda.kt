/*
 * Combines two no-argument callbacks into one that runs the first and then the second.
 */
package coupon.filter.compose

internal class DualCallbackLambda(
    private val first: () -> Unit,
    private val second: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        first.invoke()
        second.invoke()
    }
}
