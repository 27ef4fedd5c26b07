/*
 * Names two member code kinds, MemberCode and MemberShipCard; allValues returns them in a new
 * array, and the companion object has no members.
 */
package com.garravio.sdk.wallet;

public enum MemberCodeType {
    MemberCode,
    MemberShipCard;

    public static final MemberCodeTypeCompanion companion = new MemberCodeTypeCompanion();

    public static final class MemberCodeTypeCompanion {
    }

    public static final MemberCodeType[] allValues() {
        return new MemberCodeType[]{
            MemberCode,
            MemberShipCard
        };
    }
}
