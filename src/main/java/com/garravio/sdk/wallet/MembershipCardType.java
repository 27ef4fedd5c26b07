/*
 * Holds the single membership card type and maps a name to it through Companion.fromName, which
 * fromValue wraps.
 */
package com.garravio.sdk.wallet;

import kotlin.text.StringsKt;

public enum MembershipCardType {
    MembershipCard;

    public static final Companion Companion = new Companion();

    public static final MembershipCardType[] getAll() {
        return new MembershipCardType[]{MembershipCard};
    }

    public static final class Companion {

        // case-insensitive lookup, null when the name is unknown
        public final MembershipCardType fromName(String name) {
            for (MembershipCardType type : MembershipCardType.values()) {
                // Only "MembershipCard", in any case, matches. A null name compares false here
                // instead of throwing, so both null and unknown names yield null.
                if (StringsKt.equals(type.name(), name, true)) {
                    return type;
                }
            }
            return null;
        }
    }

    public static MembershipCardType fromValue(String value) {
        return Companion.fromName(value);
    }
}
