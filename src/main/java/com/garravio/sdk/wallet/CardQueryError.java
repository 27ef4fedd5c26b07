/*
 * Two failures of a card query, NotFound and SystemError; getAll copies them into a new array in
 * declaration order.
 */
package com.garravio.sdk.wallet;

public enum CardQueryError {
    NotFound,
    SystemError;

    public static final Companion Companion = new Companion();

    public static final CardQueryError[] getAll() {
        return new CardQueryError[]{NotFound, SystemError};
    }

    public static final class Companion {
    }
}
