/*
 * Lists the card kinds as CardMeta entries under a return code. Getters return the fields as set,
 * or null when absent.
 */
package com.torlanix.data.model.brivanor;

import java.util.List;

/** The shop's member-card kinds: id, title and card image. */
public class MembershipCardMeta {
    private String returnCode;
    private List<CardMeta> data;

    public String getReturnCode() {
        return returnCode;
    }

    public List<CardMeta> getData() {
        return data;
    }

    public static class CardMeta {
        /**
         * Primitive long, so an absent id reads as 0 rather than null.
         */
        private long id;
        private String title;
        private String imageUrl;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
