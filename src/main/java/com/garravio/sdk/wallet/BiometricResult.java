/*
 * Three outcomes of a biometric check; getAll returns them in a new array, in declaration order.
 */
package com.garravio.sdk.wallet;

public enum BiometricResult {
    Valid,
    KeyPermanentlyInvalidated,
    InvalidAlgorithmParameter;

    public static final BiometricResult[] getAll() {
        return new BiometricResult[]{Valid, KeyPermanentlyInvalidated, InvalidAlgorithmParameter};
    }
}
