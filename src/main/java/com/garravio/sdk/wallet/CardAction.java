/*
 * Names the two card actions; allValues returns both in a new array.
 */
package com.garravio.sdk.wallet;

public enum CardAction {
    Delete,
    SetDefault;

    public static final CardAction[] allValues() {
        return new CardAction[]{
            Delete,
            SetDefault
        };
    }
}
