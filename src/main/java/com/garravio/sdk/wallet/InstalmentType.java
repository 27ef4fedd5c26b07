/*
 * Distinguishes Add from Instalment and resolves a name to one of them through Companion.fromName,
 * which fromValue wraps.
 */
package com.garravio.sdk.wallet;

import kotlin.text.StringsKt;

public enum InstalmentType {
    Add,
    Instalment;

    public static final Companion Companion = new Companion();

    public static final InstalmentType[] getAll() {
        return new InstalmentType[]{Add, Instalment};
    }

    public static final class Companion {

        // case-insensitive lookup, unknown names fall back to Add
        public final InstalmentType fromName(String name) {
            for (InstalmentType type : InstalmentType.values()) {
                // Case is ignored, so "INSTALMENT" gives Instalment. Null or any other text, such
                // as "installment" with two l's, returns Add rather than null.
                if (StringsKt.equals(type.name(), name, true)) {
                    return type;
                }
            }
            return InstalmentType.Add;
        }
    }

    public static InstalmentType fromValue(String value) {
        return Companion.fromName(value);
    }
}
