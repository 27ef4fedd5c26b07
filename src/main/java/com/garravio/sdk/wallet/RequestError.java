/*
 * Three failures a request can report: too many requests, not found or system error. getAll lists
 * them in declaration order.
 */
package com.garravio.sdk.wallet;

public enum RequestError {
    TooManyRequest,
    NotFound,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final RequestError[] getAll() {
        return new RequestError[]{TooManyRequest, NotFound, SystemError};
    }

    public static final class Companion {
    }
}
