/*
 * Carries the member-zone profile as a return code plus MemberInfo, which holds the avatar URL and
 * a list of MembershipCard entries. Getters return the fields unchanged, so an absent object or
 * list reads as null.
 */
package com.torlanix.data.model.brivanor;

import java.util.List;

/** The member's profile in the member zone: photo and the member cards bound to the account. */
public class MemberInfoData {
    private String returnCode;
    private MemberInfo data;

    public String getReturnCode() {
        return returnCode;
    }

    public MemberInfo getData() {
        return data;
    }

    public static class MemberInfo {
        private String avatarUrl;
        private List<MembershipCard> membershipCards;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public List<MembershipCard> getMembershipCards() {
            return membershipCards;
        }
    }

    public static class MembershipCard {
        /**
         * The field starts as an empty string, so before any value is set the getter gives ""
         * rather than null.
         */
        private String membershipCardCode = "";
        /**
         * Primitive fields cannot be null: an unset meta id reads as 0, and unset flags read as
         * false.
         */
        private long cardMetaId;
        private boolean isDefault;
        private boolean isOnline;

        public String getMembershipCardCode() {
            return membershipCardCode;
        }

        public long getCardMetaId() {
            return cardMetaId;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public boolean isOnline() {
            return isOnline;
        }
    }
}
