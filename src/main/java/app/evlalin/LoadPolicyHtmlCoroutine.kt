/*
 * Posts true to the loading flag, fetches the policy HTML into htmlData, then posts false in
 * finally so the flag clears even on failure. Errors are logged only when reportLayoutErrors is
 * set.
 */
package app.evlalin

import logging.CrashLogger.logException
import kotlinx.coroutines.CoroutineScope

suspend operator fun CoroutineScope.invoke(reportLayoutErrors: Boolean, vm: LineBindingPrivacyViewModel) {
    try {
        vm.loadingData.value.postValue(true)
        val html = vm.repo.getLineBindingPrivacyPolicyHtml()
        vm.htmlData.value.postValue(html)
    } catch (e: Throwable) {
        if (reportLayoutErrors) logException(e)
    } finally {
        vm.loadingData.value.postValue(false)
    }
}
