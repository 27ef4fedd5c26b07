/*
 * Three failures an operation can report: invalid operation, not found and system error. getAll
 * lists them in declaration order.
 */
package com.garravio.sdk.wallet;

public enum OperationError {
    InvalidOperation,
    NotFound,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final OperationError[] getAll() {
        return new OperationError[]{InvalidOperation, NotFound, SystemError};
    }

    public static final class Companion {
    }
}
