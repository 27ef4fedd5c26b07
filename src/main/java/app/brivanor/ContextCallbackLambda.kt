/*
 * Adapts a no-argument block into a function of Context, ignoring the context passed in.
 */
package app.brivanor

import android.content.Context

private class ContextCallbackLambda(
    private val block: () -> Unit,
) : Function1<Context, Unit> {
    override fun invoke(context: Context) {
        block()
    }
}
