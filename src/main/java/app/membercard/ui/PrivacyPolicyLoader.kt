/*
 * Loads the privacy policy into the view model's repository field, and logs a failure only when
 * shouldThrowError is true.
 */
package app.membercard.ui

import logging.CrashLogger

class PrivacyPolicyLoader(
    private val shouldThrowError: Boolean,
    private val repoProvider: MemberCardManagerViewModel
) {
    suspend fun load() {
        try {
            // The assignment follows the fetch, so a throw leaves the field unchanged.
            repoProvider.repository.privacyPolicy = repoProvider.repository.fetchMemberCardPrivacyPolicy()
        } catch (t: Throwable) {
            if (shouldThrowError) {
                CrashLogger.logException(t)
            }
        }
    }
}
