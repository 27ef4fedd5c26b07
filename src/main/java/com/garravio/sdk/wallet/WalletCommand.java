/*
 * Names the commands a wallet can issue (updating the token, closing the wallet or going back) and
 * turns a command name into a constant through Companion.fromName.
 */
package com.garravio.sdk.wallet;

import kotlin.text.StringsKt;

public enum WalletCommand {
    UpdateToken,
    CloseWallet,
    Back;

    public static final Companion Companion = new Companion();

    public static final WalletCommand[] getAll() {
        return new WalletCommand[]{UpdateToken, CloseWallet, Back};
    }

    public static final class Companion {

        // case-insensitive lookup, null when the name is null or unknown
        public final WalletCommand fromName(final String name) {
            if (name != null) {
                for (WalletCommand command : WalletCommand.values()) {
                    // Because ignoreCase is true, "closewallet" and "CLOSEWALLET" both resolve to
                    // CloseWallet.
                    if (StringsKt.equals(command.name(), name, true)) {
                        return command;
                    }
                }
            }
            return null;
        }
    }

    /** The Kotlin callers' static form of Companion.fromName. */
    public static WalletCommand from(String name) {
        return Companion.fromName(name);
    }
}
