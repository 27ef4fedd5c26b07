package com.garravio.sdk.wallet;

import cr.q_2;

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
                if (q_2.j(type.name(), name, true)) {
                    return type;
                }
            }
            // Add doubles as the default, so unknown input cannot be told apart from a real Add.
            return InstalmentType.Add;
        }
    }
}
