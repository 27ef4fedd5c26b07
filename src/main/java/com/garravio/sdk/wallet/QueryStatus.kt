/*
 * Query outcome codes; parse matches enum names ignoring case, so "notfound" gives NotFound, and
 * any unmatched code gives SystemError.
 */
package com.garravio.sdk.wallet

enum class QueryStatus {
    InputsRequired,
    QueryTypeInvalid,
    NotFound,
    SystemError;

    companion object {

        fun parse(code: String): QueryStatus {
            for (status in values()) {
                if (status.name.equals(code, ignoreCase = true)) {
                    return status
                }
            }
            return SystemError
        }
    }

}
