package app.wallet.ui

import com.garravio.sdk.wallet.User
import kotlin.jvm.internal.Intrinsics

/**
 * Checks that the repository, the value and the user are not null, reporting each under the given name.
 */
internal fun validateArgs(
    repo: WalletRepo?,
    repoName: String?,
    value: String?,
    valueName: String?,
    user: User?,
    userName: String?
) {
    // Throws NullPointerException naming the parameter at the first null argument; later checks
    // then do not run.
    Intrinsics.checkNotNullParameter(repo, repoName)
    Intrinsics.checkNotNullParameter(value, valueName)
    Intrinsics.checkNotNullParameter(user, userName)
}
