/*
 * Lists four stack operations, from AddStack to PopStackAndAdd; allValues returns them in
 * declaration order in a new array.
 */
package com.garravio.sdk.wallet;

public enum StackOperation {
    AddStack,
    PopStack,
    Replace,
    PopStackAndAdd;

    public static final StackOperation[] allValues() {
        return new StackOperation[]{
            AddStack,
            PopStack,
            Replace,
            PopStackAndAdd
        };
    }
}
