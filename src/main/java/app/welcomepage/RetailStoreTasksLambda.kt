package app.welcomepage

import app.poller.AsyncCollector

class RetailStoreTasksLambda(private val viewModel: WelcomePageViewModel) : (AsyncCollector) -> Unit {
    override fun invoke(collector: AsyncCollector) {
        // Uses the collector's default async, with no explicit dispatcher.
        collector.async { RetailStoreSelectedTask(viewModel) }
    }
}
