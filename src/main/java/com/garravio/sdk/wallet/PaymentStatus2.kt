/*
 * Four payment states with a lookup by exact constant name.
 */
package com.garravio.sdk.wallet

enum class PaymentStatus2 {

    Cancel,
    Pending,
    Success,
    Fail;

    companion object {

        /**
         * The scan is case-sensitive, and a null or unknown name returns null instead of throwing
         * as valueOf does.
         */
        fun fromName(name: String?): PaymentStatus2? {
            var find: PaymentStatus2? = null

            for (status in values()) {
                if (status.name == name) {
                    find = status

                    break
                }
            }

            return find
        }
    }
}
