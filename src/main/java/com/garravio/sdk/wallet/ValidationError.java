/*
 * Two validation failures, Invalid and Incorrect; getAll returns them in a new array in
 * declaration order.
 */
package com.garravio.sdk.wallet;

public enum ValidationError {
    Invalid,
    Incorrect;

    public static final Companion Companion = new Companion();

    public static final ValidationError[] getAll() {
        return new ValidationError[]{Invalid, Incorrect};
    }

    public static final class Companion {
    }
}
