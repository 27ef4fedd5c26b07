package com.garravio.sdk.wallet;

import cr.q_2;

public enum MembershipCardType {
    /**
     * With a single constant, every successful lookup returns MembershipCard.
     */
    MembershipCard;

    public static final Companion Companion = new Companion();

    public static final MembershipCardType[] getAll() {
        // Fresh array per call; list any new constant here too.
        return new MembershipCardType[]{MembershipCard};
    }

    public static final class Companion {

        // case-insensitive lookup, null when the name is unknown
        public final MembershipCardType fromName(String name) {
            for (MembershipCardType type : MembershipCardType.values()) {
                if (q_2.j(type.name(), name, true)) {
                    return type;
                }
            }
            return null;
        }
    }
}
