/*
 * Function object that schedules syncRemoteConfig for its view model as an async task on a
 * collector.
 */
package app.welcomepage

import app.poller.AsyncCollector

internal class RemoteConfigCollector(private val viewModel: WelcomePageViewModel) :
    (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.async {
            syncRemoteConfig(viewModel)
        }
    }
}
