/*
 * Error codes parsed from server strings through the companion's lookup.
 */
package com.garravio.sdk.wallet

enum class ErrorCode {
    TransactionTypeUnsupported,
    SystemError;

    companion object ErrorCodeCompanion {
        /** Matches the code case-insensitively; unknown codes map to SystemError. */
        fun fromCode(code: String): ErrorCode {
            for (item in values()) {
                // The scan follows declaration order, so "systemerror" or "SYSTEMERROR" both give
                // SystemError.
                if (item.name.equals(code, ignoreCase = true)) {
                    return item
                }
            }
            return ErrorCode.SystemError
        }
    }
}
