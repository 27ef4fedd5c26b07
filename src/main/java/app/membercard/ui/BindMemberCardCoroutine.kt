/*
 * Binds a member card by code and turns the outcome into view-model events. A loading event is
 * posted first. On API0001 the returned card code is stored in the repository, or a dialog event
 * is posted when none came back, and a toast event follows in both cases. API0002 posts a confirm
 * event. Any other return code, and any thrown error, posts the same error result.
 */
package app.membercard.ui

import events.post
import com.torlanix.data.model.brivanor.MemberBindCardData
import kotlinx.coroutines.CoroutineScope
import logging.CrashLogger

suspend fun CoroutineScope.bindMemberCardCoroutine(
    reportError: Boolean,
    viewModel: MemberCardManagerViewModel,
    code: String,
) {
    try {
        viewModel.loadingEvent.postValue(ShowProgressbarEvent(true))
        val result = viewModel.repository.bindMemberCard(code)
        when (result.returnCode) {
            MemberBindCardData.ReturnCode.API0001 -> {
                val data = result.data
                val cardCode = data?.membershipCardCode
                if (cardCode != null) {
                    viewModel.repository.memberCardNo = cardCode
                } else {
                    viewModel.dialogEvent.post()
                }
                viewModel.toastEvent.post()
            }

            MemberBindCardData.ReturnCode.API0002 -> {
                viewModel.confirmEvent.postValue(BindCardFailEvent)
            }

            else -> {
                viewModel.errorEvent.postValue(BindCardResult(null, false, 3))
            }
        }
    } catch (e: Throwable) {
        // reportError only controls crash logging; the error result is posted either way.
        if (reportError) {
            CrashLogger.log(e)
        }
        viewModel.errorEvent.postValue(BindCardResult(null, false, 3))
    } finally {
        // Loading is hidden on every exit path, including a thrown error.
        viewModel.loadingEvent.postValue(ShowProgressbarEvent(false))
    }
}
