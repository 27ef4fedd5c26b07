/*
 * Function object that schedules RetailStoreSelectedTask as a single async job on the given
 * collector.
 */
package app.welcomepage

import app.poller.AsyncCollector

class RetailStoreTasksLambda(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.async { RetailStoreSelectedTask(viewModel) }
    }
}
