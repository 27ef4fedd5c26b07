/*
 * Fetches exchange rates through the view model's repository and stores them on customUIUseCase as
 * a currency-to-rate map.
 */
package app.welcomepage

import java.util.HashMap

class CurrencyRateCoroutine(
    private val viewModel: WelcomePageViewModel,
) {
    suspend fun run() {
        val repository = viewModel.repo
        val list = repository.fetchCurrencyExchangeRates()
        repository.customUIUseCase.currencyRates = list.associateTo(HashMap()) { (currency, _, rate) -> currency to rate }
    }
}
