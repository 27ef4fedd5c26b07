/*
 * Throws the view model's display-code exception with source ApiServer and code "003"; handle()
 * never returns normally.
 */
package app.brivanor

import app.error.ErrorHolder

class CrmMemberTierErrorHandler(private val viewModel: BrivaNorViewModelV3) {
    fun handle(): Nothing {
        throw viewModel.createDisplayCodeException(ErrorHolder.ErrorSource.ApiServer, "003")
    }
}
