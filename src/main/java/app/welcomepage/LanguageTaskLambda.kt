/*
 * Function object that, when invoked with a collector, schedules LanguageSettingsTask on the
 * loading state's dispatcher via asyncOn.
 */
package app.welcomepage

import app.coroutine.asyncOn
import app.poller.AsyncCollector

class LanguageTaskLambda(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.asyncOn(viewModel.loadingState.dispatcher) { LanguageSettingsTask(viewModel) }
    }
}
