package app.welcomepage

import app.poller.AsyncCollector

internal class RemoteConfigCollector(private val viewModel: WelcomePageViewModel) :
    (AsyncCollector) -> Unit {
    override fun invoke(collector: AsyncCollector) {
        // Runs the remote config sync as an async task on the collector.
        collector.async {
            syncRemoteConfig(viewModel)
        }
    }
}
