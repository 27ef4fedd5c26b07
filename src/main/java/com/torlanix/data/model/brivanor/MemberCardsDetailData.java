/*
 * Holds the answer to a card-balance request: a return code and a list of CardDetail entries, one
 * per card. Nothing in the code sets the fields, and each getter returns its field as it stands,
 * so a missing value reads as null.
 */
package com.torlanix.data.model.brivanor;

import java.math.BigDecimal;
import java.util.List;

/** The balances of the member's cards: points, their cash value and stored value. */
public class MemberCardsDetailData {
    private String returnCode;
    private List<CardDetail> data;

    public String getReturnCode() {
        return returnCode;
    }

    public List<CardDetail> getData() {
        return data;
    }

    public static class CardDetail {
        private String code;
        /**
         * BigDecimal keeps the point and money amounts exact.
         */
        private BigDecimal point;
        private BigDecimal pointsToDollars;
        private BigDecimal walletAmount;

        public String getCode() {
            return code;
        }

        public BigDecimal getPoint() {
            return point;
        }

        public BigDecimal getPointsToDollars() {
            return pointsToDollars;
        }

        public BigDecimal getWalletAmount() {
            return walletAmount;
        }
    }
}
